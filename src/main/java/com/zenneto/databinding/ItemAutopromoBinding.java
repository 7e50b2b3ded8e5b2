/*
 * Binds the item_autopromo layout, whose ConstraintLayout root must hold one required ImageView,
 * item_autopromo_picture; bind returns a binding with both or throws naming the missing id.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ItemAutopromoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAutopromoPicture;

  public ItemAutopromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAutopromoPicture) {
    this.rootView = rootView;
    this.itemAutopromoPicture = itemAutopromoPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutopromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root still gets the parent's layout params; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_autopromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutopromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_autopromo_picture;
      ImageView itemAutopromoPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemAutopromoPicture == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemAutopromoBinding((ConstraintLayout) rootView, itemAutopromoPicture);
    }
    // With a single lookup, reaching here always means item_autopromo_picture was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
