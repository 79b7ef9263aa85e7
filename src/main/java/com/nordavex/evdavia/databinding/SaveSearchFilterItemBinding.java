/*
 * Binds the two TextViews of save_search_filter_item, a title and a description under a
 * ConstraintLayout root. inflate creates the view and calls bind. bind finds the description first
 * and then the title, and either builds the holder or throws with the name of whichever view is
 * missing first. Because of that order, when both are absent the error names
 * filter_item_description.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SaveSearchFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterItemDescription;

  @NonNull
  public final TextView filterItemTitle;

  private SaveSearchFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterItemDescription, @NonNull TextView filterItemTitle) {
    this.rootView = rootView;
    this.filterItemDescription = filterItemDescription;
    this.filterItemTitle = filterItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the item layout itself, and bind's casts
    // and lookups apply to it.
    View root = inflater.inflate(R.layout.save_search_filter_item, parent, false);
    if (attachToParent) {
      // After addView the same root object is bound, so getRoot on the result returns the view now
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveSearchFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the message after the block reflects the lookup that
    // failed, not the first one tried.
    missingId: {
      id = R.id.filter_item_description;
      TextView filterItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterItemDescription == null) {
        break missingId;
      }

      id = R.id.filter_item_title;
      TextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      return new SaveSearchFilterItemBinding((ConstraintLayout) rootView, filterItemDescription,
          filterItemTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, for example
    // "com.nordavex.evdavia:id/filter_item_title" when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
