/*
 * Binds the picture_add_item layout, whose only bound view is the root itself, so no child lookups
 * are made. inflate builds the layout unattached, optionally adds it to the parent, then calls
 * bind, which checks for null and casts the root. Both fields end up pointing at the same
 * ConstraintLayout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.adopteunmec.androidmx.R;

public final class PictureAddItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pictureAddLayout;

  public PictureAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pictureAddLayout) {
    this.rootView = rootView;
    this.pictureAddLayout = pictureAddLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_add_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureAddItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView instead of a
    // failure from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: the root view itself is this layout, so it must be a ConstraintLayout or
    // the cast throws ClassCastException.
    ConstraintLayout pictureAddLayout = (ConstraintLayout) rootView;

    // Passes the same object twice, so rootView and pictureAddLayout are always identical.
    return new PictureAddItemBinding((ConstraintLayout) rootView, pictureAddLayout);
  }
}
