/*
 * Wraps the inflated picture-loading row, whose root is the only view it exposes, so rootView and
 * layout always refer to the same ConstraintLayout. Callers either inflate the layout through
 * inflate, which never lets the inflater attach and adds the view to the parent itself when asked,
 * or wrap an existing view with bind.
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

public final class PictureLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  public PictureLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureLoadingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root also serves as the layout field, so a root that is not a ConstraintLayout fails
    // here with a ClassCastException.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    return new PictureLoadingItemBinding((ConstraintLayout) rootView, layout);
  }
}
