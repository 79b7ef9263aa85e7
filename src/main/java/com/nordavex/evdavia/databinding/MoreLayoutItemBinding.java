/*
 * Gives typed access to the views of the more_layout_item layout, whose root is a card. The
 * inflate overloads build the tree and pass it to bind. bind finds three child views in order
 * under the root and takes the card directly from the root. It builds the binding only when all
 * three lookups succeed and otherwise throws with the failing ID's resource name. The same root
 * object is exposed through both getRoot and moreItemCard.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class MoreLayoutItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout filtersListCardItem;

  /**
   * Bound as an ImageView; the view under R.id.item_text in this layout must be an ImageView, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView itemText;

  @NonNull
  public final TextView itemTitle;

  /**
   * The same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final CardView moreItemCard;

  private MoreLayoutItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout filtersListCardItem, @NonNull ImageView itemText,
      @NonNull TextView itemTitle, @NonNull CardView moreItemCard) {
    this.rootView = rootView;
    this.filtersListCardItem = filtersListCardItem;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.moreItemCard = moreItemCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false for the inflater; when attachToParent is true, the view is added
    // explicitly and parent must be non-null.
    View root = inflater.inflate(R.layout.more_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLayoutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The first failure wins: if filters_list_card_item and item_title are both missing, the
      // message names filters_list_card_item.
      id = R.id.filters_list_card_item;
      ConstraintLayout filtersListCardItem = ViewBindings.findChildViewById(rootView, id);
      if (filtersListCardItem == null) {
        break missingId;
      }

      id = R.id.item_text;
      ImageView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only at descendants, so the
      // card is taken from the root itself without a null check.
      CardView moreItemCard = (CardView) rootView;

      // Both casts require the root to be a CardView.
      return new MoreLayoutItemBinding((CardView) rootView, filtersListCardItem, itemText,
          itemTitle, moreItemCard);
    }
    // id is the last ID assigned before the break, the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
