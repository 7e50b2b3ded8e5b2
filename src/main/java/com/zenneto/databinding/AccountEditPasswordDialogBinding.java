/*
 * Gives typed access to the views of the password-edit dialog layout. `inflate` builds the view
 * tree from `R.layout.account_edit_password_dialog` and passes its root to `bind`. `bind` finds
 * each required child by ID and then calls the constructor, which stores every reference in a
 * final field. A caller either gets a binding with all views present or a `NullPointerException`
 * naming the first missing ID, never a partly filled binding.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are fixed once built: every field is final and is set only in the constructor, so a
 * binding always refers to one inflated view tree.
 */
public final class AccountEditPasswordDialogBinding implements ViewBinding {
  /**
   * `bind` fills this by casting the view it was given to `ConstraintLayout`, so a root of any
   * other type fails with a `ClassCastException` even when all children are present.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordCase;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmCase;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final View separatorVertical;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Stores the references exactly as given, with no null checks of its own; `bind` only reaches
   * this call after every lookup has returned a view.
   */
  public AccountEditPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView cancelButton,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordCase, @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmCase, @NonNull View separatorHorizontal,
      @NonNull View separatorVertical, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.dialogContainer = dialogContainer;
    this.password = password;
    this.passwordCase = passwordCase;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmCase = passwordConfirmCase;
    this.separatorHorizontal = separatorHorizontal;
    this.separatorVertical = separatorVertical;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance every time, so callers that add it to a container or dialog
    // share it with this binding's child fields.
    return rootView;
  }

  @NonNull
  public static AccountEditPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false because `LayoutInflater.inflate` returns the parent, not
    // the layout root, when it attaches; `bind` needs the layout root.
    View root = inflater.inflate(R.layout.account_edit_password_dialog, parent, false);
    // When `attachToParent` is true the parent must be non-null, since `addView` is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated layout makes this throw rather than return.
    return bind(root);
  }

  @NonNull
  public static AccountEditPasswordDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A `break` from this labeled block skips the successful return and drops to the error path,
    // with `id` still holding the ID that failed.
    missingId: {
      // `id` is set before each lookup so that it names the view that failed. For example, if
      // `password` is missing, the checks for `accept_button`, `cancel_button` and
      // `dialog_container` have passed, `id` equals `R.id.password` at the break, and the message
      // names that entry.
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_case;
      TextInputLayout passwordCase = ViewBindings.findChildViewById(rootView, id);
      if (passwordCase == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_confirm_case;
      TextInputLayout passwordConfirmCase = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmCase == null) {
        break missingId;
      }

      id = R.id.separator_horizontal;
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.separator_vertical;
      View separatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (separatorVertical == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every constructor argument is non-null here.
      return new AccountEditPasswordDialogBinding((ConstraintLayout) rootView, acceptButton,
          cancelButton, dialogContainer, password, passwordCase, passwordConfirm,
          passwordConfirmCase, separatorHorizontal, separatorVertical, subtitle, title);
    }
    // `getResourceName` gives the full resource name in the form `package:id/entry`, which makes
    // the error readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so a layout that has lost or renamed a view is
    // caught the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
