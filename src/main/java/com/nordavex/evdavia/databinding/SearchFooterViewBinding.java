/*
 * Binds search_footer_view, a ConstraintLayout root that wraps one plain View with the ID footer.
 * inflate creates the tree, optionally attaches it, then calls bind. bind checks for footer and
 * builds the holder.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SearchFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods; bind makes no cast to a subclass.
   */
  @NonNull
  public final View footer;

  private SearchFooterViewBinding(@NonNull ConstraintLayout rootView, @NonNull View footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the footer layout's root and not the parent.
    View root = inflater.inflate(R.layout.search_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFooterViewBinding bind(@NonNull View rootView) {
    // With a single required view, a direct check replaces the labelled block. The message still
    // reads e.g. "Missing required view with ID: com.nordavex.evdavia:id/footer".
    int id = R.id.footer;
    View footer = ViewBindings.findChildViewById(rootView, id);
    if (footer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast follows the footer check, so a wrongly typed root throws ClassCastException
    // only when footer is present.
    return new SearchFooterViewBinding((ConstraintLayout) rootView, footer);
  }
}
