/*
 * Exposes the views of the fragment_home layout under a ScrollView root: an included search
 * section with its own binding, two image views and a recycler list. Both inflate overloads lead
 * to bind. bind checks four ids in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise it returns a binding whose final fields point into that one tree.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the received view to ScrollView only after all four children were
   * found.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Wraps the included home_search layout, so its inner views are reached through this nested
   * binding rather than directly.
   */
  @NonNull
  public final HomeSearchLayoutBinding homeSearch;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView partnerBanner;

  @NonNull
  public final RecyclerView recommendedRecycler;

  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull HomeSearchLayoutBinding homeSearch, @NonNull ImageView logo,
      @NonNull ImageView partnerBanner, @NonNull RecyclerView recommendedRecycler) {
    this.rootView = rootView;
    this.homeSearch = homeSearch;
    this.logo = logo;
    this.partnerBanner = partnerBanner;
    this.recommendedRecycler = recommendedRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params for the root; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order home_search, logo, partner_banner, recommended_recycler; if logo is
    // missing, id holds R.id.logo at the break, and partner_banner is never searched.
    missingId: {
      id = R.id.home_search;
      View homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }
      HomeSearchLayoutBinding binding_homeSearch = HomeSearchLayoutBinding.bind(homeSearch);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.partner_banner;
      ImageView partnerBanner = ViewBindings.findChildViewById(rootView, id);
      if (partnerBanner == null) {
        break missingId;
      }

      id = R.id.recommended_recycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ScrollView) rootView, binding_homeSearch, logo, partnerBanner,
          recommendedRecycler);
    }
    // Converts the last attempted id to its resource name so the exception message identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
