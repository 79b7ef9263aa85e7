/*
 * Binds a filter screen layout that has a ConstraintLayout root, a filters card with title, text
 * and description views, and a keyword card holding an editable EditText. Both inflate overloads
 * end in bind, which finds nine children by id in a fixed order and throws for the first one it
 * cannot find. The root is exposed both through getRoot and as filterListCardLayout.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FilterLayoutBinding implements ViewBinding {
  /**
   * The same object as filterListCardLayout, and the object returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself, set by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout filterListCardLayout;

  @NonNull
  public final CardView filtersListCard;

  @NonNull
  public final ConstraintLayout filtersListCardItem;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView keywordCard;

  @NonNull
  public final ConstraintLayout keywordFilterListCardItem;

  /**
   * An EditText rather than a TextView, so this is the field through which keyword input is read
   * from or written to the layout.
   */
  @NonNull
  public final EditText keywordItemTitle;

  @NonNull
  public final TextView keywordTitle;

  private FilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterListCardLayout, @NonNull CardView filtersListCard,
      @NonNull ConstraintLayout filtersListCardItem, @NonNull TextView itemDescription,
      @NonNull TextView itemText, @NonNull TextView itemTitle, @NonNull CardView keywordCard,
      @NonNull ConstraintLayout keywordFilterListCardItem, @NonNull EditText keywordItemTitle,
      @NonNull TextView keywordTitle) {
    this.rootView = rootView;
    this.filterListCardLayout = filterListCardLayout;
    this.filtersListCard = filtersListCard;
    this.filtersListCardItem = filtersListCardItem;
    this.itemDescription = itemDescription;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.keywordCard = keywordCard;
    this.keywordFilterListCardItem = keywordFilterListCardItem;
    this.keywordItemTitle = keywordItemTitle;
    this.keywordTitle = keywordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind gets the layout's root ConstraintLayout instead of
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups sets id first and breaks out of this block if it returns null, so
    // the throw below always names the first missing view in this order.
    missingId: {
      // The root cast runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout. It does not use id, and id is still assigned before every break.
      ConstraintLayout filterListCardLayout = (ConstraintLayout) rootView;

      id = R.id.filters_list_card;
      // findChildViewById searches all views under the root, so it still finds views that are
      // nested inside other children, such as inside the cards.
      CardView filtersListCard = ViewBindings.findChildViewById(rootView, id);
      if (filtersListCard == null) {
        break missingId;
      }

      id = R.id.filters_list_card_item;
      ConstraintLayout filtersListCardItem = ViewBindings.findChildViewById(rootView, id);
      if (filtersListCardItem == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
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

      id = R.id.keyword_card;
      CardView keywordCard = ViewBindings.findChildViewById(rootView, id);
      if (keywordCard == null) {
        break missingId;
      }

      id = R.id.keyword_filter_list_card_item;
      ConstraintLayout keywordFilterListCardItem = ViewBindings.findChildViewById(rootView, id);
      if (keywordFilterListCardItem == null) {
        break missingId;
      }

      id = R.id.keyword_item_title;
      EditText keywordItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (keywordItemTitle == null) {
        break missingId;
      }

      id = R.id.keyword_title;
      TextView keywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (keywordTitle == null) {
        break missingId;
      }

      // The root appears twice, as the private rootView and as filterListCardLayout.
      return new FilterLayoutBinding((ConstraintLayout) rootView, filterListCardLayout,
          filtersListCard, filtersListCardItem, itemDescription, itemText, itemTitle, keywordCard,
          keywordFilterListCardItem, keywordItemTitle, keywordTitle);
    }
    // Example: if the keyword card is present but keyword_item_title is absent, id equals
    // R.id.keyword_item_title and the message ends with a name such as
    // com.nordavex.evdavia:id/keyword_item_title. keyword_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
