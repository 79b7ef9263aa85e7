/*
 * Gives typed access to the Google Mobile Ads AdManagerAdView in the mpu_layout layout. inflate
 * creates the tree and hands it to bind. bind looks up the ad view under the root and wraps both
 * in a binding. If the ad view is absent, bind throws with R.id.adView's resource name. This
 * binding only resolves the view; it does not configure or load an ad.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.nordavex.evdavia.R;

public final class MpuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once bind has returned; any ad setup is done by the caller on this view.
   */
  @NonNull
  public final AdManagerAdView adView;

  private MpuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AdManagerAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the layout params, while attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mpu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpuLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // adView is the only required view, so it is the only ID that can be reported.
      id = R.id.adView;
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new MpuLayoutBinding((RelativeLayout) rootView, adView);
    }
    // Reached only when adView was not found, so id is R.id.adView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
