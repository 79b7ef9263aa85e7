/*
 * Binds the fragment_search layout: a filter pager, a filter tab layout and the root
 * ConstraintLayout. The root is exposed both through getRoot and through the fragmentSearch field.
 * Both inflate overloads end in bind, which looks up the pager and the tabs by id and throws a
 * NullPointerException naming the first one absent. The root is cast to ConstraintLayout rather
 * than looked up.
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

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 filterPager;

  @NonNull
  public final TabLayout filterTabLayout;

  /**
   * Refers to the same object as rootView; both are set from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout fragmentSearch;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 filterPager,
      @NonNull TabLayout filterTabLayout, @NonNull ConstraintLayout fragmentSearch) {
    this.rootView = rootView;
    this.filterPager = filterPager;
    this.filterTabLayout = filterTabLayout;
    this.fragmentSearch = fragmentSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; manual attachment follows and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before filter_tab_layout, so when both are missing the message names filter_pager.
      id = R.id.filter_pager;
      ViewPager2 filterPager = ViewBindings.findChildViewById(rootView, id);
      if (filterPager == null) {
        break missingId;
      }

      id = R.id.filter_tab_layout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      // The root's own id cannot be found by the child search, which looks only beneath the root,
      // so the root itself is cast and stored.
      ConstraintLayout fragmentSearch = (ConstraintLayout) rootView;

      return new FragmentSearchBinding((ConstraintLayout) rootView, filterPager, filterTabLayout,
          fragmentSearch);
    }
    // Builds the message from the id that failed last, giving a readable resource name instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
