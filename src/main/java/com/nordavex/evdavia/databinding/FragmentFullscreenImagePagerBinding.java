/*
 * Gives typed access to the single pager of the fragment_fullscreen_image_pager layout, whose root
 * is a FrameLayout. Both inflate overloads end in bind, which looks up the pager by id. If the
 * pager is absent, bind throws a NullPointerException naming that id.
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

public final class FragmentFullscreenImagePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child bound; the generic lookup in bind returns it already typed as ViewPager2.
   */
  @NonNull
  public final ViewPager2 fullscreenViewPager;

  private FragmentFullscreenImagePagerBinding(@NonNull FrameLayout rootView,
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
  public static FragmentFullscreenImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is separate and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_fullscreen_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreenViewPager;
      ViewPager2 fullscreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the pager was found; a root of another type throws
      // ClassCastException here.
      return new FragmentFullscreenImagePagerBinding((FrameLayout) rootView,
          fullscreenViewPager);
    }
    // Only one id is checked, so whenever this line runs the message names fullscreenViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
