/*
 * Binds trade_in_layout, a CardView root holding two TextViews. bind finds item_text, then
 * item_title, and throws naming the first one absent. The card itself is the root: it is cast and
 * stored both as getRoot and as tradeInCard.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class TradeInLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView tradeInCard;

  private TradeInLayoutBinding(@NonNull CardView rootView, @NonNull TextView itemText,
      @NonNull TextView itemTitle, @NonNull CardView tradeInCard) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.tradeInCard = tradeInCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the card; attaching with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.trade_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeInLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the failure message names item_text or item_title,
      // whichever is missing first.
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

      // Cast, not searched: findChildViewById looks only below the root, so the root's own ID
      // would never match. Both fields refer to the same card.
      CardView tradeInCard = (CardView) rootView;

      return new TradeInLayoutBinding((CardView) rootView, itemText, itemTitle, tradeInCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
