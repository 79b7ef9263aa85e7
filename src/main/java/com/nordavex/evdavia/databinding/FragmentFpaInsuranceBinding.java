/*
 * Holds the root of the fragment_fpa_insurance layout and gives no child fields, only getRoot.
 * Each inflate path inflates the layout and hands the root to bind, which checks it for null and
 * casts it to ConstraintLayout.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavex.evdavia.R;

public final class FragmentFpaInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFpaInsuranceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFpaInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFpaInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_fpa_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFpaInsuranceBinding bind(@NonNull View rootView) {
    // Needed because a null root would pass the cast below unchanged; a non-null root of another
    // type fails there with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFpaInsuranceBinding((ConstraintLayout) rootView);
  }
}
