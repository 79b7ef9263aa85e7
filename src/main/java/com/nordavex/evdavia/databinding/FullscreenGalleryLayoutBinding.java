/*
 * Binds the full-screen gallery layout, whose ConstraintLayout root holds an ImageView. The root
 * is exposed twice, through getRoot and through the public fullscreenGalleryLayout field, and both
 * refer to the same object. bind needs only one child lookup, and both inflate overloads end in
 * bind after building the layout.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class FullscreenGalleryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout fullscreenGalleryLayout;

    @NonNull
    public final ImageView ivImage;

    private FullscreenGalleryLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout fullscreenGalleryLayout, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.fullscreenGalleryLayout = fullscreenGalleryLayout;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullscreenGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullscreenGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater so that the returned root is
        // the layout's own view; if attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.fullscreen_gallery_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullscreenGalleryLayoutBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
        // before the image lookup runs.
        ConstraintLayout fullscreenGalleryLayout = (ConstraintLayout) rootView;

        int id = R.id.iv_image;
        ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) {
            // The message ends with the full resource name, e.g.
            // com.nordavex.evdavia:id/iv_image.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both constructor arguments are the same root, and this second cast cannot fail because
        // the first one already succeeded.
        return new FullscreenGalleryLayoutBinding((ConstraintLayout) rootView, fullscreenGalleryLayout, ivImage);
    }
}
