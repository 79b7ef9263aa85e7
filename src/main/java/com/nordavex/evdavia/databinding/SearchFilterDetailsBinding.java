/*
 * Binds search_filter_details, a ConstraintLayout root with a filter count text and a reset
 * button. inflate builds the tree and hands the root to bind. bind looks up the count and then the
 * button, and takes the root itself as searchFilterDetails. A returned binding therefore always
 * has both children, and its searchFilterDetails field and getRoot refer to the same view.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SearchFilterDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final Button resetFilters;

  /**
   * Set from the root in bind, not looked up, so it cannot be the missing view named in the
   * exception.
   */
  @NonNull
  public final ConstraintLayout searchFilterDetails;

  private SearchFilterDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterCount, @NonNull Button resetFilters,
      @NonNull ConstraintLayout searchFilterDetails) {
    this.rootView = rootView;
    this.filterCount = filterCount;
    this.resetFilters = resetFilters;
    this.searchFilterDetails = searchFilterDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by the explicit addView when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_filter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups can fail. A missing filter_count stops the search before reset_filters is tried,
    // so only the first absent ID is reported.
    missingId: {
      id = R.id.filter_count;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.reset_filters;
      Button resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is not a
      // ConstraintLayout, after both children were found.
      ConstraintLayout searchFilterDetails = (ConstraintLayout) rootView;

      return new SearchFilterDetailsBinding((ConstraintLayout) rootView, filterCount, resetFilters,
          searchFilterDetails);
    }
    // id holds the failed lookup's ID, which getResourceName turns into a readable name such as
    // "com.nordavex.evdavia:id/reset_filters".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
