/*
 * Binds the legal-text dialog layout, whose root is a ConstraintLayout, to five typed child views.
 * inflate creates the view tree and hands it to bind. bind resolves each child by id and either
 * returns the binding or throws naming the first id that is absent.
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

public final class ProductLegaltextDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final TextView title;

  public ProductLegaltextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView ok,
      @NonNull TextView secondText, @NonNull View separatorHorizontal, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.ok = ok;
    this.secondText = secondText;
    this.separatorHorizontal = separatorHorizontal;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false so the inflater returns the new root itself, then adds
   * it to parent only when asked. parent is still passed so the root gets its layout params from
   * it.
   */
  @NonNull
  public static ProductLegaltextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_legaltext_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the final cast throws ClassCastException. Unlike the
   * lookups, that cast happens only after every child is found.
   */
  @NonNull
  public static ProductLegaltextDialogBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.separator_horizontal;
      // Typed as plain View, so any widget class under separator_horizontal satisfies this lookup.
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProductLegaltextDialogBinding((ConstraintLayout) rootView, dialogContainer, ok,
          secondText, separatorHorizontal, title);
    }
    // Reports the first lookup in order that came back null, such as id/ok when both ok and title
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
