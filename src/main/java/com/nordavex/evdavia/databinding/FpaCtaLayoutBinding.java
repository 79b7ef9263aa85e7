/*
 * Binds the views of the fpa_cta_layout resource into one object with a typed field for each view:
 * three button rows, each made of a container, an icon and a text label. Callers get an instance
 * in one of two ways. The inflate methods build the view tree from the layout and pass its root to
 * bind, or callers use bind directly on a tree that already exists. bind looks up the required
 * children one at a time and throws on the first one it cannot find, so a returned instance has
 * every field set.
 */
package com.nordavex.evdavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordavex.evdavia.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * fixed at the moment the lookups succeed.
 */
public final class FpaCtaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout callButton;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView callText;

  @NonNull
  public final ConstraintLayout emailButton;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailText;

  /**
   * This field refers to the same object as rootView. It is the root cast to ConstraintLayout, not
   * a separate child.
   */
  @NonNull
  public final ConstraintLayout fpaCtaLayout;

  @NonNull
  public final ConstraintLayout whatsappButton;

  @NonNull
  public final ImageView whatsappIcon;

  @NonNull
  public final TextView whatsappText;

  private FpaCtaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callButton, @NonNull ImageView callIcon,
      @NonNull TextView callText, @NonNull ConstraintLayout emailButton,
      @NonNull ImageView emailIcon, @NonNull TextView emailText,
      @NonNull ConstraintLayout fpaCtaLayout, @NonNull ConstraintLayout whatsappButton,
      @NonNull ImageView whatsappIcon, @NonNull TextView whatsappText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callIcon = callIcon;
    this.callText = callText;
    this.emailButton = emailButton;
    this.emailIcon = emailIcon;
    this.emailText = emailText;
    this.fpaCtaLayout = fpaCtaLayout;
    this.whatsappButton = whatsappButton;
    this.whatsappIcon = whatsappIcon;
    this.whatsappText = whatsappText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaCtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaCtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // parameters for that parent's type, and it still returns the inflated root rather than the
    // parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fpa_cta_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaCtaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // break jumps past the return to the error code after this block. That code therefore runs
    // only when some lookup came back null.
    missingId: {
      id = R.id.call_button;
      ConstraintLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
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

      id = R.id.email_button;
      ConstraintLayout emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because the lookups here only look
      // beneath rootView. A root that is not a ConstraintLayout fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout fpaCtaLayout = (ConstraintLayout) rootView;

      id = R.id.whatsapp_button;
      ConstraintLayout whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      id = R.id.whatsapp_icon;
      ImageView whatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsappIcon == null) {
        break missingId;
      }

      id = R.id.whatsapp_text;
      TextView whatsappText = ViewBindings.findChildViewById(rootView, id);
      if (whatsappText == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded.
      return new FpaCtaLayoutBinding((ConstraintLayout) rootView, callButton, callIcon, callText,
          emailButton, emailIcon, emailText, fpaCtaLayout, whatsappButton, whatsappIcon,
          whatsappText);
    }
    // id still holds the first lookup that returned null, since the lookups stop there. For
    // example, if call_icon is absent, the message ends with the resource name in
    // package:type/entry form, com.nordavex.evdavia:id/call_icon, and the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
