/*
 * Binds the views of the fpa_dealer_layout resource: a button, four text views and a map view
 * inside a ConstraintLayout root. inflate creates the tree and hands its root to bind. bind can
 * also be called on an existing tree. bind finds each required child in a fixed order and stops
 * with a NullPointerException naming the first absent one, so callers either get every field
 * filled or no instance at all.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.nordavex.evdavia.R;

public final class FpaDealerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dealerAddress;

  @NonNull
  public final TextView dealerInfoDesc;

  @NonNull
  public final TextView dealerInfoTitle;

  @NonNull
  public final MapView dealerMapView;

  @NonNull
  public final TextView dealerPage;

  /**
   * Same object as rootView, exposed under the layout's own name.
   */
  @NonNull
  public final ConstraintLayout dealerSection;

  @NonNull
  public final TextView locationIcon;

  private FpaDealerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dealerAddress, @NonNull TextView dealerInfoDesc,
      @NonNull TextView dealerInfoTitle, @NonNull MapView dealerMapView,
      @NonNull TextView dealerPage, @NonNull ConstraintLayout dealerSection,
      @NonNull TextView locationIcon) {
    this.rootView = rootView;
    this.dealerAddress = dealerAddress;
    this.dealerInfoDesc = dealerInfoDesc;
    this.dealerInfoTitle = dealerInfoTitle;
    this.dealerMapView = dealerMapView;
    this.dealerPage = dealerPage;
    this.dealerSection = dealerSection;
    this.locationIcon = locationIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaDealerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied and the caller must add the
    // view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaDealerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned. The parent is
    // still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fpa_dealer_layout, parent, false);
    // A true flag with a null parent throws here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaDealerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.dealer_address;
      Button dealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerAddress == null) {
        break missingId;
      }

      id = R.id.dealer_info_desc;
      TextView dealerInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoDesc == null) {
        break missingId;
      }

      id = R.id.dealer_info_title;
      TextView dealerInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoTitle == null) {
        break missingId;
      }

      // This id is camel case while the others use underscores, so a rename in the layout must
      // keep this exact form or the lookup returns null.
      id = R.id.dealerMapView;
      MapView dealerMapView = ViewBindings.findChildViewById(rootView, id);
      if (dealerMapView == null) {
        break missingId;
      }

      id = R.id.dealer_page;
      TextView dealerPage = ViewBindings.findChildViewById(rootView, id);
      if (dealerPage == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because the root is not among the children the lookups search.
      // A non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout dealerSection = (ConstraintLayout) rootView;

      id = R.id.location_icon;
      TextView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      return new FpaDealerLayoutBinding((ConstraintLayout) rootView, dealerAddress, dealerInfoDesc,
          dealerInfoTitle, dealerMapView, dealerPage, dealerSection, locationIcon);
    }
    // Only a break leads here. Because lookups stop at the first null, id names that view. For
    // example, a missing dealer_page yields a message ending in
    // com.nordavex.evdavia:id/dealer_page, even if location_icon is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
