/*
 * Gives typed access to the views of the cancelable_dialog layout: the ConstraintLayout root,
 * accept and cancel text buttons, an inner dialog container, the explanation text, and a
 * horizontal and a vertical separator. inflate builds the tree and passes its root to bind. bind
 * finds each child by id before the constructor stores them all. A binding is returned only when
 * all six children are found, and getRoot hands back the root for display.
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

public final class CancelableDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView explainationText;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final View separatorVertical;

  /**
   * Stores the views as given, with no lookup or check; bind is the path that ensures each one is
   * a descendant of rootView.
   */
  public CancelableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView cancelButton,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView explainationText,
      @NonNull View separatorHorizontal, @NonNull View separatorVertical) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.dialogContainer = dialogContainer;
    this.explainationText = explainationText;
    this.separatorHorizontal = separatorHorizontal;
    this.separatorVertical = separatorVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the dialog
    // root itself and not parent. When attachToParent is true the root is added afterwards, which
    // needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.cancelable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child in lookup order. A root that is not
   * a ConstraintLayout fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static CancelableDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found;
    // only full success returns from inside.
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

      id = R.id.explaination_text;
      TextView explainationText = ViewBindings.findChildViewById(rootView, id);
      if (explainationText == null) {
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

      return new CancelableDialogBinding((ConstraintLayout) rootView, acceptButton, cancelButton,
          dialogContainer, explainationText, separatorHorizontal, separatorVertical);
    }
    // Converts the numeric id to its full resource name, ending for example in id/cancel_button,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
