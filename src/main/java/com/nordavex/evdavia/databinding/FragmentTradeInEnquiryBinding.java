/*
 * Wraps the trade-in enquiry form layout in an object whose public fields point at its views. The
 * layout is a ScrollView holding name, email and phone inputs, four text views, a message input,
 * five check boxes and a submit button. Callers either call an inflate overload, which builds the
 * layout and then passes its root to bind, or call bind on a root that is already inflated. bind
 * resolves every child by id up front. Once an instance exists, each field already refers to a
 * view from that layout, and a missing id fails at once rather than at first use.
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

public final class FragmentTradeInEnquiryBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CheckBox confirmationBox;

    @NonNull
    public final TextView email;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final CheckBox financing;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final CheckBox moreInformation;

    @NonNull
    public final TextView name;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView phoneNumber;

    @NonNull
    public final CheckBox privacyPolicy;

    @NonNull
    public final TextView questions;

    @NonNull
    public final Button submitEnquiry;

    @NonNull
    public final CheckBox testDrive;

    /**
     * Private, so bind is the only way to build an instance; it stores the references as given and
     * does no checks of its own, relying on bind having found each one.
     */
    private FragmentTradeInEnquiryBinding(@NonNull ScrollView rootView, @NonNull CheckBox confirmationBox,
            @NonNull TextView email, @NonNull EditText emailInput, @NonNull CheckBox financing,
            @NonNull EditText messageInput, @NonNull CheckBox moreInformation, @NonNull TextView name,
            @NonNull EditText nameInput,
            @NonNull EditText phoneInput, @NonNull TextView phoneNumber, @NonNull CheckBox privacyPolicy,
            @NonNull TextView questions,
            @NonNull Button submitEnquiry, @NonNull CheckBox testDrive) {
        this.rootView = rootView;
        this.confirmationBox = confirmationBox;
        this.email = email;
        this.emailInput = emailInput;
        this.financing = financing;
        this.messageInput = messageInput;
        this.moreInformation = moreInformation;
        this.name = name;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.phoneNumber = phoneNumber;
        this.privacyPolicy = privacyPolicy;
        this.questions = questions;
        this.submitEnquiry = submitEnquiry;
        this.testDrive = testDrive;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * parent and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentTradeInEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only for layout parameters during inflation, because false is always
     * passed to the inflater. Attaching happens separately through addView so that bind gets the
     * layout's own root; with attachToRoot true the inflater would return the parent instead.
     */
    @NonNull
    public static FragmentTradeInEnquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trade_in_enquiry, parent, false);
        // When attachToParent is true, parent must be non-null; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeInEnquiryBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup sets id first and breaks out on null, so only the first missing view in this
        // order is reported. For example, if confirmation_box is present and email is absent, id
        // ends as R.id.email and email_input and the views after it are never searched.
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

            id = R.id.financing;
            CheckBox financing = ViewBindings.findChildViewById(rootView, id);
            if (financing == null) {
                break missingId;
            }

            id = R.id.message_input;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.more_information;
            CheckBox moreInformation = ViewBindings.findChildViewById(rootView, id);
            if (moreInformation == null) {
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

            id = R.id.privacy_policy;
            CheckBox privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.questions;
            TextView questions = ViewBindings.findChildViewById(rootView, id);
            if (questions == null) {
                break missingId;
            }

            id = R.id.submit_enquiry;
            Button submitEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (submitEnquiry == null) {
                break missingId;
            }

            id = R.id.test_drive;
            CheckBox testDrive = ViewBindings.findChildViewById(rootView, id);
            if (testDrive == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView; this check runs
            // only after all fourteen children were found.
            return new FragmentTradeInEnquiryBinding((ScrollView) rootView, confirmationBox, email, emailInput,
                    financing, messageInput, moreInformation, name, nameInput, phoneInput, phoneNumber, privacyPolicy,
                    questions, submitEnquiry, testDrive);
        }
        // Reached only through a break. getResourceName gives "package:type/entry", for example
        // com.nordavex.evdavia:id/confirmation_box.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
