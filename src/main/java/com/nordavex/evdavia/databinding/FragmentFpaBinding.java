/*
 * Holds typed references to the views of the fragment_fpa layout so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, and callers may also call bind directly on
 * a root that is already inflated. bind finds each required child by id and wraps each included
 * sub-layout in its own binding object. It then builds the instance through the private
 * constructor. The fields are final and all point into the single tree returned by getRoot, so a
 * new tree needs a new binding.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nordavex.evdavia.R;

public final class FragmentFpaBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the received view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdditionalInfoLayoutBinding additionalInfo;

  @NonNull
  public final FpaSpecsCardLayoutBinding allSpecs;

  @NonNull
  public final FpaCtaLayoutBinding ctaLayout;

  @NonNull
  public final FpaDealerLayoutBinding dealerAbout;

  @NonNull
  public final FpaMainDetailsBinding fpaMainDetails;

  /**
   * fpaMpu and fpaMpu2 share one binding type, each wrapping a separate included view, fpa_mpu and
   * fpa_mpu2, so the two are configured independently.
   */
  @NonNull
  public final MpuLayoutBinding fpaMpu;

  @NonNull
  public final MpuLayoutBinding fpaMpu2;

  @NonNull
  public final ScrollView fpaScroll;

  /**
   * Same object as rootView, obtained by casting the root rather than by id lookup, because the
   * child search in bind only looks beneath the root, never at the root itself.
   */
  @NonNull
  public final ConstraintLayout fragmentFpa;

  @NonNull
  public final FpaInsuranceCardLayoutBinding insuranceCard;

  @NonNull
  public final RecyclerView keyFactsRecyclerView;

  @NonNull
  public final TextView listError;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TradeInLayoutBinding tradeInLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind after every required view was found, so in practice no argument is
   * null; the fields just hold references to the views in the tree.
   */
  private FragmentFpaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoLayoutBinding additionalInfo, @NonNull FpaSpecsCardLayoutBinding allSpecs,
      @NonNull FpaCtaLayoutBinding ctaLayout, @NonNull FpaDealerLayoutBinding dealerAbout,
      @NonNull FpaMainDetailsBinding fpaMainDetails, @NonNull MpuLayoutBinding fpaMpu,
      @NonNull MpuLayoutBinding fpaMpu2, @NonNull ScrollView fpaScroll,
      @NonNull ConstraintLayout fragmentFpa, @NonNull FpaInsuranceCardLayoutBinding insuranceCard,
      @NonNull RecyclerView keyFactsRecyclerView, @NonNull TextView listError,
      @NonNull ProgressBar loadingView, @NonNull TradeInLayoutBinding tradeInLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.allSpecs = allSpecs;
    this.ctaLayout = ctaLayout;
    this.dealerAbout = dealerAbout;
    this.fpaMainDetails = fpaMainDetails;
    this.fpaMpu = fpaMpu;
    this.fpaMpu2 = fpaMpu2;
    this.fpaScroll = fpaScroll;
    this.fragmentFpa = fragmentFpa;
    this.insuranceCard = insuranceCard;
    this.keyFactsRecyclerView = keyFactsRecyclerView;
    this.listError = listError;
    this.loadingView = loadingView;
    this.tradeInLayout = tradeInLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes from the XML get no parent to
   * produce layout params, which suits roots that are attached later.
   */
  @NonNull
  public static FragmentFpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so that inflate returns the layout's own root, not the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_fpa, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFpaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first absent id in
    // check order; for example, if additional_info is found but all_specs is not, the exception
    // names all_specs and no later id is checked.
    missingId: {
      id = R.id.additional_info;
      View additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }
      // The included sub-layout is wrapped in its own binding class, and its inner views are
      // reached through that field.
      AdditionalInfoLayoutBinding binding_additionalInfo = AdditionalInfoLayoutBinding.bind(additionalInfo);

      id = R.id.all_specs;
      View allSpecs = ViewBindings.findChildViewById(rootView, id);
      if (allSpecs == null) {
        break missingId;
      }
      FpaSpecsCardLayoutBinding binding_allSpecs = FpaSpecsCardLayoutBinding.bind(allSpecs);

      id = R.id.cta_layout;
      View ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }
      FpaCtaLayoutBinding binding_ctaLayout = FpaCtaLayoutBinding.bind(ctaLayout);

      id = R.id.dealer_about;
      View dealerAbout = ViewBindings.findChildViewById(rootView, id);
      if (dealerAbout == null) {
        break missingId;
      }
      FpaDealerLayoutBinding binding_dealerAbout = FpaDealerLayoutBinding.bind(dealerAbout);

      id = R.id.fpa_main_details;
      View fpaMainDetails = ViewBindings.findChildViewById(rootView, id);
      if (fpaMainDetails == null) {
        break missingId;
      }
      FpaMainDetailsBinding binding_fpaMainDetails = FpaMainDetailsBinding.bind(fpaMainDetails);

      id = R.id.fpa_mpu;
      View fpaMpu = ViewBindings.findChildViewById(rootView, id);
      if (fpaMpu == null) {
        break missingId;
      }
      MpuLayoutBinding binding_fpaMpu = MpuLayoutBinding.bind(fpaMpu);

      id = R.id.fpa_mpu2;
      View fpaMpu2 = ViewBindings.findChildViewById(rootView, id);
      if (fpaMpu2 == null) {
        break missingId;
      }
      MpuLayoutBinding binding_fpaMpu2 = MpuLayoutBinding.bind(fpaMpu2);

      id = R.id.fpa_scroll;
      ScrollView fpaScroll = ViewBindings.findChildViewById(rootView, id);
      if (fpaScroll == null) {
        break missingId;
      }

      // The root cast happens only after fpa_scroll was found, so a missing earlier view is
      // reported before a wrong root type would surface as ClassCastException.
      ConstraintLayout fragmentFpa = (ConstraintLayout) rootView;

      id = R.id.insurance_card;
      View insuranceCard = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCard == null) {
        break missingId;
      }
      FpaInsuranceCardLayoutBinding binding_insuranceCard = FpaInsuranceCardLayoutBinding.bind(insuranceCard);

      id = R.id.keyFactsRecyclerView;
      RecyclerView keyFactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyFactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_error;
      TextView listError = ViewBindings.findChildViewById(rootView, id);
      if (listError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.trade_in_layout;
      View tradeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeInLayout == null) {
        break missingId;
      }
      TradeInLayoutBinding binding_tradeInLayout = TradeInLayoutBinding.bind(tradeInLayout);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFpaBinding((ConstraintLayout) rootView, binding_additionalInfo,
          binding_allSpecs, binding_ctaLayout, binding_dealerAbout, binding_fpaMainDetails,
          binding_fpaMpu, binding_fpaMpu2, fpaScroll, fragmentFpa, binding_insuranceCard,
          keyFactsRecyclerView, listError, loadingView, binding_tradeInLayout, viewPager);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // NullPointerException reports a broken layout at bind time rather than on first use of a
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
