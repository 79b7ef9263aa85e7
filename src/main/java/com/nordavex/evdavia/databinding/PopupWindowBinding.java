/*
 * Gives typed access to the three option TextViews of the popup_window layout, whose root is a
 * LinearLayout. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind resolves the call, SMS and WhatsApp options in that order, then either returns a
 * filled holder or throws NullPointerException naming the first option it could not find.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class PopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionCall;

  @NonNull
  public final TextView optionSms;

  @NonNull
  public final TextView optionWhatsapp;

  private PopupWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView optionCall,
      @NonNull TextView optionSms, @NonNull TextView optionWhatsapp) {
    this.rootView = rootView;
    this.optionCall = optionCall;
    this.optionSms = optionSms;
    this.optionWhatsapp = optionWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater only uses
    // parent for layout params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. If option_call and option_sms are found but
    // option_whatsapp is not, the break leaves id at R.id.option_whatsapp, and the exception names
    // that view.
    missingId: {
      id = R.id.option_call;
      TextView optionCall = ViewBindings.findChildViewById(rootView, id);
      if (optionCall == null) {
        break missingId;
      }

      id = R.id.option_sms;
      TextView optionSms = ViewBindings.findChildViewById(rootView, id);
      if (optionSms == null) {
        break missingId;
      }

      id = R.id.option_whatsapp;
      TextView optionWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (optionWhatsapp == null) {
        break missingId;
      }

      // The cast assumes the popup_window root is a LinearLayout, matching the type getRoot
      // returns. Any other root type throws ClassCastException here, after all three lookups have
      // succeeded.
      return new PopupWindowBinding((LinearLayout) rootView, optionCall, optionSms, optionWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
