/*
 * Binds the f_registration_email layout and exposes a TextInputLayout with an EditTextCustom, a
 * disclaimer text and its block, a next text view and the title block. bind looks up seven
 * required child views in order, container among them. It throws a NullPointerException naming the
 * first one absent and otherwise calls the constructor. inflate reaches the same checks by
 * inflating the layout and passing its root to bind.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.EditTextCustom;
import com.google.android.material.textfield.TextInputLayout;

public final class FRegistrationEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout containerMail;

  @NonNull
  public final TextView disclaimerMail;

  @NonNull
  public final ConstraintLayout disclaimerMailBloc;

  @NonNull
  public final EditTextCustom regEmail;

  @NonNull
  public final TextView regEmailNext;

  @NonNull
  public final LinearLayout titleBloc;

  public FRegistrationEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextInputLayout containerMail,
      @NonNull TextView disclaimerMail, @NonNull ConstraintLayout disclaimerMailBloc,
      @NonNull ConstraintLayout root, @NonNull EditTextCustom regEmail,
      @NonNull TextView regEmailNext, @NonNull LinearLayout titleBloc) {
    this.rootView = rootView;
    this.containerMail = containerMail;
    this.disclaimerMail = disclaimerMail;
    this.disclaimerMailBloc = disclaimerMailBloc;
    this.regEmail = regEmail;
    this.regEmailNext = regEmailNext;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRegistrationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means the root is attached only
    // on request, and only a non-null parent can take it.
    View root = inflater.inflate(R.layout.f_registration_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRegistrationEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so leaving this block early keeps the id of the
    // failing lookup for the error message after the block.
    missingId: {
      // container is the first required view; if it is missing, the error names it even when later
      // views are absent too.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_mail;
      TextInputLayout containerMail = ViewBindings.findChildViewById(rootView, id);
      if (containerMail == null) {
        break missingId;
      }

      id = R.id.disclaimer_mail;
      TextView disclaimerMail = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerMail == null) {
        break missingId;
      }

      id = R.id.disclaimer_mail_bloc;
      ConstraintLayout disclaimerMailBloc = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerMailBloc == null) {
        break missingId;
      }

      // The root is cast directly, so a root of any other type fails with a ClassCastException
      // rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.reg_email;
      // The found view is cast to EditTextCustom; a plain EditText with this id fails here with a
      // ClassCastException.
      EditTextCustom regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.reg_email_next;
      TextView regEmailNext = ViewBindings.findChildViewById(rootView, id);
      if (regEmailNext == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      LinearLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // Every lookup has passed at this point, so each @NonNull field receives a view; the cast
      // root goes in as both rootView and root.
      return new FRegistrationEmailBinding((ConstraintLayout) rootView, container, containerMail,
          disclaimerMail, disclaimerMailBloc, root, regEmail, regEmailNext, titleBloc);
    }
    // getResourceName yields the package:type/entry name; with only reg_email_next missing, the
    // exception text ends in id/reg_email_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
