/*
 * Gives typed access to the cancelable_edittext_dialog layout: a ConstraintLayout root holding a
 * title, a subtitle shown with TextViewCustom, an EditText for input, accept and cancel text
 * buttons, an inner container and two separators. inflate creates the tree and delegates to bind,
 * which resolves each of the eight children by id and only then calls the constructor. Callers
 * read or fill the EditText and wire the buttons through the public fields, and getRoot supplies
 * the view to attach.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.TextViewCustom;

public final class CancelableEdittextDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final View separatorVertical;

  @NonNull
  public final TextViewCustom subtitle;

  @NonNull
  public final TextView title;

  /**
   * Takes the nine views as they are; nothing here checks that they belong to rootView or to one
   * another.
   */
  public CancelableEdittextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView cancelButton,
      @NonNull ConstraintLayout dialogContainer, @NonNull EditText edittext,
      @NonNull View separatorHorizontal, @NonNull View separatorVertical,
      @NonNull TextViewCustom subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.dialogContainer = dialogContainer;
    this.edittext = edittext;
    this.separatorHorizontal = separatorHorizontal;
    this.separatorVertical = separatorVertical;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelableEdittextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the result is this layout's root and not parent. parent
    // still supplies layout params, and the manual addView needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cancelable_edittext_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelableEdittextDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child can be reported.
    int id;
    // Lookups run in a fixed order and each one assigns id first, so on a null result the break
    // leaves id naming that child. For example, a layout lacking R.id.subtitle stops after six
    // successful lookups.
    missingId: {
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

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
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
      // A subtitle view of a type other than TextViewCustom fails here with ClassCastException
      // rather than with the missing-view message.
      TextViewCustom subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new CancelableEdittextDialogBinding((ConstraintLayout) rootView, acceptButton,
          cancelButton, dialogContainer, edittext, separatorHorizontal, separatorVertical, subtitle,
          title);
    }
    // Reports the full resource name of the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
