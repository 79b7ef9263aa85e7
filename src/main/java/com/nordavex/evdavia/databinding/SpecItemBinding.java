/*
 * Binds the spec_item layout: a ConstraintLayout root holding an icon text, a title and a
 * RecyclerView. bind checks the children in the order icon, list, title and throws naming the
 * first absent ID. The root is cast rather than looked up, and is stored twice, as getRoot and as
 * specItemLayout, which are the same object.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SpecItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final ConstraintLayout specItemLayout;

  @NonNull
  public final RecyclerView specItemList;

  @NonNull
  public final TextView specItemTitle;

  private SpecItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon,
      @NonNull ConstraintLayout specItemLayout, @NonNull RecyclerView specItemList,
      @NonNull TextView specItemTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.specItemLayout = specItemLayout;
    this.specItemList = specItemList;
    this.specItemTitle = specItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not parent. Attaching
    // happens only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.spec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root's own view is taken by
      // casting. This cast throws ClassCastException if the layout root changes type.
      ConstraintLayout specItemLayout = (ConstraintLayout) rootView;

      // The resource name keeps its capital L, so the message for a missing list reads
      // id/spec_item_List.
      id = R.id.spec_item_List;
      RecyclerView specItemList = ViewBindings.findChildViewById(rootView, id);
      if (specItemList == null) {
        break missingId;
      }

      id = R.id.spec_item_title;
      TextView specItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (specItemTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so no field is null.
      return new SpecItemBinding((ConstraintLayout) rootView, icon, specItemLayout, specItemList,
          specItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
