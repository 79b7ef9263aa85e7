/*
 * Wraps the search_results_toolbar layout, whose root is a ConstraintLayout, and exposes its count
 * text, two buttons and spinner as non-null fields. inflate builds the tree and passes it to bind.
 * bind finds the four children by ID in a fixed order and throws for the first one that is absent,
 * naming it.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SearchResultsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carsFound;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button sortButton;

  @NonNull
  public final Spinner spinner;

  private SearchResultsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carsFound, @NonNull Button filterButton, @NonNull Button sortButton,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.carsFound = carsFound;
    this.filterButton = filterButton;
    this.sortButton = sortButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind gets the toolbar root; with attach true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.search_results_toolbar, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the exception below names the first missing child. For
    // example, the message names sort_button when only cars_found and filter_button are present.
    missingId: {
      id = R.id.cars_found;
      TextView carsFound = ViewBindings.findChildViewById(rootView, id);
      if (carsFound == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.sort_button;
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails with
      // ClassCastException, but only after all four children were found.
      return new SearchResultsToolbarBinding((ConstraintLayout) rootView, carsFound, filterButton,
          sortButton, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
