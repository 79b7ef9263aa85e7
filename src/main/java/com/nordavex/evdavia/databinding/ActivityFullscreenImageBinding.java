/*
 * Inflates or wraps the full-screen image layout and exposes its view pager as a typed field. Both
 * inflate overloads end in bind, which finds the one required pager under the root and throws at
 * once if the layout lacks it.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nordavex.evdavia.R;

public final class ActivityFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 fullscreenViewPager;

  private ActivityFullscreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 fullscreenViewPager) {
    this.rootView = rootView;
    this.fullscreenViewPager = fullscreenViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching, if asked for, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw, whose message uses the ID
    // last stored in id.
    missingId: {
      id = R.id.fullscreenViewPager;
      ViewPager2 fullscreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewPager == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast fails.
      return new ActivityFullscreenImageBinding((FrameLayout) rootView, fullscreenViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
