/*
 * Gives typed access to the views of the keyword_filter_layout: nested layouts, a card, several
 * text views and one editable title field. The inflate overloads build the tree and call bind.
 * bind checks seven child IDs in a fixed order under the root and takes one more view straight
 * from the root itself. The binding is built only when every lookup succeeds. Otherwise the
 * labelled block is left early and the resource name of the failing ID is thrown, so at most one
 * missing view is reported per call.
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

public final class KeywordFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * This is the same object as rootView; bind assigns it from the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout keywordFilterListCard;

  @NonNull
  public final ConstraintLayout keywordFilterListCardItem;

  /**
   * The only editable field here; the others are TextViews or containers.
   */
  @NonNull
  public final EditText keywordItemTitle;

  @NonNull
  public final TextView keywordTitle;

  private KeywordFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filtersListCardItem, @NonNull TextView itemDescription,
      @NonNull TextView itemText, @NonNull TextView itemTitle, @NonNull CardView keywordCard,
      @NonNull ConstraintLayout keywordFilterListCard,
      @NonNull ConstraintLayout keywordFilterListCardItem, @NonNull EditText keywordItemTitle,
      @NonNull TextView keywordTitle) {
    this.rootView = rootView;
    this.filtersListCardItem = filtersListCardItem;
    this.itemDescription = itemDescription;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.keywordCard = keywordCard;
    this.keywordFilterListCard = keywordFilterListCard;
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
  public static KeywordFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeywordFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.keyword_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break always leaves id naming the view just
      // looked for. For example, if item_text is missing, item_description has already passed, the
      // search stops at item_text and never reaches keyword_card.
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

      // findChildViewById searches only the root's descendants, so the view whose ID is on the
      // root element is taken by casting the root. No null check is needed, and id is left
      // unchanged.
      ConstraintLayout keywordFilterListCard = (ConstraintLayout) rootView;

      // Lookups resume after the root assignment; a failure from here on reports one of the last
      // three IDs.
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

      // rootView and keywordFilterListCard receive the same object, so changes through either
      // field affect the same view.
      return new KeywordFilterLayoutBinding((ConstraintLayout) rootView, filtersListCardItem,
          itemDescription, itemText, itemTitle, keywordCard, keywordFilterListCard,
          keywordFilterListCardItem, keywordItemTitle, keywordTitle);
    }
    // id is the ID from the last assignment before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
