/*
 * Gives typed access to the views of the permission_explanation_dialog layout: a container, two
 * plain text views, two TextViewCustom views and a separator. inflate builds the layout
 * unattached, adds it to the parent only on request, then calls bind. bind resolves six required
 * children in a fixed order and builds the binding, or throws a NullPointerException naming the
 * first missing ID. The root itself must be a ConstraintLayout.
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

public final class PermissionExplanationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView permission;

  /**
   * Typed as the app's TextViewCustom, so the layout must use that class for this ID.
   */
  @NonNull
  public final TextViewCustom permissionExplanation;

  @NonNull
  public final TextView permissionOk;

  @NonNull
  public final TextViewCustom permissionToSettings;

  /**
   * Kept as a plain View because only its presence is required, not a specific widget type.
   */
  @NonNull
  public final View separatorHorizontal;

  public PermissionExplanationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView permission,
      @NonNull TextViewCustom permissionExplanation, @NonNull TextView permissionOk,
      @NonNull TextViewCustom permissionToSettings, @NonNull View separatorHorizontal) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.permission = permission;
    this.permissionExplanation = permissionExplanation;
    this.permissionOk = permissionOk;
    this.permissionToSettings = permissionToSettings;
    this.separatorHorizontal = separatorHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionExplanationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_explanation_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionExplanationDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the failure message can name it.
    int id;
    // A null lookup breaks out of this block to the error path; success returns from inside.
    missingId: {
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.permission;
      TextView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.permission_explanation;
      // If the view with this ID is a different class than TextViewCustom, the assignment throws
      // ClassCastException rather than reaching the missing-ID path.
      TextViewCustom permissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (permissionExplanation == null) {
        break missingId;
      }

      id = R.id.permission_ok;
      TextView permissionOk = ViewBindings.findChildViewById(rootView, id);
      if (permissionOk == null) {
        break missingId;
      }

      id = R.id.permission_to_settings;
      TextViewCustom permissionToSettings = ViewBindings.findChildViewById(rootView, id);
      if (permissionToSettings == null) {
        break missingId;
      }

      id = R.id.separator_horizontal;
      // Last of the six lookups; lookups run in this order, so with both permission and
      // separator_horizontal missing, the message names permission.
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PermissionExplanationDialogBinding((ConstraintLayout) rootView, dialogContainer,
          permission, permissionExplanation, permissionOk, permissionToSettings,
          separatorHorizontal);
    }
    // Reached only after a break, with id still holding the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
