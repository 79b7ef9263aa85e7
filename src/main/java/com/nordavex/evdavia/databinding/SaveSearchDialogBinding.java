/*
 * Holds the views of the save_search_dialog layout: two titles, a text field with a separate
 * TextInputLayout, a save button and a RecyclerView for filters. inflate produces the tree and
 * delegates to bind. bind resolves the six children in a fixed order and throws
 * NullPointerException naming the first absent ID, so a returned binding has every field set. The
 * root ConstraintLayout is kept privately and exposed through getRoot.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavex.evdavia.R;

public final class SaveSearchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterListTitle;

  /**
   * Found under its own ID, separately from searchNameInput. The two are distinct fields, and each
   * must exist under the root.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final Button saveSearchButton;

  @NonNull
  public final RecyclerView saveSearchFilterListRecycler;

  @NonNull
  public final TextInputLayout searchNameInput;

  @NonNull
  public final TextView searchNameTitle;

  private SaveSearchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterListTitle, @NonNull TextInputEditText name,
      @NonNull Button saveSearchButton, @NonNull RecyclerView saveSearchFilterListRecycler,
      @NonNull TextInputLayout searchNameInput, @NonNull TextView searchNameTitle) {
    this.rootView = rootView;
    this.filterListTitle = filterListTitle;
    this.name = name;
    this.saveSearchButton = saveSearchButton;
    this.saveSearchFilterListRecycler = saveSearchFilterListRecycler;
    this.searchNameInput = searchNameInput;
    this.searchNameTitle = searchNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment depends solely on
    // attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.save_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveSearchDialogBinding bind(@NonNull View rootView) {
    int id;
    // The break can come from any of the six lookups. For example, if the first three are found
    // but save_search_filter_list_recycler is not, id still holds that ID when control leaves the
    // block, and the two later views are never searched.
    missingId: {
      id = R.id.filter_list_title;
      TextView filterListTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterListTitle == null) {
        break missingId;
      }

      // Matching is by numeric resource ID. If several views under the root share R.id.name, the
      // lookup returns the first one it reaches.
      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_search_button;
      Button saveSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchButton == null) {
        break missingId;
      }

      id = R.id.save_search_filter_list_recycler;
      RecyclerView saveSearchFilterListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchFilterListRecycler == null) {
        break missingId;
      }

      id = R.id.search_name_input;
      TextInputLayout searchNameInput = ViewBindings.findChildViewById(rootView, id);
      if (searchNameInput == null) {
        break missingId;
      }

      id = R.id.search_name_title;
      TextView searchNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchNameTitle == null) {
        break missingId;
      }

      // The root is cast only once every child lookup has passed. A root that is not a
      // ConstraintLayout then fails with ClassCastException rather than the missing-view message.
      return new SaveSearchDialogBinding((ConstraintLayout) rootView, filterListTitle, name,
          saveSearchButton, saveSearchFilterListRecycler, searchNameInput, searchNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
