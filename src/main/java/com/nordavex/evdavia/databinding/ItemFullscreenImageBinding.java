/*
 * Binds a full-screen image item: a ConstraintLayout root holding a PhotoView from the chrisbanes
 * photoview library and a TextView for the image count. Both inflate overloads build the layout
 * and pass it to bind. bind checks image_count and then photoView, and throws naming the first one
 * missing.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.nordavex.evdavia.R;

public final class ItemFullscreenImageBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView imageCount;

  @NonNull public final PhotoView photoView;

  private ItemFullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageCount, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.imageCount = imageCount;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.photoView;
      // The generic result is cast to PhotoView at this assignment, so a view with this id of
      // another type throws ClassCastException here rather than breaking out.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is checked only
      // after both children were found.
      return new ItemFullscreenImageBinding((ConstraintLayout) rootView, imageCount, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
