/*
 * Wraps the views of the fragment_email_dealer form layout: a ScrollView root holding labels, four
 * EditText inputs, a confirmation CheckBox and a submit Button. inflate creates the tree and
 * passes its root to bind. bind finds all ten views by id and builds the object through the
 * private constructor, or throws naming the first id it could not find. There are no included
 * layouts, so every field is a plain widget stored exactly as found.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentEmailDealerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox confirmationBox;

  @NonNull
  public final TextView email;

  /**
   * The four inputs are EditText and the labels are TextView; since EditText extends TextView, an
   * input id would also satisfy a TextView lookup, but a plain TextView under an input id fails
   * with ClassCastException.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final Button submitEnquiry;

  @NonNull
  public final TextView yourMessage;

  private FragmentEmailDealerBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox confirmationBox, @NonNull TextView email, @NonNull EditText emailInput,
      @NonNull EditText messageInput, @NonNull TextView name, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull TextView phoneNumber, @NonNull Button submitEnquiry,
      @NonNull TextView yourMessage) {
    this.rootView = rootView;
    this.confirmationBox = confirmationBox;
    this.email = email;
    this.emailInput = emailInput;
    this.messageInput = messageInput;
    this.name = name;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.phoneNumber = phoneNumber;
    this.submitEnquiry = submitEnquiry;
    this.yourMessage = yourMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own ScrollView root;
    // attaching is then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailDealerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ten lookups run in alphabetical id order, with id overwritten before each; for example,
    // if phone_number and your_message are both missing, the search stops at phone_number and that
    // is the id reported.
    missingId: {
      id = R.id.confirmation_box;
      CheckBox confirmationBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBox == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.submit_enquiry;
      Button submitEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (submitEnquiry == null) {
        break missingId;
      }

      id = R.id.your_message;
      TextView yourMessage = ViewBindings.findChildViewById(rootView, id);
      if (yourMessage == null) {
        break missingId;
      }

      // Casting the root requires a ScrollView at the top of the tree; any other type throws
      // ClassCastException here.
      return new FragmentEmailDealerBinding((ScrollView) rootView, confirmationBox, email,
          emailInput, messageInput, name, nameInput, phoneInput, phoneNumber, submitEnquiry,
          yourMessage);
    }
    // getResourceName gives the package:type/entry name, so the exception text ends in, for
    // example, id/submit_enquiry when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
