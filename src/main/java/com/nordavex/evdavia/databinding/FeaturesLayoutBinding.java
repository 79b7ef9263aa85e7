/*
 * Binds a features layout to its description and title text views, its featured_items container
 * and an icon that is declared as a TextView. Both inflate overloads end in bind. bind finds each
 * child by id in the order the fields are declared and throws for the first one it cannot find.
 * The ConstraintLayout root is stored both as rootView and as featuresLayout.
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

public final class FeaturesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featuredDescription;

  @NonNull
  public final TextView featuredItemTitle;

  /**
   * A child container found by id, unlike featuresLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout featuredItems;

  /**
   * The same object as rootView, so there are two references to the root.
   */
  @NonNull
  public final ConstraintLayout featuresLayout;

  @NonNull
  public final TextView icon;

  private FeaturesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featuredDescription, @NonNull TextView featuredItemTitle,
      @NonNull ConstraintLayout featuredItems, @NonNull ConstraintLayout featuresLayout,
      @NonNull TextView icon) {
    this.rootView = rootView;
    this.featuredDescription = featuredDescription;
    this.featuredItemTitle = featuredItemTitle;
    this.featuredItems = featuredItems;
    this.featuresLayout = featuresLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's root; attaching, if
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.features_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, with id naming that view; reaching
    // the return means all three looked-up children exist.
    missingId: {
      id = R.id.featured_description;
      TextView featuredDescription = ViewBindings.findChildViewById(rootView, id);
      if (featuredDescription == null) {
        break missingId;
      }

      id = R.id.featured_item_title;
      TextView featuredItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemTitle == null) {
        break missingId;
      }

      id = R.id.featured_items;
      ConstraintLayout featuredItems = ViewBindings.findChildViewById(rootView, id);
      if (featuredItems == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById does not match the
      // root view itself.
      ConstraintLayout featuresLayout = (ConstraintLayout) rootView;

      // icon is looked up as a TextView, so the view with this id must be a TextView or a subclass
      // of it.
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as featuresLayout.
      return new FeaturesLayoutBinding((ConstraintLayout) rootView, featuredDescription,
          featuredItemTitle, featuredItems, featuresLayout, icon);
    }
    // Example: if featured_items is absent, id equals R.id.featured_items, the icon lookup never
    // runs, and the message names featured_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
