/*
 * Binds the fpa_insurance_card_layout resource, whose root is a CardView holding a title and a
 * text view. inflate builds the tree and calls bind. bind casts the root, then looks up the two
 * text views in turn and throws, naming the first one missing.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FpaInsuranceCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, cast from the root rather than found as a child.
   */
  @NonNull
  public final CardView insuranceCard;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  private FpaInsuranceCardLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView insuranceCard, @NonNull TextView itemText, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.insuranceCard = insuranceCard;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaInsuranceCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card whose root layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaInsuranceCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout parameters. Attaching happens below, so
    // the card itself is what gets returned.
    View root = inflater.inflate(R.layout.fpa_insurance_card_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaInsuranceCardLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before either child is searched.
    CardView insuranceCard = (CardView) rootView;

    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new FpaInsuranceCardLayoutBinding((CardView) rootView, insuranceCard, itemText,
          itemTitle);
    }
    // id holds whichever of item_text or item_title was absent first. If both are missing, only
    // item_text is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
