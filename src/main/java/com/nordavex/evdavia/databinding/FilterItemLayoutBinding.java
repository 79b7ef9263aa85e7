/*
 * Binds a filter list item whose root is a CardView to its inner ConstraintLayout and its two text
 * views. Both inflate overloads end in bind, which casts the root and then requires three children
 * by id. The root card is exposed both through getRoot and as filterListCard.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, the same object as rootView.
   */
  @NonNull
  public final CardView filterListCard;

  @NonNull
  public final ConstraintLayout filtersListCardItem;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  private FilterItemLayoutBinding(@NonNull CardView rootView, @NonNull CardView filterListCard,
      @NonNull ConstraintLayout filtersListCardItem, @NonNull TextView itemText,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.filterListCard = filterListCard;
    this.filtersListCardItem = filtersListCardItem;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself is returned and passed to bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned, and it cannot break out of the block. Under
      // Java's definite-assignment rules, id is therefore still assigned before every break. A
      // root that is not a CardView throws ClassCastException here.
      CardView filterListCard = (CardView) rootView;

      id = R.id.filters_list_card_item;
      // findChildViewById searches below the root card and returns null if no view has this id.
      ConstraintLayout filtersListCardItem = ViewBindings.findChildViewById(rootView, id);
      if (filtersListCardItem == null) {
        break missingId;
      }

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

      return new FilterItemLayoutBinding((CardView) rootView, filterListCard, filtersListCardItem,
          itemText, itemTitle);
    }
    // id holds whichever of filters_list_card_item, item_text or item_title was first found
    // absent. For example, if the layout has no item_text view, the message names item_text and
    // item_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
