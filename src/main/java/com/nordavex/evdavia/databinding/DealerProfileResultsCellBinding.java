/*
 * Binds one dealer-profile result card layout to typed references for its image, text, badge and
 * save-checkbox views. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Once constructed, the fields never change, and the root card is exposed
 * both through getRoot and as resultsListCard.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class DealerProfileResultsCellBinding implements ViewBinding {
  /**
   * The card at the top of the inflated layout, returned by getRoot; it is the same object held in
   * resultsListCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView aaApproved;

  @NonNull
  public final ConstraintLayout badges;

  @NonNull
  public final ImageView cartellApproved;

  @NonNull
  public final TextView county;

  @NonNull
  public final TextView featured;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView makeModel;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView price;

  /**
   * Holds the root card itself rather than a child, so bind casts the root instead of searching
   * for it by id.
   */
  @NonNull
  public final CardView resultsListCard;

  @NonNull
  public final AppCompatCheckBox saveButton;

  @NonNull
  public final TextView shadow;

  @NonNull
  public final ConstraintLayout test;

  @NonNull
  public final TextView variant;

  @NonNull
  public final TextView year;

  /**
   * Private, so instances come only from bind, which passes a view here only after every lookup
   * has returned non-null.
   */
  private DealerProfileResultsCellBinding(@NonNull CardView rootView, @NonNull ImageView aaApproved,
      @NonNull ConstraintLayout badges, @NonNull ImageView cartellApproved,
      @NonNull TextView county, @NonNull TextView featured, @NonNull TextView imageCount,
      @NonNull ImageView imageView, @NonNull TextView makeModel, @NonNull TextView mileage,
      @NonNull TextView monthlyPrice, @NonNull TextView price, @NonNull CardView resultsListCard,
      @NonNull AppCompatCheckBox saveButton, @NonNull TextView shadow,
      @NonNull ConstraintLayout test, @NonNull TextView variant, @NonNull TextView year) {
    this.rootView = rootView;
    this.aaApproved = aaApproved;
    this.badges = badges;
    this.cartellApproved = cartellApproved;
    this.county = county;
    this.featured = featured;
    this.imageCount = imageCount;
    this.imageView = imageView;
    this.makeModel = makeModel;
    this.mileage = mileage;
    this.monthlyPrice = monthlyPrice;
    this.price = price;
    this.resultsListCard = resultsListCard;
    this.saveButton = saveButton;
    this.shadow = shadow;
    this.test = test;
    this.variant = variant;
    this.year = year;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerProfileResultsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerProfileResultsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the card itself; passing true
    // would return the parent instead, and bind's cast of the root would then act on the wrong
    // view. When a parent is given it still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.dealer_profile_results_cell, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerProfileResultsCellBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds the id that was being
    // searched for, and the code after the block can report that id.
    int id;
    // Every failed lookup breaks out of this block to the throw below. The block ends in a return,
    // so it is left without breaking only when all views were found.
    missingId: {
      id = R.id.aa_approved;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when no view has that id.
      ImageView aaApproved = ViewBindings.findChildViewById(rootView, id);
      if (aaApproved == null) {
        break missingId;
      }

      id = R.id.badges;
      ConstraintLayout badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.cartell_approved;
      ImageView cartellApproved = ViewBindings.findChildViewById(rootView, id);
      if (cartellApproved == null) {
        break missingId;
      }

      id = R.id.county;
      TextView county = ViewBindings.findChildViewById(rootView, id);
      if (county == null) {
        break missingId;
      }

      id = R.id.featured;
      TextView featured = ViewBindings.findChildViewById(rootView, id);
      if (featured == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.make_model;
      TextView makeModel = ViewBindings.findChildViewById(rootView, id);
      if (makeModel == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a CardView.
      CardView resultsListCard = (CardView) rootView;

      id = R.id.save_button;
      AppCompatCheckBox saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shadow;
      TextView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.test;
      ConstraintLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.variant;
      TextView variant = ViewBindings.findChildViewById(rootView, id);
      if (variant == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new DealerProfileResultsCellBinding((CardView) rootView, aaApproved, badges,
          cartellApproved, county, featured, imageCount, imageView, makeModel, mileage,
          monthlyPrice, price, resultsListCard, saveButton, shadow, test, variant, year);
    }
    // Example: if the layout has aa_approved through make_model but no mileage view, id still
    // equals R.id.mileage when the block is left, so the message ends with a name of the form
    // com.nordavex.evdavia:id/mileage. Views after mileage are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
