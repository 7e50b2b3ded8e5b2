/*
 * View binding for separator_horizontal_bloc, which needs a single lookup. bind finds
 * separator_line inside the root and wraps the two together, while inflate first creates the tree
 * and attaches it to a parent when asked. If separator_line is missing, bind ends with a
 * NullPointerException that names it.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

/**
 * View binding for the horizontal separator included in several screens and sheets: a one-line
 * view in its container. Both are required.
 */
public final class SeparatorHorizontalBlocBinding implements ViewBinding {
  /**
   * Public here, so callers can use rootView directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorLine;

  public SeparatorHorizontalBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorHorizontalBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorHorizontalBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind always receives this layout's own
    // root.
    View root = inflater.inflate(R.layout.separator_horizontal_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorHorizontalBlocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator_line;
      // findChildViewById searches rootView's children for the id; a null result is the only way
      // to reach the error path.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SeparatorHorizontalBlocBinding((ConstraintLayout) rootView, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
