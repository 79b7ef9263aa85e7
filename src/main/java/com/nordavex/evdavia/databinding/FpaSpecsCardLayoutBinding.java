/*
 * Binds the fpa_specs_card_layout resource, a CardView root holding a title and a text view. It
 * has the same shape as the insurance card binding but casts the root after the lookups. inflate
 * builds the tree and passes its root to bind, which finds both text views or throws, naming the
 * first one absent.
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

public final class FpaSpecsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  /**
   * Same object as rootView, under the layout's own name.
   */
  @NonNull
  public final CardView specsCard;

  private FpaSpecsCardLayoutBinding(@NonNull CardView rootView, @NonNull TextView itemText,
      @NonNull TextView itemTitle, @NonNull CardView specsCard) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.specsCard = specsCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaSpecsCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached, with its root layout attributes unresolved because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaSpecsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fpa_specs_card_layout, parent, false);
    // A null parent with this flag set throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaSpecsCardLayoutBinding bind(@NonNull View rootView) {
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

      // This cast comes after both lookups. A wrong root type with a missing child therefore
      // reports the missing view, and a wrong root type with both children present throws
      // ClassCastException here.
      CardView specsCard = (CardView) rootView;

      return new FpaSpecsCardLayoutBinding((CardView) rootView, itemText, itemTitle, specsCard);
    }
    // Only item_text is named if both views are absent, since the lookup stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
