/*
 * Binds the spec_item_card layout, a ConstraintLayout root with three TextViews for description,
 * text and title. Inflation hands the new tree to bind, which looks the three up in that order. If
 * one is absent, bind throws a NullPointerException naming its resource entry instead of returning
 * a partly filled binding.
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

import com.nordavex.evdavia.R;

public final class SpecItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  private SpecItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDescription,
      @NonNull TextView itemText, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of the flag so the card root reaches bind; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.spec_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecItemCardBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id set to the ID that failed. For example, it holds item_text when
    // item_description exists but item_text does not, and the later item_title check is then not
    // run.
    missingId: {
      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SpecItemCardBinding((ConstraintLayout) rootView, itemDescription, itemText,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
