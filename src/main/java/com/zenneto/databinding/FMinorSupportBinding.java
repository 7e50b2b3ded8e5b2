/*
 * Binds the f_minor_support layout: a logo image, three support text views, and the root, which is
 * stored as both rootView and layout. inflate builds the tree and delegates to bind. bind also
 * checks that a LinearLayout text and a Toolbar are present before constructing the binding, and
 * throws with the resource name of the first one that is missing.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FMinorSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aumLogo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView supportContact;

  @NonNull
  public final TextView supportDesactivation;

  @NonNull
  public final TextView supportDomain;

  /**
   * bind passes the same object for rootView and layout. The three TextViews share a type, so
   * their argument order must match bind's call.
   */
  public FMinorSupportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aumLogo,
      @NonNull ConstraintLayout layout, @NonNull TextView supportContact,
      @NonNull TextView supportDesactivation, @NonNull TextView supportDomain,
      @NonNull LinearLayout text, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aumLogo = aumLogo;
    this.layout = layout;
    this.supportContact = supportContact;
    this.supportDesactivation = supportDesactivation;
    this.supportDomain = supportDomain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.f_minor_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aum_logo;
      ImageView aumLogo = ViewBindings.findChildViewById(rootView, id);
      if (aumLogo == null) {
        break missingId;
      }

      // layout is the root cast, not a child lookup, so it needs no null check. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.support_contact;
      TextView supportContact = ViewBindings.findChildViewById(rootView, id);
      if (supportContact == null) {
        break missingId;
      }

      id = R.id.support_desactivation;
      TextView supportDesactivation = ViewBindings.findChildViewById(rootView, id);
      if (supportDesactivation == null) {
        break missingId;
      }

      id = R.id.support_domain;
      TextView supportDomain = ViewBindings.findChildViewById(rootView, id);
      if (supportDomain == null) {
        break missingId;
      }

      // This id is taken from another package's R class. The layout's view must carry that integer
      // and be a LinearLayout.
      id = com.facebook.core.R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout.
      return new FMinorSupportBinding((ConstraintLayout) rootView, aumLogo, layout,
          supportContact, supportDesactivation, supportDomain, text, toolbar);
    }
    // id still holds the id of the first failed lookup, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
