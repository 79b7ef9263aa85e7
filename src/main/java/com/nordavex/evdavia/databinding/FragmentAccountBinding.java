/*
 * Binds the fragment_account resource, whose ConstraintLayout root holds six included sub-layouts.
 * Five are bound as MoreLayoutItemBinding and one as DeveloperOptionsBinding. bind finds each
 * included root by id and then hands it to that sub-layout's own bind, so the nested bindings do
 * the work for the views inside them. Callers reach this binding through inflate or by calling
 * bind on an existing tree. Either way, a missing include stops binding with a
 * NullPointerException naming its id.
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

import com.nordavex.evdavia.R;

/**
 * Exposes sub-bindings rather than raw views, so callers reach each row's contents through these
 * fields.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoreLayoutItemBinding contactUs;

  @NonNull
  public final DeveloperOptionsBinding developerOptions;

  @NonNull
  public final MoreLayoutItemBinding placeAd;

  @NonNull
  public final MoreLayoutItemBinding preferences;

  @NonNull
  public final MoreLayoutItemBinding privacyPolicy;

  @NonNull
  public final MoreLayoutItemBinding termsAndConditions;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoreLayoutItemBinding contactUs, @NonNull DeveloperOptionsBinding developerOptions,
      @NonNull MoreLayoutItemBinding placeAd, @NonNull MoreLayoutItemBinding preferences,
      @NonNull MoreLayoutItemBinding privacyPolicy,
      @NonNull MoreLayoutItemBinding termsAndConditions) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.developerOptions = developerOptions;
    this.placeAd = placeAd;
    this.preferences = preferences;
    this.privacyPolicy = privacyPolicy;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root ignores its layout attributes, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching returns this layout's root while still giving it matching
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // attachToParent true demands a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.contact_us;
      // The lookup is typed as plain View because only the included root is needed here. Its own
      // children are resolved by the nested bind.
      View contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }
      // Any exception from a nested bind leaves this method straight away, so the message below
      // covers only includes that are themselves absent.
      MoreLayoutItemBinding binding_contactUs = MoreLayoutItemBinding.bind(contactUs);

      id = R.id.developer_options;
      View developerOptions = ViewBindings.findChildViewById(rootView, id);
      if (developerOptions == null) {
        break missingId;
      }
      // The one include bound with a different binding type. Its root must suit
      // DeveloperOptionsBinding.bind, not MoreLayoutItemBinding.
      DeveloperOptionsBinding binding_developerOptions = DeveloperOptionsBinding.bind(developerOptions);

      id = R.id.place_ad;
      View placeAd = ViewBindings.findChildViewById(rootView, id);
      if (placeAd == null) {
        break missingId;
      }
      MoreLayoutItemBinding binding_placeAd = MoreLayoutItemBinding.bind(placeAd);

      id = R.id.preferences;
      View preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }
      MoreLayoutItemBinding binding_preferences = MoreLayoutItemBinding.bind(preferences);

      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      MoreLayoutItemBinding binding_privacyPolicy = MoreLayoutItemBinding.bind(privacyPolicy);

      id = R.id.terms_and_conditions;
      View termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }
      // Each sub-binding is created as soon as its root is found. If a later include is missing,
      // the bindings already made are discarded along with this attempt.
      MoreLayoutItemBinding binding_termsAndConditions = MoreLayoutItemBinding.bind(termsAndConditions);

      // Reached only once all six includes were found and bound. The root cast can still throw
      // ClassCastException if it is not a ConstraintLayout.
      return new FragmentAccountBinding((ConstraintLayout) rootView, binding_contactUs,
          binding_developerOptions, binding_placeAd, binding_preferences, binding_privacyPolicy,
          binding_termsAndConditions);
    }
    // id names the first include not found. For example, a missing place_ad gives
    // com.nordavex.evdavia:id/place_ad, after contact_us and developer_options were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
