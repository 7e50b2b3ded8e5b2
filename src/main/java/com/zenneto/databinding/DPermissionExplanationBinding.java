/*
 * Gives typed access to R.layout.d_permission_explanation: a RelativeLayout root with an
 * explanation TextView and an ok TextView. inflate builds the tree and calls bind, which resolves
 * both children by id, explanation first, and hands them to the constructor. bind can also wrap a
 * tree inflated elsewhere.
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

public final class DPermissionExplanationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView permissionExplanation;

  @NonNull
  public final TextView permissionOk;

  public DPermissionExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView permissionExplanation, @NonNull TextView permissionOk) {
    this.rootView = rootView;
    this.permissionExplanation = permissionExplanation;
    this.permissionOk = permissionOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below, while parent still provides layout params.
    // A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.d_permission_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPermissionExplanationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.permission_explanation;
      TextView permissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (permissionExplanation == null) {
        break missingId;
      }

      id = R.id.permission_ok;
      TextView permissionOk = ViewBindings.findChildViewById(rootView, id);
      if (permissionOk == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast to RelativeLayout throws ClassCastException for any
      // other root type.
      return new DPermissionExplanationBinding((RelativeLayout) rootView, permissionExplanation,
          permissionOk);
    }
    // If both children are missing, id is R.id.permission_explanation, because the first failure
    // ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
