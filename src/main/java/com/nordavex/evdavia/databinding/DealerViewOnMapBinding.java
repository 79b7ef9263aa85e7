/*
 * Binds a small layout that has a constraint-layout root and one text view with the id
 * dealer_page. Both inflate overloads end in bind, which requires that text view under the root
 * and throws a NullPointerException naming its id if it is absent. The root is stored twice, as
 * rootView and as dealerPageLayout.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class DealerViewOnMapBinding implements ViewBinding {
  /**
   * The same object as dealerPageLayout, and the object returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dealerPage;

  @NonNull
  public final ConstraintLayout dealerPageLayout;

  private DealerViewOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dealerPage, @NonNull ConstraintLayout dealerPageLayout) {
    this.rootView = rootView;
    this.dealerPage = dealerPage;
    this.dealerPageLayout = dealerPageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerViewOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerViewOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which is what bind
    // expects. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dealer_view_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerViewOnMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only dealer_page is searched for. findChildViewById looks below the root and returns null
      // on a miss.
      id = R.id.dealer_page;
      TextView dealerPage = ViewBindings.findChildViewById(rootView, id);
      if (dealerPage == null) {
        break missingId;
      }

      // The root is cast rather than found by id. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout dealerPageLayout = (ConstraintLayout) rootView;

      return new DealerViewOnMapBinding((ConstraintLayout) rootView, dealerPage, dealerPageLayout);
    }
    // id can only hold R.id.dealer_page here, because that is the only lookup that can break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
