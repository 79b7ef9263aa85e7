/*
 * Binds the dealer opening-hours section: two TextViews and a RecyclerView inside a
 * ConstraintLayout root. It serves both a standalone inflate and the dealer header, which passes
 * the included section's root to bind. Lookups go list, open_hours_text, opening_hours, and the
 * first absent one is named in the thrown exception.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class DealerOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the root; bind fills both from one cast of the given view.
   */
  @NonNull
  public final ConstraintLayout dealerOpeningHoursLayout;

  @NonNull
  public final RecyclerView openHoursList;

  @NonNull
  public final TextView openHoursText;

  @NonNull
  public final TextView openingHours;

  private DealerOpeningHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dealerOpeningHoursLayout, @NonNull RecyclerView openHoursList,
      @NonNull TextView openHoursText, @NonNull TextView openingHours) {
    this.rootView = rootView;
    this.dealerOpeningHoursLayout = dealerOpeningHoursLayout;
    this.openHoursList = openHoursList;
    this.openHoursText = openHoursText;
    this.openingHours = openingHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dealer_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerOpeningHoursBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-ID exception.
      ConstraintLayout dealerOpeningHoursLayout = (ConstraintLayout) rootView;

      id = R.id.openHoursList;
      RecyclerView openHoursList = ViewBindings.findChildViewById(rootView, id);
      if (openHoursList == null) {
        break missingId;
      }

      id = R.id.open_hours_text;
      TextView openHoursText = ViewBindings.findChildViewById(rootView, id);
      if (openHoursText == null) {
        break missingId;
      }

      // The header layout uses this ID for the section itself. ViewBindings.findChildViewById
      // searches only the root's children and their descendants, so the root's own ID does not
      // satisfy this lookup, and a TextView with that ID must exist inside.
      id = R.id.opening_hours;
      TextView openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      return new DealerOpeningHoursBinding((ConstraintLayout) rootView, dealerOpeningHoursLayout,
          openHoursList, openHoursText, openingHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
