/*
 * Binds fragment_trade_in_compare, a scrolling screen with text views under trade_in_advert ids
 * (make/model, derivative, price) and under trade_in ids (make/model, derivative, for). It also
 * holds an image, a plain text view, two divider views and a send button. bind finds each child by
 * id in turn, returns only once all are present, and throws on the first that is missing. inflate
 * builds the layout, then defers to bind.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

// ViewBinding for fragment_trade_in_compare.xml.
public final class FragmentTradeInCompareBinding implements ViewBinding {
    /**
     * Same object as sendTradeInFragment, because bind passes the cast root into both parameters.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Found by the bare id imageView; textView is found the same way under the id textView.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ScrollView sendTradeInFragment;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tradeInAdvertDerivative;

    @NonNull
    public final TextView tradeInAdvertMakeModel;

    @NonNull
    public final TextView tradeInAdvertPrice;

    @NonNull
    public final TextView tradeInDerivative;

    /**
     * The dividers are plain Views found by trade_in_divider and trade_in_divider2. Only generic
     * View methods are available on them without a cast.
     */
    @NonNull
    public final View tradeInDivider;

    @NonNull
    public final View tradeInDivider2;

    @NonNull
    public final TextView tradeInFor;

    @NonNull
    public final TextView tradeInMakeModel;

    @NonNull
    public final Button tradeInSendButton;

    /**
     * Private. bind is the only caller and supplies views it has already found.
     */
    private FragmentTradeInCompareBinding(@NonNull ScrollView rootView,
            @NonNull ImageView imageView, @NonNull ScrollView sendTradeInFragment,
            @NonNull TextView textView, @NonNull TextView tradeInAdvertDerivative,
            @NonNull TextView tradeInAdvertMakeModel, @NonNull TextView tradeInAdvertPrice,
            @NonNull TextView tradeInDerivative, @NonNull View tradeInDivider,
            @NonNull View tradeInDivider2, @NonNull TextView tradeInFor,
            @NonNull TextView tradeInMakeModel, @NonNull Button tradeInSendButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.sendTradeInFragment = sendTradeInFragment;
        this.textView = textView;
        this.tradeInAdvertDerivative = tradeInAdvertDerivative;
        this.tradeInAdvertMakeModel = tradeInAdvertMakeModel;
        this.tradeInAdvertPrice = tradeInAdvertPrice;
        this.tradeInDerivative = tradeInDerivative;
        this.tradeInDivider = tradeInDivider;
        this.tradeInDivider2 = tradeInDivider2;
        this.tradeInFor = tradeInFor;
        this.tradeInMakeModel = tradeInMakeModel;
        this.tradeInSendButton = tradeInSendButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeInCompareBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeInCompareBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attachToRoot false, the ScrollView root itself is returned, and the container is
        // used only for layout params.
        View view = inflater.inflate(R.layout.fragment_trade_in_compare, container, false);
        // A true attach with a null container makes addView throw a NullPointerException.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentTradeInCompareBinding bind(@NonNull View view) {
        int viewId;
        // Each search first records its id in viewId, so a break leaves the first missing id in
        // lookup order. If trade_in_for and trade_in_send_button are both absent, trade_in_for is
        // named.
        missingId: {
            viewId = R.id.imageView;
            // findChildViewById searches the root's descendants, never the root itself.
            ImageView imageView = ViewBindings.findChildViewById(view, viewId);
            if (imageView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ScrollView. It runs only after
            // imageView is found, so a missing image is reported first.
            ScrollView sendTradeInFragment = (ScrollView) view;

            viewId = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, viewId);
            if (textView == null) {
                break missingId;
            }

            viewId = R.id.trade_in_advert_derivative;
            TextView tradeInAdvertDerivative = ViewBindings.findChildViewById(view, viewId);
            if (tradeInAdvertDerivative == null) {
                break missingId;
            }

            viewId = R.id.trade_in_advert_make_model;
            TextView tradeInAdvertMakeModel = ViewBindings.findChildViewById(view, viewId);
            if (tradeInAdvertMakeModel == null) {
                break missingId;
            }

            viewId = R.id.trade_in_advert_price;
            TextView tradeInAdvertPrice = ViewBindings.findChildViewById(view, viewId);
            if (tradeInAdvertPrice == null) {
                break missingId;
            }

            viewId = R.id.trade_in_derivative;
            TextView tradeInDerivative = ViewBindings.findChildViewById(view, viewId);
            if (tradeInDerivative == null) {
                break missingId;
            }

            viewId = R.id.trade_in_divider;
            View tradeInDivider = ViewBindings.findChildViewById(view, viewId);
            if (tradeInDivider == null) {
                break missingId;
            }

            viewId = R.id.trade_in_divider2;
            View tradeInDivider2 = ViewBindings.findChildViewById(view, viewId);
            if (tradeInDivider2 == null) {
                break missingId;
            }

            viewId = R.id.trade_in_for;
            TextView tradeInFor = ViewBindings.findChildViewById(view, viewId);
            if (tradeInFor == null) {
                break missingId;
            }

            viewId = R.id.trade_in_make_model;
            TextView tradeInMakeModel = ViewBindings.findChildViewById(view, viewId);
            if (tradeInMakeModel == null) {
                break missingId;
            }

            viewId = R.id.trade_in_send_button;
            Button tradeInSendButton = ViewBindings.findChildViewById(view, viewId);
            if (tradeInSendButton == null) {
                break missingId;
            }

            // The root is cast again here and passed as rootView, matching sendTradeInFragment.
            return new FragmentTradeInCompareBinding((ScrollView) view, imageView, sendTradeInFragment,
                    textView, tradeInAdvertDerivative, tradeInAdvertMakeModel, tradeInAdvertPrice,
                    tradeInDerivative, tradeInDivider, tradeInDivider2, tradeInFor, tradeInMakeModel,
                    tradeInSendButton);
        }
        // Only a break reaches this line. getResourceName converts the failing id to its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
