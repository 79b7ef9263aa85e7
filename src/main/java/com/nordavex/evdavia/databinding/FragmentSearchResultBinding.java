/*
 * Binds fragment_search_result: a results list, a swipe refresh layout, a nested toolbar binding,
 * a filter icon with its circle container, refine text, a footer view, an error text and a
 * progress bar. Instances come only from bind, reached directly or through inflate. bind looks up
 * each required child id in turn and throws on the first that is missing, so every public field of
 * a returned binding is set.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

// ViewBinding for fragment_search_result.xml.
public final class FragmentSearchResultBinding implements ViewBinding {
    /**
     * Same object as fragmentSearchResults; bind passes the cast root into both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built by handing the car_sub_bar view to SearchResultsToolbarBinding.bind, before any later
     * id is checked.
     */
    @NonNull
    public final SearchResultsToolbarBinding carSubBar;

    @NonNull
    public final ConstraintLayout fapCircle;

    @NonNull
    public final ImageView filterIcon;

    /**
     * Typed only as View, so callers need a cast for anything beyond generic View methods such as
     * visibility.
     */
    @NonNull
    public final View footerView;

    @NonNull
    public final ConstraintLayout fragmentSearchResults;

    @NonNull
    public final TextView listError;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView refineText;

    @NonNull
    public final RecyclerView resultsItemList;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * Private. The only caller is bind, after every argument has been found.
     */
    private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull SearchResultsToolbarBinding carSubBar, @NonNull ConstraintLayout fapCircle,
            @NonNull ImageView filterIcon, @NonNull View footerView,
            @NonNull ConstraintLayout fragmentSearchResults, @NonNull TextView listError,
            @NonNull ProgressBar loadingView, @NonNull TextView refineText,
            @NonNull RecyclerView resultsItemList, @NonNull SwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.carSubBar = carSubBar;
        this.fapCircle = fapCircle;
        this.filterIcon = filterIcon;
        this.footerView = footerView;
        this.fragmentSearchResults = fragmentSearchResults;
        this.listError = listError;
        this.loadingView = loadingView;
        this.refineText = refineText;
        this.resultsItemList = resultsItemList;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attachToRoot false, the returned view stays the layout root. Attaching, when asked
        // for, happens separately below.
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // An attach of true requires a non-null container; otherwise addView throws a
        // NullPointerException.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View view) {
        int viewId;
        // Lookups run in this order, and each sets viewId first. Leaving the block on a miss
        // therefore keeps the id of the earliest missing child. For example, with both refine_text
        // and swipe_layout absent, the error names refine_text.
        missingId: {
            viewId = R.id.car_sub_bar;
            // findChildViewById searches the root's descendants, not the root itself.
            View carSubBarView = ViewBindings.findChildViewById(view, viewId);
            if (carSubBarView == null) {
                break missingId;
            }
            // Runs as soon as car_sub_bar is found. If the toolbar binding throws, that happens
            // before fap_circle and the later ids are checked.
            SearchResultsToolbarBinding carSubBar = SearchResultsToolbarBinding.bind(carSubBarView);

            viewId = R.id.fap_circle;
            ConstraintLayout fapCircle = ViewBindings.findChildViewById(view, viewId);
            if (fapCircle == null) {
                break missingId;
            }

            viewId = R.id.filter_icon;
            ImageView filterIcon = ViewBindings.findChildViewById(view, viewId);
            if (filterIcon == null) {
                break missingId;
            }

            viewId = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(view, viewId);
            if (footerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this throws ClassCastException. The cast
            // comes after the first four lookups, so a missing one of those is reported instead.
            ConstraintLayout fragmentSearchResults = (ConstraintLayout) view;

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

            viewId = R.id.refine_text;
            TextView refineText = ViewBindings.findChildViewById(view, viewId);
            if (refineText == null) {
                break missingId;
            }

            viewId = R.id.results_item_list;
            RecyclerView resultsItemList = ViewBindings.findChildViewById(view, viewId);
            if (resultsItemList == null) {
                break missingId;
            }

            viewId = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(view, viewId);
            if (swipeLayout == null) {
                break missingId;
            }

            return new FragmentSearchResultBinding((ConstraintLayout) view, carSubBar, fapCircle,
                    filterIcon, footerView, fragmentSearchResults, listError, loadingView, refineText,
                    resultsItemList, swipeLayout);
        }
        // Only reachable by a break. getResourceName resolves viewId to the full resource name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
