/*
 * Wraps the views of the fragment_all_specification layout in one object, so callers reach them as
 * typed fields instead of repeating id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by id, wraps every included layout in
 * its own binding class, then calls the private constructor. bind can also be called directly on a
 * tree inflated elsewhere. Every field is assigned once, so the object reflects the tree as it was
 * when bind ran.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentAllSpecificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot, whose return
   * type is narrowed to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Five fields (dimensions, performance, rating, runningCost, safety) share the SpecItemBinding
   * type, so the same included layout appears five times and each occurrence gets its own binding
   * instance over a different subtree.
   */
  @NonNull
  public final SpecItemBinding dimensions;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final FeaturesLayoutBinding features;

  @NonNull
  public final FpaInsuranceCardLayoutBinding getACarLoan;

  @NonNull
  public final HistoryLayoutBinding history;

  @NonNull
  public final SpecItemBinding performance;

  @NonNull
  public final SpecItemBinding rating;

  @NonNull
  public final SpecItemBinding runningCost;

  @NonNull
  public final SpecItemBinding safety;

  private FragmentAllSpecificationBinding(@NonNull NestedScrollView rootView,
      @NonNull SpecItemBinding dimensions, @NonNull TextView extraInfo,
      @NonNull FeaturesLayoutBinding features, @NonNull FpaInsuranceCardLayoutBinding getACarLoan,
      @NonNull HistoryLayoutBinding history, @NonNull SpecItemBinding performance,
      @NonNull SpecItemBinding rating, @NonNull SpecItemBinding runningCost,
      @NonNull SpecItemBinding safety) {
    this.rootView = rootView;
    this.dimensions = dimensions;
    this.extraInfo = extraInfo;
    this.features = features;
    this.getACarLoan = getACarLoan;
    this.history = history;
    this.performance = performance;
    this.rating = rating;
    this.runningCost = runningCost;
    this.safety = safety;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params; use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the layout root; the parent, when given, still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_all_specification, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSpecificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of the id names, and id is overwritten before each one, so
    // at the break id holds the view that was not found; if both extra_info and safety were
    // absent, only extra_info would be reported.
    missingId: {
      id = R.id.dimensions;
      View dimensions = ViewBindings.findChildViewById(rootView, id);
      if (dimensions == null) {
        break missingId;
      }
      // The found view is handed to the included layout's binding class right after its null
      // check, so that class is never passed null.
      SpecItemBinding binding_dimensions = SpecItemBinding.bind(dimensions);

      id = R.id.extra_info;
      // The typed lookup casts on assignment; if the view with this id is not a TextView, a
      // ClassCastException is thrown here instead of the missing-view exception.
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.features;
      View features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }
      FeaturesLayoutBinding binding_features = FeaturesLayoutBinding.bind(features);

      id = R.id.get_a_car_loan;
      View getACarLoan = ViewBindings.findChildViewById(rootView, id);
      if (getACarLoan == null) {
        break missingId;
      }
      FpaInsuranceCardLayoutBinding binding_getACarLoan = FpaInsuranceCardLayoutBinding.bind(getACarLoan);

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }
      HistoryLayoutBinding binding_history = HistoryLayoutBinding.bind(history);

      id = R.id.performance;
      View performance = ViewBindings.findChildViewById(rootView, id);
      if (performance == null) {
        break missingId;
      }
      SpecItemBinding binding_performance = SpecItemBinding.bind(performance);

      id = R.id.rating;
      View rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }
      SpecItemBinding binding_rating = SpecItemBinding.bind(rating);

      id = R.id.running_cost;
      View runningCost = ViewBindings.findChildViewById(rootView, id);
      if (runningCost == null) {
        break missingId;
      }
      SpecItemBinding binding_runningCost = SpecItemBinding.bind(runningCost);

      id = R.id.safety;
      View safety = ViewBindings.findChildViewById(rootView, id);
      if (safety == null) {
        break missingId;
      }
      SpecItemBinding binding_safety = SpecItemBinding.bind(safety);

      // The root itself is cast to NestedScrollView, so bind only succeeds on a tree whose top
      // view is of that type.
      return new FragmentAllSpecificationBinding((NestedScrollView) rootView, binding_dimensions,
          extraInfo, binding_features, binding_getACarLoan, binding_history, binding_performance,
          binding_rating, binding_runningCost, binding_safety);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // extra_info gives a message ending in id/extra_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
