/*
 * Binds the home search panel: a ConstraintLayout root with a search button, more-filters and
 * reset-filters buttons, and six included filter layouts for make, model, min and max price, and
 * min and max year. For each included layout, bind finds its root view by id and wraps it with
 * FilterLayoutBinding.bind. Callers therefore reach the inner filter views through these nested
 * binding fields. Both inflate overloads build the tree and hand it to bind, which either returns
 * a complete instance or throws, naming the first id it could not find.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class HomeSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button homeSearchButton;

    /**
     * A nested binding rather than a view; it wraps the view found under R.id.make, and the five
     * filter fields below are built the same way from their own ids.
     */
    @NonNull
    public final FilterLayoutBinding make;

    @NonNull
    public final FilterLayoutBinding maxPrice;

    @NonNull
    public final FilterLayoutBinding maxYear;

    /**
     * minPrice and maxPrice are separate instances of the same binding type, as are minYear and
     * maxYear; each wraps a different view, found by its own id.
     */
    @NonNull
    public final FilterLayoutBinding minPrice;

    @NonNull
    public final FilterLayoutBinding minYear;

    @NonNull
    public final FilterLayoutBinding model;

    @NonNull
    public final Button moreFilters;

    @NonNull
    public final Button resetFilters;

    private HomeSearchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button homeSearchButton,
            @NonNull FilterLayoutBinding make, @NonNull FilterLayoutBinding maxPrice,
            @NonNull FilterLayoutBinding maxYear, @NonNull FilterLayoutBinding minPrice,
            @NonNull FilterLayoutBinding minYear, @NonNull FilterLayoutBinding model, @NonNull Button moreFilters,
            @NonNull Button resetFilters) {
        this.rootView = rootView;
        this.homeSearchButton = homeSearchButton;
        this.make = make;
        this.maxPrice = maxPrice;
        this.maxYear = maxYear;
        this.minPrice = minPrice;
        this.minYear = minYear;
        this.model = model;
        this.moreFilters = moreFilters;
        this.resetFilters = resetFilters;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so bind receives this layout's root and not parent.
        // If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.home_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that a break leaves it at the failing one. For
        // example, if maxYear is absent, the make and maxPrice nested bindings already built are
        // dropped and the exception names R.id.maxYear.
        missingId: {
            id = R.id.home_search_button;
            Button homeSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (homeSearchButton == null) {
                break missingId;
            }

            id = R.id.make;
            // Found as a plain View and wrapped only after the null check, so
            // FilterLayoutBinding.bind is never handed null.
            View make = ViewBindings.findChildViewById(rootView, id);
            if (make == null) {
                break missingId;
            }
            // Wrapping happens straight away, before the next id is looked up, so the nested
            // bindings are created in the same order as the lookups.
            FilterLayoutBinding binding_make = FilterLayoutBinding.bind(make);

            id = R.id.maxPrice;
            View maxPrice = ViewBindings.findChildViewById(rootView, id);
            if (maxPrice == null) {
                break missingId;
            }
            FilterLayoutBinding binding_maxPrice = FilterLayoutBinding.bind(maxPrice);

            id = R.id.maxYear;
            View maxYear = ViewBindings.findChildViewById(rootView, id);
            if (maxYear == null) {
                break missingId;
            }
            FilterLayoutBinding binding_maxYear = FilterLayoutBinding.bind(maxYear);

            id = R.id.minPrice;
            View minPrice = ViewBindings.findChildViewById(rootView, id);
            if (minPrice == null) {
                break missingId;
            }
            FilterLayoutBinding binding_minPrice = FilterLayoutBinding.bind(minPrice);

            id = R.id.minYear;
            View minYear = ViewBindings.findChildViewById(rootView, id);
            if (minYear == null) {
                break missingId;
            }
            FilterLayoutBinding binding_minYear = FilterLayoutBinding.bind(minYear);

            id = R.id.model;
            View model = ViewBindings.findChildViewById(rootView, id);
            if (model == null) {
                break missingId;
            }
            FilterLayoutBinding binding_model = FilterLayoutBinding.bind(model);

            id = R.id.more_filters;
            Button moreFilters = ViewBindings.findChildViewById(rootView, id);
            if (moreFilters == null) {
                break missingId;
            }

            id = R.id.reset_filters;
            Button resetFilters = ViewBindings.findChildViewById(rootView, id);
            if (resetFilters == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the only type check on the root, and it runs only
            // after every child was found.
            return new HomeSearchLayoutBinding((ConstraintLayout) rootView, homeSearchButton, binding_make,
                    binding_maxPrice,
                    binding_maxYear, binding_minPrice, binding_minYear, binding_model, moreFilters, resetFilters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
