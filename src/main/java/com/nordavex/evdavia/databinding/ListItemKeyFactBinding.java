/*
 * Gives typed access to the image and value text of the list_item_key_fact layout, which is used
 * as a list row. inflate builds the tree, optionally adds it to a parent and passes it to bind.
 * bind finds the image and then the value text under the root. If both are present it wraps them
 * with the root; otherwise it throws with the resource name of the first ID that was not found.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class ListItemKeyFactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same R.id.keyFactImageView ID that ItemKeyFactBinding uses, but bound in this
   * separate layout.
   */
  @NonNull
  public final ImageView keyFactImageView;

  @NonNull
  public final TextView keyFactValue;

  private ListItemKeyFactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView keyFactImageView, @NonNull TextView keyFactValue) {
    this.rootView = rootView;
    this.keyFactImageView = keyFactImageView;
    this.keyFactValue = keyFactValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKeyFactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKeyFactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent non-null and attachToRoot false, the row gets the parent's layout params and is
    // not added to it. That suits the usual false argument for list rows.
    View root = inflater.inflate(R.layout.list_item_key_fact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKeyFactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // keyFactImageView is checked first; if it and keyFactValue are both missing, only
      // keyFactImageView appears in the message.
      id = R.id.keyFactImageView;
      ImageView keyFactImageView = ViewBindings.findChildViewById(rootView, id);
      if (keyFactImageView == null) {
        break missingId;
      }

      id = R.id.keyFactValue;
      TextView keyFactValue = ViewBindings.findChildViewById(rootView, id);
      if (keyFactValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before the binding is built.
      return new ListItemKeyFactBinding((ConstraintLayout) rootView, keyFactImageView, keyFactValue);
    }
    // Uses the id left by the failed lookup to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
