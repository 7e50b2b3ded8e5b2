/*
 * Binds the OK dialog layout by resolving five required child views (container, title, text, OK
 * button and separator) into final fields. inflate creates the tree and bind checks each view in
 * order, throwing with the resource name of the first one missing.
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
import com.zenneto.ui.base.customView.TextViewCustom;

public final class OkDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView ok;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final TextViewCustom text;

  @NonNull
  public final TextView title;

  public OkDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView ok, @NonNull View separatorHorizontal, @NonNull TextViewCustom text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.ok = ok;
    this.separatorHorizontal = separatorHorizontal;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the dialog's own root; attaching is done afterwards only
    // when requested.
    View root = inflater.inflate(R.layout.ok_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path reports the exact missing id.
    int id;
    // Order of checks: container, ok, separator, text, title; the first absent view ends the
    // block.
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

      id = R.id.separator_horizontal;
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.text;
      // The view with id text must be a TextViewCustom for the typed result to be usable.
      TextViewCustom text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must be one.
      return new OkDialogBinding((ConstraintLayout) rootView, dialogContainer, ok,
          separatorHorizontal, text, title);
    }
    // The resource name gives a readable message in place of the raw numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
