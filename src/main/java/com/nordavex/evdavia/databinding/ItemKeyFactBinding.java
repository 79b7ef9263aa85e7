/*
 * Gives typed access to the container, image and value text of the item_key_fact layout. inflate
 * builds the tree from the layout and delegates to bind. bind finds the three children one after
 * another under the root and builds the binding only if all are present. A missing child ends the
 * labelled block early, and the resource name of the ID being searched for at that moment becomes
 * the exception message.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class ItemKeyFactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This container and keyFactImageView are looked up independently under the root; bind checks
   * neither view's position relative to the other.
   */
  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final ImageView keyFactImageView;

  @NonNull
  public final TextView keyFactValue;

  private ItemKeyFactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imageViewLayout, @NonNull ImageView keyFactImageView,
      @NonNull TextView keyFactValue) {
    this.rootView = rootView;
    this.imageViewLayout = imageViewLayout;
    this.keyFactImageView = keyFactImageView;
    this.keyFactValue = keyFactValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyFactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyFactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view yet. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_key_fact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyFactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The order matters only for the error. For example, if keyFactImageView and keyFactValue
      // were both missing, keyFactImageView is the one reported, because the search stops at the
      // first null.
      id = R.id.imageViewLayout;
      LinearLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemKeyFactBinding((ConstraintLayout) rootView, imageViewLayout, keyFactImageView,
          keyFactValue);
    }
    // Only reachable through a break, so id always holds a real ID from R rather than its
    // uninitialised state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
