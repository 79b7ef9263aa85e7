/*
 * Binds the save_advert_layout screen: an empty-state text, a search button and the RecyclerView
 * of saved adverts, all under a ConstraintLayout root. Callers either inflate through this class,
 * which then calls bind, or call bind on an existing root. Either way bind checks every required
 * child before constructing the holder. The fields are final, so one binding refers to a single
 * view tree for its whole life.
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

public final class SaveAdvertLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySaveText;

  @NonNull
  public final Button homeSearchButton;

  @NonNull
  public final RecyclerView savedAdvertItemList;

  private SaveAdvertLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySaveText, @NonNull Button homeSearchButton,
      @NonNull RecyclerView savedAdvertItemList) {
    this.rootView = rootView;
    this.emptySaveText = emptySaveText;
    this.homeSearchButton = homeSearchButton;
    this.savedAdvertItemList = savedAdvertItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveAdvertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveAdvertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always passes false as attachToRoot, so bind receives the layout root rather than
    // the parent. Binding the parent would make the lookups search the wrong tree.
    View root = inflater.inflate(R.layout.save_advert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAdvertLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A missing empty_save_text ends the search at once, so later
    // views are not checked and the error names only that first absent ID.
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

      id = R.id.saved_advert_item_list;
      RecyclerView savedAdvertItemList = ViewBindings.findChildViewById(rootView, id);
      if (savedAdvertItemList == null) {
        break missingId;
      }

      // The root cast comes last, so a wrongly typed root is reported only after all three
      // children have been found.
      return new SaveAdvertLayoutBinding((ConstraintLayout) rootView, emptySaveText,
          homeSearchButton, savedAdvertItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
