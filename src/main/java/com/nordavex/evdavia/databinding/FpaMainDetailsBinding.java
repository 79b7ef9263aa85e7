/*
 * Binds the fpa_main_details resource: eleven child views under a ConstraintLayout root, made of
 * text views, image views and one nested ConstraintLayout. inflate creates the tree from the
 * layout and then defers to bind, which can also wrap an existing tree. bind searches beneath the
 * root for each id in a fixed order and throws a NullPointerException naming the first one absent.
 * A returned instance therefore holds a non-null reference in every field.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

/**
 * Has no setters or logic, so updating what the screen shows goes through the views in these
 * fields. Any change to the layout's ids must be matched in bind.
 */
public final class FpaMainDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aaApproved;

  @NonNull
  public final ImageView cartellApproved;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView county;

  @NonNull
  public final TextView derivative;

  @NonNull
  public final TextView financePrice;

  @NonNull
  public final TextView makeModel;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView price;

  /**
   * A ConstraintLayout child, not the root, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout videoLink;

  @NonNull
  public final TextView videoText;

  private FpaMainDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aaApproved,
      @NonNull ImageView cartellApproved, @NonNull TextView condition, @NonNull TextView county,
      @NonNull TextView derivative, @NonNull TextView financePrice, @NonNull TextView makeModel,
      @NonNull ImageView playIcon, @NonNull TextView price, @NonNull ConstraintLayout videoLink,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.aaApproved = aaApproved;
    this.cartellApproved = cartellApproved;
    this.condition = condition;
    this.county = county;
    this.derivative = derivative;
    this.financePrice = financePrice;
    this.makeModel = makeModel;
    this.playIcon = playIcon;
    this.price = price;
    this.videoLink = videoLink;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaMainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. The parent is still
    // used to build suitable layout parameters.
    View root = inflater.inflate(R.layout.fpa_main_details, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaMainDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups follow a fixed order, so when several views are absent the error reports the
    // earliest. For instance, if condition and price are both gone, only condition appears in the
    // message.
    missingId: {
      id = R.id.aa_approved;
      ImageView aaApproved = ViewBindings.findChildViewById(rootView, id);
      if (aaApproved == null) {
        break missingId;
      }

      id = R.id.cartell_approved;
      ImageView cartellApproved = ViewBindings.findChildViewById(rootView, id);
      if (cartellApproved == null) {
        break missingId;
      }

      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.county;
      TextView county = ViewBindings.findChildViewById(rootView, id);
      if (county == null) {
        break missingId;
      }

      id = R.id.derivative;
      TextView derivative = ViewBindings.findChildViewById(rootView, id);
      if (derivative == null) {
        break missingId;
      }

      id = R.id.finance_price;
      TextView financePrice = ViewBindings.findChildViewById(rootView, id);
      if (financePrice == null) {
        break missingId;
      }

      id = R.id.make_model;
      TextView makeModel = ViewBindings.findChildViewById(rootView, id);
      if (makeModel == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.video_link;
      ConstraintLayout videoLink = ViewBindings.findChildViewById(rootView, id);
      if (videoLink == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException rather than a missing-view error.
      return new FpaMainDetailsBinding((ConstraintLayout) rootView, aaApproved, cartellApproved,
          condition, county, derivative, financePrice, makeModel, playIcon, price, videoLink,
          videoText);
    }
    // The name comes from the id set just before the failing lookup, in package:type/entry form,
    // such as com.nordavex.evdavia:id/video_text when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
