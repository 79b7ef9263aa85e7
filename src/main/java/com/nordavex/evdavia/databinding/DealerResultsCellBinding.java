/*
 * Binds one dealer-list card to typed references for its call-button area, icon, name, stock and
 * variant text views. Both inflate overloads end in bind. bind finds each required child by id in
 * a fixed order and throws at the first absent one, using that id's resource name. The root card
 * is exposed both through getRoot and as dealerListCard.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

public final class DealerResultsCellBinding implements ViewBinding {
  /**
   * The card returned by getRoot; it is the same object held in dealerListCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout callDealerButton;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView callText;

  @NonNull
  public final TextView carStock;

  @NonNull
  public final CardView dealerListCard;

  @NonNull
  public final TextView dealerName;

  @NonNull
  public final TextView vanStock;

  @NonNull
  public final TextView variant;

  /**
   * Private, so instances only come from bind, once every required view has been found.
   */
  private DealerResultsCellBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout callDealerButton, @NonNull ImageView callIcon,
      @NonNull TextView callText, @NonNull TextView carStock,
      @NonNull CardView dealerListCard, @NonNull TextView dealerName,
      @NonNull TextView vanStock, @NonNull TextView variant) {
    this.rootView = rootView;
    this.callDealerButton = callDealerButton;
    this.callIcon = callIcon;
    this.callText = callText;
    this.carStock = carStock;
    this.dealerListCard = dealerListCard;
    this.dealerName = dealerName;
    this.vanStock = vanStock;
    this.variant = variant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerResultsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no ViewGroup to build LayoutParams from,
    // so they are dropped until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerResultsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the card itself is returned and handed to bind; any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dealer_results_cell, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerResultsCellBinding bind(@NonNull View rootView) {
    int id;
    // The variable id always holds the id of the lookup in progress, so a break from this block
    // leaves it naming the missing view.
    missingId: {
      id = R.id.call_dealer_button;
      ConstraintLayout callDealerButton = ViewBindings.findChildViewById(rootView, id);
      if (callDealerButton == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_text;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.car_stock;
      TextView carStock = ViewBindings.findChildViewById(rootView, id);
      if (carStock == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById only searches below the
      // root. A root that is not a CardView causes a ClassCastException.
      CardView dealerListCard = (CardView) rootView;

      id = R.id.dealer_name;
      TextView dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      id = R.id.van_stock;
      TextView vanStock = ViewBindings.findChildViewById(rootView, id);
      if (vanStock == null) {
        break missingId;
      }

      id = R.id.variant;
      TextView variant = ViewBindings.findChildViewById(rootView, id);
      if (variant == null) {
        break missingId;
      }

      return new DealerResultsCellBinding((CardView) rootView, callDealerButton, callIcon,
          callText, carStock, dealerListCard, dealerName, vanStock, variant);
    }
    // Example: if the layout has no van_stock view, id equals R.id.van_stock here and the message
    // ends with a name such as com.nordavex.evdavia:id/van_stock. The variant view is then never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
