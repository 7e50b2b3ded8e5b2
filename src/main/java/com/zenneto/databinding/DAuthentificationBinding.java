/*
 * Gives typed access to the views of R.layout.d_authentification under a RelativeLayout root:
 * accept and cancel TextViews, an EditText for the mail, a TextInputEditText for the password, and
 * subtitle and title TextViews. inflate builds the tree and calls bind. bind resolves each child
 * by id in a fixed order and hands all six to the constructor. The binding holds final references
 * only, and reading or changing the views' content is left to callers.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DAuthentificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText mail;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public DAuthentificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView cancelButton, @NonNull EditText mail,
      @NonNull TextInputEditText password, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.mail = mail;
    this.password = password;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAuthentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.d_authentification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAuthentificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // This id, and the title id further down, are taken from library R classes rather than the
      // app's own. The lookup succeeds only while each constant equals the id used in the layout.
      id = com.facebook.login.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.mail;
      EditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new DAuthentificationBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          mail, password, subtitle, title);
    }
    // id still holds the constant from the lookup that failed. For example, with password missing
    // it is R.id.password, so the message names that view and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
