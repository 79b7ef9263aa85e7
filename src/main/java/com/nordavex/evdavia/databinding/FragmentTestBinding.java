/*
 * Binds fragment_test, whose ConstraintLayout root holds one required AdManagerAdView from the
 * Google Mobile Ads library. inflate creates the layout and passes it to bind. bind returns a
 * binding only if that ad view is found.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.nordavex.evdavia.R;

// ViewBinding for fragment_test.xml.
public final class FragmentTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id adManagerAdView among the root's descendants.
     */
    @NonNull
    public final AdManagerAdView adManagerAdView;

    /**
     * Private, so bind is the only source of instances.
     */
    private FragmentTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdManagerAdView adManagerAdView) {
        this.rootView = rootView;
        this.adManagerAdView = adManagerAdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        // A true attach with a null container throws a NullPointerException at addView.
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentTestBinding bind(@NonNull View view) {
        int viewId;
        missingId: {
            viewId = R.id.adManagerAdView;
            AdManagerAdView adManagerAdView = ViewBindings.findChildViewById(view, viewId);
            if (adManagerAdView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentTestBinding((ConstraintLayout) view, adManagerAdView);
        }
        // Reached only when the ad view is missing, so the message always names the
        // adManagerAdView id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
