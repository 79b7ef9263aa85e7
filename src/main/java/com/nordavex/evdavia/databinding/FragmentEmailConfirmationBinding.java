/*
 * Wraps the views of the fragment_email_confirmation layout: a ScrollView root with two included
 * rows, a continue button, a ShapeableImageView and five text views, t1 to t5. Either inflate
 * overload creates the tree and hands its root to bind. bind finds each of the ten children by id,
 * wraps the two included rows in their own binding classes, then calls the private constructor. It
 * throws if any id has no view.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.nordavex.evdavia.R;

public final class FragmentEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * cartellCheck and insurance share MoreLayoutItemBinding, so the same row layout is included
   * twice and each include has its own binding over its own subtree.
   */
  @NonNull
  public final MoreLayoutItemBinding cartellCheck;

  @NonNull
  public final Button continueSearching;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MoreLayoutItemBinding insurance;

  /**
   * t1 to t5 are looked up as TextView; a view with one of these ids of another class would fail
   * the typed assignment in bind.
   */
  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  private FragmentEmailConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull MoreLayoutItemBinding cartellCheck, @NonNull Button continueSearching,
      @NonNull ShapeableImageView imageView, @NonNull MoreLayoutItemBinding insurance,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4,
      @NonNull TextView t5) {
    this.rootView = rootView;
    this.cartellCheck = cartellCheck;
    this.continueSearching = continueSearching;
    this.imageView = imageView;
    this.insurance = insurance;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which keeps root as the layout's top view;
    // attaching happens next and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried alphabetically: cartell_check, continue_searching, image_view, insurance, then
    // t1 to t5. The first absent one ends the search, so if t2 and t4 are both missing, only t2 is
    // reported.
    missingId: {
      id = R.id.cartell_check;
      View cartellCheck = ViewBindings.findChildViewById(rootView, id);
      if (cartellCheck == null) {
        break missingId;
      }
      // The included row's view is wrapped right after its null check, so
      // MoreLayoutItemBinding.bind is never passed null.
      MoreLayoutItemBinding binding_cartellCheck = MoreLayoutItemBinding.bind(cartellCheck);

      id = R.id.continue_searching;
      Button continueSearching = ViewBindings.findChildViewById(rootView, id);
      if (continueSearching == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.insurance;
      View insurance = ViewBindings.findChildViewById(rootView, id);
      if (insurance == null) {
        break missingId;
      }
      MoreLayoutItemBinding binding_insurance = MoreLayoutItemBinding.bind(insurance);

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      // bind only succeeds on a tree whose top view is a ScrollView; otherwise this cast throws
      // ClassCastException.
      return new FragmentEmailConfirmationBinding((ScrollView) rootView, binding_cartellCheck,
          continueSearching, imageView, binding_insurance, t1, t2, t3, t4, t5);
    }
    // The message names the missing id by resource name; for example, it ends in id/image_view
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
