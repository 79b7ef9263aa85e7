/*
 * Wraps the views of the popular_search_item layout so callers reach them as typed fields instead
 * of repeated view lookups. Both inflate overloads build the view tree and hand its root to bind,
 * which can also be called on a root inflated elsewhere. bind looks up each required child in a
 * fixed order and throws if one is absent, so a returned binding has every field set. The root
 * ConstraintLayout is held privately for getRoot and also exposed as recommendedItem, so both
 * refer to one object.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.nordavex.evdavia.R;

public final class PopularSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout recommendedItem;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final TextView shadow;

  private PopularSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull ConstraintLayout recommendedItem,
      @NonNull TextView recommendedTitle, @NonNull TextView shadow) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recommendedItem = recommendedItem;
    this.recommendedTitle = recommendedTitle;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's own
    // layout_width and layout_height are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it.
    // attachToRoot is false, so the call returns the layout's own root, and attaching is left to
    // the step below.
    View root = inflater.inflate(R.layout.popular_search_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried. The exception therefore names the first missing view in
    // lookup order, e.g. "Missing required view with ID: com.nordavex.evdavia:id/shadow".
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The layout's root is the recommended_item view itself, so it is cast rather than searched
      // for. A root of any other type fails here with ClassCastException, before the remaining
      // lookups run.
      ConstraintLayout recommendedItem = (ConstraintLayout) rootView;

      id = R.id.recommended_title;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      TextView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new PopularSearchItemBinding((ConstraintLayout) rootView, imageView, recommendedItem,
          recommendedTitle, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
