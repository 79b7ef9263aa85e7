/*
 * Wraps the search_results_cell layout, whose root is a CardView, and exposes each required child
 * view as a public final field so callers skip repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind finds every child by ID and stops at the first missing
 * one; otherwise it passes the root and all children to the private constructor. After that the
 * object only holds references and never searches the tree again, so views replaced later are not
 * reflected in its fields.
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

public final class SearchResultsCellBinding implements ViewBinding {
  /**
   * Root card returned by getRoot. bind fills this and resultsListCard from the same cast root
   * view, so both refer to one object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView aaApproved;

  @NonNull
  public final ConstraintLayout badges;

  @NonNull
  public final TextView carNotAvailableText;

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
   * Not looked up by ID: bind assigns the root itself here, so changes made through this field
   * affect the view returned by getRoot.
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
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself does no null checks.
   */
  private SearchResultsCellBinding(@NonNull CardView rootView, @NonNull ImageView aaApproved,
      @NonNull ConstraintLayout badges, @NonNull TextView carNotAvailableText,
      @NonNull ImageView cartellApproved, @NonNull TextView county, @NonNull TextView featured,
      @NonNull TextView imageCount, @NonNull ImageView imageView, @NonNull TextView makeModel,
      @NonNull TextView mileage, @NonNull TextView monthlyPrice, @NonNull TextView price,
      @NonNull CardView resultsListCard, @NonNull AppCompatCheckBox saveButton,
      @NonNull TextView shadow, @NonNull ConstraintLayout test, @NonNull TextView variant,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.aaApproved = aaApproved;
    this.badges = badges;
    this.carNotAvailableText = carNotAvailableText;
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

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static SearchResultsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for it. Attaching is done separately below so that bind
    // receives the cell root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.search_results_cell, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CardView holding every ID below. A different root type fails with
   * ClassCastException at the cast, and a missing child makes the method throw instead of
   * returning.
   */
  @NonNull
  public static SearchResultsCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the first view not found. Because lookups run in this order, if both county
    // and year are missing, only county is reported.
    missingId: {
      id = R.id.aa_approved;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view with this ID exists.
      ImageView aaApproved = ViewBindings.findChildViewById(rootView, id);
      if (aaApproved == null) {
        break missingId;
      }

      id = R.id.badges;
      ConstraintLayout badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.car_not_available_text;
      TextView carNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (carNotAvailableText == null) {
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

      // The card is the root, so it is cast rather than searched for; a child lookup would never
      // match the root's own ID.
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

      return new SearchResultsCellBinding((CardView) rootView, aaApproved, badges,
          carNotAvailableText, cartellApproved, county, featured, imageCount, imageView, makeModel,
          mileage, monthlyPrice, price, resultsListCard, saveButton, shadow, test, variant, year);
    }
    // getResourceName turns the ID into a package:type/entry string, so a missing county view
    // gives a message ending in id/county.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps every public field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
