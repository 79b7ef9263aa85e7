/*
 * Binds the history section layout: a ConstraintLayout root containing a button, an image view,
 * three text views and an inner ConstraintLayout, with the root also exposed as historyLayout.
 * bind checks the six child ids in a fixed order inside a labelled block and builds the instance
 * only when all are found. Any miss jumps to a single throw that names the failing id. Both
 * inflate overloads create the view tree and end in bind.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class HistoryLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; historyLayout refers to the same object.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button buyHistoryCheck;

  @NonNull public final ImageView cartellCheck;

  @NonNull public final TextView historyDescription;

  @NonNull public final ConstraintLayout historyItems;

  @NonNull public final ConstraintLayout historyLayout;

  @NonNull public final TextView icon;

  @NonNull public final TextView specItemTitle;

  /**
   * Private, and bind is its only caller, so every field is non-null once an instance exists.
   */
  private HistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyHistoryCheck, @NonNull ImageView cartellCheck,
      @NonNull TextView historyDescription, @NonNull ConstraintLayout historyItems,
      @NonNull ConstraintLayout historyLayout, @NonNull TextView icon,
      @NonNull TextView specItemTitle) {
    this.rootView = rootView;
    this.buyHistoryCheck = buyHistoryCheck;
    this.cartellCheck = cartellCheck;
    this.historyDescription = historyDescription;
    this.historyItems = historyItems;
    this.historyLayout = historyLayout;
    this.icon = icon;
    this.specItemTitle = specItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own view. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is buy_history_check, cartell_check, history_description, history_items,
    // icon, spec_item_title. If cartell_check is missing, id stays R.id.cartell_check and the
    // later four ids are never searched.
    missingId: {
      id = R.id.buy_history_check;
      Button buyHistoryCheck = ViewBindings.findChildViewById(rootView, id);
      if (buyHistoryCheck == null) {
        break missingId;
      }

      id = R.id.cartell_check;
      ImageView cartellCheck = ViewBindings.findChildViewById(rootView, id);
      if (cartellCheck == null) {
        break missingId;
      }

      id = R.id.history_description;
      TextView historyDescription = ViewBindings.findChildViewById(rootView, id);
      if (historyDescription == null) {
        break missingId;
      }

      id = R.id.history_items;
      ConstraintLayout historyItems = ViewBindings.findChildViewById(rootView, id);
      if (historyItems == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four children were found but before icon is
      // checked.
      ConstraintLayout historyLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.spec_item_title;
      TextView specItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (specItemTitle == null) {
        break missingId;
      }

      return new HistoryLayoutBinding((ConstraintLayout) rootView, buyHistoryCheck, cartellCheck,
          historyDescription, historyItems, historyLayout, icon, specItemTitle);
    }
    // Reached only by a break; the resource name is looked up for whichever id was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
