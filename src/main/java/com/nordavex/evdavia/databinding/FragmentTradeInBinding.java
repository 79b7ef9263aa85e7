/*
 * Binds fragment_trade_in, a scrolling form with registration and mileage inputs, their titles, a
 * condition title and hint, four condition choices and a submit button. Each choice (excellent,
 * good, fair, poor) is a ConstraintLayout paired with a plain View under a matching opacity id.
 * The binding only exposes these views and attaches no behaviour to them. bind looks up the ids
 * one after another and throws on the first one missing. Both inflate overloads end in bind.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

// ViewBinding for fragment_trade_in.xml.
public final class FragmentTradeInBinding implements ViewBinding {
    /**
     * The root is a ScrollView, so getRoot returns that type. Unlike the search bindings, no
     * second field aliases the root.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The four condition choices follow one pattern: a ConstraintLayout field with a sibling View
     * field whose id ends in opacity.
     */
    @NonNull
    public final ConstraintLayout excellentButton;

    /**
     * Typed as plain View, so only generic View properties such as alpha or visibility are
     * available without a cast.
     */
    @NonNull
    public final View excellentOpacity;

    @NonNull
    public final ConstraintLayout fairButton;

    @NonNull
    public final View fairOpacity;

    @NonNull
    public final ConstraintLayout goodButton;

    @NonNull
    public final View goodOpacity;

    /**
     * mileageInput and regInput are EditText fields; bind reads nothing from them and applies no
     * checks to their content.
     */
    @NonNull
    public final EditText mileageInput;

    @NonNull
    public final TextView mileageTitle;

    @NonNull
    public final ConstraintLayout poorButton;

    @NonNull
    public final View poorOpacity;

    @NonNull
    public final EditText regInput;

    @NonNull
    public final TextView regTitle;

    @NonNull
    public final Button submitEnquiry;

    @NonNull
    public final TextView vehicleConditionHint;

    @NonNull
    public final TextView vehicleConditionTitle;

    /**
     * Private, so instances come only from bind, with every argument already found.
     */
    private FragmentTradeInBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout excellentButton, @NonNull View excellentOpacity,
            @NonNull ConstraintLayout fairButton, @NonNull View fairOpacity,
            @NonNull ConstraintLayout goodButton, @NonNull View goodOpacity,
            @NonNull EditText mileageInput, @NonNull TextView mileageTitle,
            @NonNull ConstraintLayout poorButton, @NonNull View poorOpacity,
            @NonNull EditText regInput, @NonNull TextView regTitle, @NonNull Button submitEnquiry,
            @NonNull TextView vehicleConditionHint, @NonNull TextView vehicleConditionTitle) {
        this.rootView = rootView;
        this.excellentButton = excellentButton;
        this.excellentOpacity = excellentOpacity;
        this.fairButton = fairButton;
        this.fairOpacity = fairOpacity;
        this.goodButton = goodButton;
        this.goodOpacity = goodOpacity;
        this.mileageInput = mileageInput;
        this.mileageTitle = mileageTitle;
        this.poorButton = poorButton;
        this.poorOpacity = poorOpacity;
        this.regInput = regInput;
        this.regTitle = regTitle;
        this.submitEnquiry = submitEnquiry;
        this.vehicleConditionHint = vehicleConditionHint;
        this.vehicleConditionTitle = vehicleConditionTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeInBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeInBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attachToRoot false, inflate returns the ScrollView itself. The container only
        // supplies layout params.
        View view = inflater.inflate(R.layout.fragment_trade_in, container, false);
        // An attach of true needs a non-null container, or addView throws a NullPointerException.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentTradeInBinding bind(@NonNull View view) {
        int viewId;
        // viewId is updated before each lookup, so the first missing child in this order is the
        // one reported. With both mileage_input and reg_input absent, the message names
        // mileage_input.
        missingId: {
            viewId = R.id.excellent_button;
            // findChildViewById searches below the root, so the ScrollView itself is never matched
            // by these ids.
            ConstraintLayout excellentButton = ViewBindings.findChildViewById(view, viewId);
            if (excellentButton == null) {
                break missingId;
            }

            viewId = R.id.excellent_opacity;
            View excellentOpacity = ViewBindings.findChildViewById(view, viewId);
            if (excellentOpacity == null) {
                break missingId;
            }

            viewId = R.id.fair_button;
            ConstraintLayout fairButton = ViewBindings.findChildViewById(view, viewId);
            if (fairButton == null) {
                break missingId;
            }

            viewId = R.id.fair_opacity;
            View fairOpacity = ViewBindings.findChildViewById(view, viewId);
            if (fairOpacity == null) {
                break missingId;
            }

            viewId = R.id.good_button;
            ConstraintLayout goodButton = ViewBindings.findChildViewById(view, viewId);
            if (goodButton == null) {
                break missingId;
            }

            viewId = R.id.good_opacity;
            View goodOpacity = ViewBindings.findChildViewById(view, viewId);
            if (goodOpacity == null) {
                break missingId;
            }

            viewId = R.id.mileage_input;
            EditText mileageInput = ViewBindings.findChildViewById(view, viewId);
            if (mileageInput == null) {
                break missingId;
            }

            viewId = R.id.mileage_title;
            TextView mileageTitle = ViewBindings.findChildViewById(view, viewId);
            if (mileageTitle == null) {
                break missingId;
            }

            viewId = R.id.poor_button;
            ConstraintLayout poorButton = ViewBindings.findChildViewById(view, viewId);
            if (poorButton == null) {
                break missingId;
            }

            viewId = R.id.poor_opacity;
            View poorOpacity = ViewBindings.findChildViewById(view, viewId);
            if (poorOpacity == null) {
                break missingId;
            }

            viewId = R.id.reg_input;
            EditText regInput = ViewBindings.findChildViewById(view, viewId);
            if (regInput == null) {
                break missingId;
            }

            viewId = R.id.reg_title;
            TextView regTitle = ViewBindings.findChildViewById(view, viewId);
            if (regTitle == null) {
                break missingId;
            }

            viewId = R.id.submit_enquiry;
            Button submitEnquiry = ViewBindings.findChildViewById(view, viewId);
            if (submitEnquiry == null) {
                break missingId;
            }

            viewId = R.id.vehicle_condition_hint;
            TextView vehicleConditionHint = ViewBindings.findChildViewById(view, viewId);
            if (vehicleConditionHint == null) {
                break missingId;
            }

            viewId = R.id.vehicle_condition_title;
            TextView vehicleConditionTitle = ViewBindings.findChildViewById(view, viewId);
            if (vehicleConditionTitle == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups. A root that is not a ScrollView
            // throws ClassCastException, but only once every child has been found.
            return new FragmentTradeInBinding((ScrollView) view, excellentButton, excellentOpacity,
                    fairButton, fairOpacity, goodButton, goodOpacity, mileageInput, mileageTitle,
                    poorButton, poorOpacity, regInput, regTitle, submitEnquiry, vehicleConditionHint,
                    vehicleConditionTitle);
        }
        // Reached only by a break. getResourceName turns viewId into the full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
