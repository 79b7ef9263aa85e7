/*
 * Exposes the views of the fragment_search_car_filter layout: a filter list, an error text, a
 * progress bar, a search button and an included details section. The included section is wrapped
 * in its own binding. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order and casts the root to ConstraintLayout between the first and second lookups. The
 * first absent id ends the lookups with a NullPointerException naming it. Otherwise every final
 * field points into the one tree that getRoot returns.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentSearchCarFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filtersList;

  /**
   * Same object as rootView, stored under the root's own id because the child search never
   * examines the root.
   */
  @NonNull
  public final ConstraintLayout fragmentSearchCarFilter;

  @NonNull
  public final TextView listError;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button searchButton;

  /**
   * Nested binding for the included search_filter_details layout; its inner views are reached
   * through this field.
   */
  @NonNull
  public final SearchFilterDetailsBinding searchFilterDetails;

  /**
   * Called only after every lookup in bind succeeded, so all arguments refer to views in the same
   * inflated tree.
   */
  private FragmentSearchCarFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filtersList, @NonNull ConstraintLayout fragmentSearchCarFilter,
      @NonNull TextView listError, @NonNull ProgressBar loadingView, @NonNull Button searchButton,
      @NonNull SearchFilterDetailsBinding searchFilterDetails) {
    this.rootView = rootView;
    this.filtersList = filtersList;
    this.fragmentSearchCarFilter = fragmentSearchCarFilter;
    this.listError = listError;
    this.loadingView = loadingView;
    this.searchButton = searchButton;
    this.searchFilterDetails = searchFilterDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only yields layout params; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_search_car_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCarFilterBinding bind(@NonNull View rootView) {
    int id;
    // Order is filters_list, then the root cast, then list_error, loading_view, search_button,
    // search_filter_details; for example, if loading_view is missing, the exception names it and
    // search_button is never looked up.
    missingId: {
      id = R.id.filters_list;
      RecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // This cast runs after filters_list was found, so a missing filters_list is reported before
      // a wrong root type would throw ClassCastException.
      ConstraintLayout fragmentSearchCarFilter = (ConstraintLayout) rootView;

      id = R.id.list_error;
      TextView listError = ViewBindings.findChildViewById(rootView, id);
      if (listError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_filter_details;
      View searchFilterDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterDetails == null) {
        break missingId;
      }
      // The included view is passed on to its own binding class, which takes over binding its
      // inner views.
      SearchFilterDetailsBinding binding_searchFilterDetails = SearchFilterDetailsBinding.bind(searchFilterDetails);

      return new FragmentSearchCarFilterBinding((ConstraintLayout) rootView, filtersList,
          fragmentSearchCarFilter, listError, loadingView, searchButton, binding_searchFilterDetails);
    }
    // Turns the id held at the break into its resource name, naming the first required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
