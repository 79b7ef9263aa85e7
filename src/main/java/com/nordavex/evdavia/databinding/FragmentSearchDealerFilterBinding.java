/*
 * Wraps the fragment_search_dealer_filter layout so callers reach its filter list, error text,
 * progress bar, search button and nested filter-details binding through typed fields instead of
 * repeated lookups. Callers either inflate the layout, which then calls bind, or pass an already
 * inflated root straight to bind. bind resolves each required child by id in a fixed order and
 * throws on the first one that is absent. An instance therefore only exists with every field set,
 * and the final fields never change afterwards.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

// ViewBinding for fragment_search_dealer_filter.xml.
public final class FragmentSearchDealerFilterBinding implements ViewBinding {
    /**
     * Same object as fragmentSearchDealerFilter, because bind passes the cast root view into both
     * constructor parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView filtersList;

    @NonNull
    public final ConstraintLayout fragmentSearchDealerFilter;

    @NonNull
    public final TextView listError;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final Button searchButton;

    /**
     * Built from the view with id search_filter_details, so the fields of that binding cover the
     * included part of the layout.
     */
    @NonNull
    public final SearchFilterDetailsBinding searchFilterDetails;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked each
     * argument for null.
     */
    private FragmentSearchDealerFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView filtersList, @NonNull ConstraintLayout fragmentSearchDealerFilter,
            @NonNull TextView listError, @NonNull ProgressBar loadingView,
            @NonNull Button searchButton, @NonNull SearchFilterDetailsBinding searchFilterDetails) {
        this.rootView = rootView;
        this.filtersList = filtersList;
        this.fragmentSearchDealerFilter = fragmentSearchDealerFilter;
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

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static FragmentSearchDealerFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDealerFilterBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attachToRoot false the inflater uses container only to make layout params and
        // returns the layout's own root. Attaching is done by hand below.
        View view = inflater.inflate(R.layout.fragment_search_dealer_filter, container, false);
        // When attach is true, container must not be null, or addView throws a
        // NullPointerException.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSearchDealerFilterBinding bind(@NonNull View view) {
        int viewId;
        // Each lookup stores its id in viewId before searching. A break out of this block
        // therefore leaves viewId naming the first missing view in the order below. For example,
        // if both list_error and search_button are absent, the error names list_error.
        missingId: {
            viewId = R.id.filters_list;
            // findChildViewById searches below the root, so the root's own id never satisfies a
            // lookup.
            RecyclerView filtersList = ViewBindings.findChildViewById(view, viewId);
            if (filtersList == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException. The
            // cast runs only after filters_list is found, so a missing list is reported first.
            ConstraintLayout fragmentSearchDealerFilter = (ConstraintLayout) view;

            viewId = R.id.list_error;
            TextView listError = ViewBindings.findChildViewById(view, viewId);
            if (listError == null) {
                break missingId;
            }

            viewId = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(view, viewId);
            if (loadingView == null) {
                break missingId;
            }

            viewId = R.id.search_button;
            Button searchButton = ViewBindings.findChildViewById(view, viewId);
            if (searchButton == null) {
                break missingId;
            }

            viewId = R.id.search_filter_details;
            View searchFilterDetailsView = ViewBindings.findChildViewById(view, viewId);
            if (searchFilterDetailsView == null) {
                break missingId;
            }
            SearchFilterDetailsBinding searchFilterDetails = SearchFilterDetailsBinding.bind(searchFilterDetailsView);

            return new FragmentSearchDealerFilterBinding((ConstraintLayout) view, filtersList,
                    fragmentSearchDealerFilter, listError, loadingView, searchButton,
                    searchFilterDetails);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
