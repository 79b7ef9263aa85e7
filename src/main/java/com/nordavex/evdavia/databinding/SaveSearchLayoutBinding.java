/*
 * Binds save_search_layout: an empty-state text, a search button and the RecyclerView listing
 * saved searches, under a ConstraintLayout root. inflate creates the tree, attaches it only on
 * request, and passes the root to bind. bind resolves the three children in order and either
 * builds the immutable holder or throws NullPointerException naming the first missing ID.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class SaveSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySaveText;

  @NonNull
  public final Button homeSearchButton;

  @NonNull
  public final RecyclerView savedSearchItemList;

  private SaveSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySaveText, @NonNull Button homeSearchButton,
      @NonNull RecyclerView savedSearchItemList) {
    this.rootView = rootView;
    this.emptySaveText = emptySaveText;
    this.homeSearchButton = homeSearchButton;
    this.savedSearchItemList = savedSearchItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root even when a parent is given, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.save_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If empty_save_text and home_search_button are found but saved_search_item_list is not, id is
    // left at R.id.saved_search_item_list and the message names that list.
    missingId: {
      id = R.id.empty_save_text;
      TextView emptySaveText = ViewBindings.findChildViewById(rootView, id);
      if (emptySaveText == null) {
        break missingId;
      }

      id = R.id.home_search_button;
      Button homeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchButton == null) {
        break missingId;
      }

      id = R.id.saved_search_item_list;
      RecyclerView savedSearchItemList = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchItemList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all the child lookups have passed.
      return new SaveSearchLayoutBinding((ConstraintLayout) rootView, emptySaveText,
          homeSearchButton, savedSearchItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
