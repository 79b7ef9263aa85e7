/*
 * Binds the web view layout: a FrameLayout root holding a WebView and a second FrameLayout named
 * fullscreenContainer. inflate builds the layout without letting the inflater attach it,
 * optionally adds it with addView, then passes the root to bind. bind looks up both children and
 * throws if either is absent.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fullscreenContainer;

    @NonNull
    public final WebView webView;

    private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fullscreenContainer,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.fullscreenContainer = fullscreenContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always given to the inflater so that it returns the layout root rather than
        // parent. attachToParent is honoured by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        // The two ids are checked in order, fullscreenContainer then webView; a break leaves id at
        // the first one missing, for the exception message.
        missingId: {
            id = R.id.fullscreenContainer;
            FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContainer == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentWebviewBinding((FrameLayout) rootView, fullscreenContainer, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
