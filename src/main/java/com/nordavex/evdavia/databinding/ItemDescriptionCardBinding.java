/*
 * Binds a description card layout whose CardView root holds a ConstraintLayout and three text
 * views for a title, a description and an item text. The root is exposed through getRoot and as
 * the public filtersListCard field, which are the same object. bind casts the root, then looks up
 * the four children in order, and either builds the instance or throws with the resource name of
 * the first missing id.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class ItemDescriptionCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, taken from the root cast in bind rather than looked up by id.
     */
    @NonNull
    public final CardView filtersListCard;

    @NonNull
    public final ConstraintLayout filtersListCardItem;

    @NonNull
    public final TextView itemDescription;

    @NonNull
    public final TextView itemText;

    @NonNull
    public final TextView itemTitle;

    private ItemDescriptionCardBinding(@NonNull CardView rootView, @NonNull CardView filtersListCard,
            @NonNull ConstraintLayout filtersListCardItem,
            @NonNull TextView itemDescription, @NonNull TextView itemText, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.filtersListCard = filtersListCard;
        this.filtersListCardItem = filtersListCardItem;
        this.itemDescription = itemDescription;
        this.itemText = itemText;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDescriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDescriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; if attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.item_description_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDescriptionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView throws
            // ClassCastException instead of the missing-view exception. No break can come before
            // the first id assignment, so id is always set when the throw below is reached.
            CardView filtersListCard = (CardView) rootView;

            id = R.id.filters_list_card_item;
            ConstraintLayout filtersListCardItem = ViewBindings.findChildViewById(rootView, id);
            if (filtersListCardItem == null) {
                break missingId;
            }

            id = R.id.item_description;
            TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
            if (itemDescription == null) {
                break missingId;
            }

            // If filters_list_card_item and item_description are found but item_text is not, the
            // break leaves id as R.id.item_text and the message ends with
            // com.nordavex.evdavia:id/item_text.
            id = R.id.item_text;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            return new ItemDescriptionCardBinding((CardView) rootView, filtersListCard, filtersListCardItem,
                    itemDescription,
                    itemText, itemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
