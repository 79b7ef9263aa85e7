/*
 * Gives typed access to the WebView inside the item_fullscreen_video layout, so callers do not
 * have to look it up by ID. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves the WebView once and throws with the missing ID's resource name if it is absent. The
 * constructor is private, so bind is the only way a binding gets created.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class ItemFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to R.id.youtubeWebView and never null once bind has returned.
   */
  @NonNull
  public final WebView youtubeWebView;

  private ItemFullscreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull WebView youtubeWebView) {
    this.rootView = rootView;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attachment stays false here. When
    // attachToParent is true, the parent must be non-null and the view is added explicitly on the
    // next lines.
    View root = inflater.inflate(R.layout.item_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.youtubeWebView;
      WebView youtubeWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemFullscreenVideoBinding((FrameLayout) rootView, youtubeWebView);
    }
    // Reached only by the break above; id still holds the ID that failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
