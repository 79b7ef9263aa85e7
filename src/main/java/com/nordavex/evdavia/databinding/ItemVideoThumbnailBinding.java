/*
 * Gives typed access to the VideoView and the WebView that both sit inside the
 * item_video_thumbnail layout. The inflate overloads create the view tree and pass it to bind.
 * bind requires both views to be present and builds the binding from them. The first view that
 * cannot be found stops the search, and its ID's resource name is thrown in a
 * NullPointerException. Both views are held together, so a caller must decide which one to show.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class ItemVideoThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final WebView youtubeWebView;

  private ItemVideoThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView thumbnailVideoView, @NonNull WebView youtubeWebView) {
    this.rootView = rootView;
    this.thumbnailVideoView = thumbnailVideoView;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater; attaching, when requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoThumbnailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // thumbnailVideoView is searched first, so a layout lacking both views reports
      // R.id.thumbnailVideoView.
      id = R.id.thumbnailVideoView;
      VideoView thumbnailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.youtubeWebView;
      WebView youtubeWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new ItemVideoThumbnailBinding((FrameLayout) rootView, thumbnailVideoView,
          youtubeWebView);
    }
    // id holds whichever lookup failed last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
