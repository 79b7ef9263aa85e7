/*
 * Wraps the views of the fragment_dealer_profile layout: a ConstraintLayout root holding an
 * included cta layout, an included header, a NestedScrollView and a RecyclerView. inflate builds
 * the tree and hands its root to bind. bind finds each child by id, wraps the two included layouts
 * in their own binding classes, and throws if any child is missing.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentDealerProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FpaCtaLayoutBinding ctaLayout;

  @NonNull
  public final DealerHeaderViewBinding headerView;

  /**
   * nested and resultsItemList are plain views, not included layouts, so they are stored exactly
   * as found, with no wrapping binding.
   */
  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView resultsItemList;

  private FragmentDealerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FpaCtaLayoutBinding ctaLayout, @NonNull DealerHeaderViewBinding headerView,
      @NonNull NestedScrollView nested, @NonNull RecyclerView resultsItemList) {
    this.rootView = rootView;
    this.ctaLayout = ctaLayout;
    this.headerView = headerView;
    this.nested = nested;
    this.resultsItemList = resultsItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root rather than the
    // parent; attaching is done separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dealer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four ids are tried in alphabetical order, and the first one not found stops the search,
    // so a layout lacking both nested and results_item_list reports only nested.
    missingId: {
      id = R.id.cta_layout;
      View ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }
      FpaCtaLayoutBinding binding_ctaLayout = FpaCtaLayoutBinding.bind(ctaLayout);

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      DealerHeaderViewBinding binding_headerView = DealerHeaderViewBinding.bind(headerView);

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.results_item_list;
      RecyclerView resultsItemList = ViewBindings.findChildViewById(rootView, id);
      if (resultsItemList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the top view of the tree is a
      // ConstraintLayout.
      return new FragmentDealerProfileBinding((ConstraintLayout) rootView, binding_ctaLayout,
          binding_headerView, nested, resultsItemList);
    }
    // The numeric id is turned into its resource name for the message; for example, the message
    // ends in id/cta_layout when the include with that id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
