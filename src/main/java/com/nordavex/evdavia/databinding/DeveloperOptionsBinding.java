/*
 * Binds a developer-options layout to its QA Switch and its title text view, which sit under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind requires both views and checks
 * qa_switch first, so a layout missing both is reported as missing qa_switch.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class DeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A framework android.widget.Switch. Its checked state is read and set through the usual
   * CompoundButton methods.
   */
  @NonNull
  public final Switch qaSwitch;

  @NonNull
  public final TextView title;

  private DeveloperOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Switch qaSwitch,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.qaSwitch = qaSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated ConstraintLayout rather than the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.qa_switch;
      Switch qaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (qaSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here and only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, but only after both child lookups have succeeded.
      return new DeveloperOptionsBinding((ConstraintLayout) rootView, qaSwitch, title);
    }
    // Example: for a layout without title, id is R.id.title and the message ends with a name such
    // as com.nordavex.evdavia:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
