/*
 * Wraps the views of the fragment_dealer_results layout: an included results toolbar, a
 * ConstraintLayout named fapCircle, a filter icon, an error text, a progress bar, a refine text
 * and a RecyclerView. inflate creates the tree and passes its root to bind. bind looks up each of
 * the seven children by id, wraps the toolbar include in its own binding and builds the object, or
 * throws naming the first id it could not find. The fields are final, so a rebuilt view tree needs
 * a new bind call.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentDealerResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchResultsToolbarBinding dealerSubBar;

  /**
   * A second ConstraintLayout inside the root; its lookup in bind is typed, so a view with this id
   * of another class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout fapCircle;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView listError;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView refineText;

  @NonNull
  public final RecyclerView resultsItemList;

  private FragmentDealerResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchResultsToolbarBinding dealerSubBar, @NonNull ConstraintLayout fapCircle,
      @NonNull ImageView filterIcon, @NonNull TextView listError, @NonNull ProgressBar loadingView,
      @NonNull TextView refineText, @NonNull RecyclerView resultsItemList) {
    this.rootView = rootView;
    this.dealerSubBar = dealerSubBar;
    this.fapCircle = fapCircle;
    this.filterIcon = filterIcon;
    this.listError = listError;
    this.loadingView = loadingView;
    this.refineText = refineText;
    this.resultsItemList = resultsItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealerResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealerResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own top view, which bind
    // needs; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_dealer_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in alphabetical id order, each overwriting id first; for example, a
    // layout without loading_view passes list_error, stops at loading_view and reports that id.
    missingId: {
      id = R.id.dealer_sub_bar;
      View dealerSubBar = ViewBindings.findChildViewById(rootView, id);
      if (dealerSubBar == null) {
        break missingId;
      }
      // The toolbar include is wrapped as soon as it is found, before the remaining lookups run.
      SearchResultsToolbarBinding binding_dealerSubBar = SearchResultsToolbarBinding.bind(dealerSubBar);

      id = R.id.fap_circle;
      ConstraintLayout fapCircle = ViewBindings.findChildViewById(rootView, id);
      if (fapCircle == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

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

      id = R.id.refine_text;
      TextView refineText = ViewBindings.findChildViewById(rootView, id);
      if (refineText == null) {
        break missingId;
      }

      id = R.id.results_item_list;
      RecyclerView resultsItemList = ViewBindings.findChildViewById(rootView, id);
      if (resultsItemList == null) {
        break missingId;
      }

      // The root cast requires the tree's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentDealerResultsBinding((ConstraintLayout) rootView, binding_dealerSubBar,
          fapCircle, filterIcon, listError, loadingView, refineText, resultsItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
