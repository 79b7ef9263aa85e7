/*
 * Binds the fragment_save layout, exposing a pager and a tab layout under a ConstraintLayout root.
 * Both inflate overloads route through bind, which checks the pager first and the tab layout
 * second. If either is absent, bind throws a NullPointerException with the missing id's name. The
 * binding only holds the two views; any link between tabs and pages must be set up by the caller.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nordavex.evdavia.R;

public final class FragmentSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paging view for the screen's content; nothing in this class connects it to saveTabLayout.
   */
  @NonNull
  public final ViewPager2 savePager;

  @NonNull
  public final TabLayout saveTabLayout;

  private FragmentSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 savePager,
      @NonNull TabLayout saveTabLayout) {
    this.rootView = rootView;
    this.savePager = savePager;
    this.saveTabLayout = saveTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes the parent only for layout params; attaching happens by hand and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveBinding bind(@NonNull View rootView) {
    int id;
    // If save_pager is missing the break happens before save_tab_layout is checked, so only the
    // first absent view is ever reported.
    missingId: {
      id = R.id.save_pager;
      ViewPager2 savePager = ViewBindings.findChildViewById(rootView, id);
      if (savePager == null) {
        break missingId;
      }

      id = R.id.save_tab_layout;
      TabLayout saveTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveTabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a missing view is reported before a
      // wrong root type would throw ClassCastException.
      return new FragmentSaveBinding((ConstraintLayout) rootView, savePager, saveTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
