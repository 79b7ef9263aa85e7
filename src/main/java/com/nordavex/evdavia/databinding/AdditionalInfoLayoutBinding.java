/*
 * Binds the additional-info block, a title, a description and an expand button inside a
 * ConstraintLayout. It can be inflated on its own, or bind can wrap a view that already exists
 * elsewhere; the dealer header binding does the latter for its about-us section. Any missing child
 * stops construction with an exception naming that child's resource.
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

import com.google.android.material.button.MaterialButton;
import com.nordavex.evdavia.R;

public final class AdditionalInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfoDesc;

  /**
   * Assigning the lookup result to a MaterialButton inserts a cast. A view with this ID but of
   * another class throws ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final MaterialButton additionalInfoExpand;

  @NonNull
  public final TextView additionalInfoTitle;

  private AdditionalInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoDesc, @NonNull MaterialButton additionalInfoExpand,
      @NonNull TextView additionalInfoTitle) {
    this.rootView = rootView;
    this.additionalInfoDesc = additionalInfoDesc;
    this.additionalInfoExpand = additionalInfoExpand;
    this.additionalInfoTitle = additionalInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order description, expand, title. When several are absent, the
      // message names the first of these, not the first field declared.
      id = R.id.additional_info_desc;
      TextView additionalInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoDesc == null) {
        break missingId;
      }

      id = R.id.additional_info_expand;
      MaterialButton additionalInfoExpand = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoExpand == null) {
        break missingId;
      }

      id = R.id.additional_info_title;
      TextView additionalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTitle == null) {
        break missingId;
      }

      return new AdditionalInfoLayoutBinding((ConstraintLayout) rootView, additionalInfoDesc,
          additionalInfoExpand, additionalInfoTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names that one
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
