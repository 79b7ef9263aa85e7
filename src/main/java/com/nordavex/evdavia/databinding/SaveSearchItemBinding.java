/*
 * Exposes the views of save_search_item, whose root is a CardView holding a ListView of filters
 * and a checkbox. inflate builds the tree and passes it to bind. bind finds the list and the
 * checkbox by ID and takes the card itself as saveSearchItem. Only those two lookups can fail; the
 * card is never searched for.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SaveSearchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListView filterList;

  /**
   * Typed as AppCompatCheckBox, so it carries a checked state as well as click handling.
   */
  @NonNull
  public final AppCompatCheckBox saveButton;

  /**
   * Holds the root CardView itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CardView saveSearchItem;

  private SaveSearchItemBinding(@NonNull CardView rootView, @NonNull ListView filterList,
      @NonNull AppCompatCheckBox saveButton, @NonNull CardView saveSearchItem) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.saveButton = saveButton;
    this.saveSearchItem = saveSearchItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // If filter_list is missing, the break fires before save_button is tried, and the message
    // names filter_list.
    missingId: {
      id = R.id.filter_list;
      ListView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatCheckBox saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a CardView throws
      // ClassCastException only once the list and checkbox are known to exist.
      CardView saveSearchItem = (CardView) rootView;

      return new SaveSearchItemBinding((CardView) rootView, filterList, saveButton, saveSearchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
