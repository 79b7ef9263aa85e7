/*
 * Binds the dealer header: name, address, image, contact and direction buttons, five dividers, and
 * four included sections that each get their own binding. bind walks the IDs in a fixed sequence,
 * finding and null-checking plain views and handing each included section's view to that section's
 * own bind. A gap inside a section therefore surfaces from the nested call. The result is built
 * only when every lookup succeeds, and then the root is cast to ConstraintLayout.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class DealerHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding, not a view. The included section's children are reached through it, and its
   * root is the view found under about_us.
   */
  @NonNull
  public final AdditionalInfoLayoutBinding aboutUs;

  @NonNull
  public final TextView allStock;

  @NonNull
  public final TextView dealerAddress;

  @NonNull
  public final TextView dealerName;

  /**
   * Built by SearchResultsToolbarBinding.bind from the view found by dealer_profile_sub_bar, so
   * that method decides what the view must contain.
   */
  @NonNull
  public final SearchResultsToolbarBinding dealerProfileSubBar;

  @NonNull
  public final Button dealerWebsite;

  /**
   * The five dividers are typed as plain View, so any widget class with these IDs passes.
   */
  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final Button getDirections;

  @NonNull
  public final TextView getInTouch;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final DealerOpeningHoursBinding openingHours;

  @NonNull
  public final Button phoneDealer;

  @NonNull
  public final DealerViewOnMapBinding viewOnMap;

  private DealerHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoLayoutBinding aboutUs, @NonNull TextView allStock,
      @NonNull TextView dealerAddress, @NonNull TextView dealerName,
      @NonNull SearchResultsToolbarBinding dealerProfileSubBar, @NonNull Button dealerWebsite,
      @NonNull View dividerFive, @NonNull View dividerFour, @NonNull View dividerOne,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull Button getDirections,
      @NonNull TextView getInTouch, @NonNull ImageView imageview,
      @NonNull DealerOpeningHoursBinding openingHours, @NonNull Button phoneDealer,
      @NonNull DealerViewOnMapBinding viewOnMap) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.allStock = allStock;
    this.dealerAddress = dealerAddress;
    this.dealerName = dealerName;
    this.dealerProfileSubBar = dealerProfileSubBar;
    this.dealerWebsite = dealerWebsite;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.getDirections = getDirections;
    this.getInTouch = getInTouch;
    this.imageview = imageview;
    this.openingHours = openingHours;
    this.phoneDealer = phoneDealer;
    this.viewOnMap = viewOnMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the header inflates whatever its layout includes, and bind then requires all four
    // included sections to be present.
    View root = inflater.inflate(R.layout.dealer_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // On any break the flow skips the constructor and reaches the throw below, which reports the
    // ID held in id at that moment.
    missingId: {
      id = R.id.about_us;
      View aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }
      // The section is bound right after its root is found. A missing child inside it throws here,
      // from the nested bind, before all_stock is even looked up.
      AdditionalInfoLayoutBinding binding = AdditionalInfoLayoutBinding.bind(aboutUs);

      id = R.id.all_stock;
      TextView allStock = ViewBindings.findChildViewById(rootView, id);
      if (allStock == null) {
        break missingId;
      }

      id = R.id.dealer_address;
      TextView dealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerAddress == null) {
        break missingId;
      }

      id = R.id.dealer_name;
      TextView dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      id = R.id.dealer_profile_sub_bar;
      View dealerProfileSubBar = ViewBindings.findChildViewById(rootView, id);
      if (dealerProfileSubBar == null) {
        break missingId;
      }
      // Any exception SearchResultsToolbarBinding.bind throws propagates from this call, not from
      // this method's missing-ID throw.
      SearchResultsToolbarBinding binding_1 = SearchResultsToolbarBinding.bind(dealerProfileSubBar);

      id = R.id.dealer_website;
      Button dealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsite == null) {
        break missingId;
      }

      id = R.id.divider_five;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.get_directions;
      Button getDirections = ViewBindings.findChildViewById(rootView, id);
      if (getDirections == null) {
        break missingId;
      }

      id = R.id.get_in_touch;
      TextView getInTouch = ViewBindings.findChildViewById(rootView, id);
      if (getInTouch == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // The same ID names a TextView inside DealerOpeningHoursBinding. Here the found view goes to
      // DealerOpeningHoursBinding.bind, which casts it to ConstraintLayout, so it has to be the
      // section's root rather than that TextView.
      id = R.id.opening_hours;
      View openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }
      DealerOpeningHoursBinding binding_2 = DealerOpeningHoursBinding.bind(openingHours);

      id = R.id.phone_dealer;
      Button phoneDealer = ViewBindings.findChildViewById(rootView, id);
      if (phoneDealer == null) {
        break missingId;
      }

      id = R.id.view_on_map;
      View viewOnMap = ViewBindings.findChildViewById(rootView, id);
      if (viewOnMap == null) {
        break missingId;
      }
      // Last lookup; only after it succeeds are the three nested bindings and the plain views
      // combined.
      DealerViewOnMapBinding binding_3 = DealerViewOnMapBinding.bind(viewOnMap);

      // Arguments follow the constructor's field order. binding, binding_1, binding_2 and
      // binding_3 stand for about_us, the sub bar, opening hours and view on map.
      return new DealerHeaderViewBinding((ConstraintLayout) rootView, binding, allStock,
          dealerAddress, dealerName, binding_1, dealerWebsite, dividerFive, dividerFour, dividerOne,
          dividerThree, dividerTwo, getDirections, getInTouch, imageview, binding_2, phoneDealer,
          binding_3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
