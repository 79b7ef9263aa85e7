/*
 * Exposes the views of fragment_search_filter through typed final fields: a filter item list, an
 * error text, a progress bar and a text view with id text_dashboard, plus the root layout under a
 * second name. inflate builds the layout and hands its root to bind. bind looks up each child by
 * id in turn and throws on the first one that is absent, so a returned instance has every field
 * filled.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

// ViewBinding for fragment_search_filter.xml.
public final class FragmentSearchFilterBinding implements ViewBinding {
    /**
     * Same object as fragmentSearchFilter, since bind passes the cast root into both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView filtersItemList;

    @NonNull
    public final ConstraintLayout fragmentSearchFilter;

    @NonNull
    public final TextView listError;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView textDashboard;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private FragmentSearchFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView filtersItemList, @NonNull ConstraintLayout fragmentSearchFilter,
            @NonNull TextView listError, @NonNull ProgressBar loadingView,
            @NonNull TextView textDashboard) {
        this.rootView = rootView;
        this.filtersItemList = filtersItemList;
        this.fragmentSearchFilter = fragmentSearchFilter;
        this.listError = listError;
        this.loadingView = loadingView;
        this.textDashboard = textDashboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchFilterBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached inflation with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchFilterBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // Passing false keeps the returned view the layout root. The container, if any, only
        // supplies layout params here.
        View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        // A true attach with a null container fails with a NullPointerException at addView.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSearchFilterBinding bind(@NonNull View view) {
        int viewId;
        // viewId is set before each search, so leaving this block early keeps the id of the first
        // child not found. If both loading_view and text_dashboard are missing, loading_view is
        // the one named.
        missingId: {
            viewId = R.id.filters_item_list;
            RecyclerView filtersItemList = ViewBindings.findChildViewById(view, viewId);
            if (filtersItemList == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout. This is checked
            // only once filters_item_list has been found.
            ConstraintLayout fragmentSearchFilter = (ConstraintLayout) view;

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

            viewId = R.id.text_dashboard;
            TextView textDashboard = ViewBindings.findChildViewById(view, viewId);
            if (textDashboard == null) {
                break missingId;
            }

            return new FragmentSearchFilterBinding((ConstraintLayout) view, filtersItemList,
                    fragmentSearchFilter, listError, loadingView, textDashboard);
        }
        // Only reachable through a break, with viewId still holding the failing id.
        // getResourceName turns that id into its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
