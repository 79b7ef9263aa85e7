/*
 * Binds the gallery item layout, a ConstraintLayout root with one ImageView. The root is also kept
 * as the public galleryLayout field, which is the same object that getRoot returns. Both inflate
 * overloads create the view and pass it to bind.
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

public final class GalleryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView galleryImageView;

    @NonNull
    public final ConstraintLayout galleryLayout;

    private GalleryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView galleryImageView,
            @NonNull ConstraintLayout galleryLayout) {
        this.rootView = rootView;
        this.galleryImageView = galleryImageView;
        this.galleryLayout = galleryLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a true attachToParent requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.gallery_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryLayoutBinding bind(@NonNull View rootView) {
        // Unlike the full-screen variant, the image lookup comes before the root cast, so a
        // missing gallery_image_view is reported even when the root has the wrong type.
        int id = R.id.gallery_image_view;
        ImageView galleryImageView = ViewBindings.findChildViewById(rootView, id);
        if (galleryImageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException here if the root is not a ConstraintLayout.
        ConstraintLayout galleryLayout = (ConstraintLayout) rootView;

        return new GalleryLayoutBinding((ConstraintLayout) rootView, galleryImageView, galleryLayout);
    }
}
