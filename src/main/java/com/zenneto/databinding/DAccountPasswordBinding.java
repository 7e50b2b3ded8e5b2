/*
 * Binds the d_account_password layout into final fields: a RelativeLayout root holding title and
 * subtitle TextViews, two TextInputEditText inputs, and accept and cancel TextViews. inflate
 * builds the layout unattached and passes its root to bind. bind looks up the six children in
 * order and throws with the resource name of the first one missing.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DAccountPasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public DAccountPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView cancelButton,
      @NonNull TextInputEditText password, @NonNull TextInputEditText passwordConfirm,
      @NonNull TextView subtitle, @NonNull TextView title) {
    // Stores the views as given without checks; bind is the path that guarantees none is null.
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static DAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root, not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.d_account_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all six views are found. rootView must be a RelativeLayout, or the
   * cast at the end fails.
   */
  @NonNull
  public static DAccountPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // This ID and the title ID below come from other libraries' R classes rather than the app's
      // own R, so the layout must use those exact ID names.
      id = com.facebook.login.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor. acceptButton, cancelButton, subtitle and title
      // are all TextViews, so a swap would still compile.
      return new DAccountPasswordBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          password, passwordConfirm, subtitle, title);
    }
    // Reached only via a break; id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
