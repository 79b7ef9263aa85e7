/*
 * Binds only the root of the fragment_fpa_trade_in layout, reachable through getRoot, with no
 * child references. Inflation and direct binding both end in bind, which refuses null and casts
 * the root to ConstraintLayout.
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

public final class FragmentFpaTradeInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFpaTradeInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFpaTradeInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFpaTradeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout params here; attachment follows below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_fpa_trade_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFpaTradeInBinding bind(@NonNull View rootView) {
    // Without this check a null root would survive the cast, since casting null does not throw,
    // and produce an empty binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFpaTradeInBinding((ConstraintLayout) rootView);
  }
}
