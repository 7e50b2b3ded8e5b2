/*
 * Binds the error_bloc layout, a ConstraintLayout holding a title, a body text and a button, all
 * TextViews. inflate builds the tree and passes its root to bind. bind finds the three children by
 * id in a fixed order and either returns a binding holding them or throws, naming the first id it
 * could not find.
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

public final class ErrorBlocBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final TextView errorTextText;

  @NonNull
  public final TextView errorTextTitle;

  public ErrorBlocBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorBtn,
      @NonNull TextView errorTextText, @NonNull TextView errorTextTitle) {
    this.rootView = rootView;
    this.errorBtn = errorBtn;
    this.errorTextText = errorTextText;
    this.errorTextTitle = errorTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so parent only supplies layout params. The
    // manual addView keeps the returned view the layout root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.error_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBlocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, with both the button and the title
      // missing, the error names error_btn, because the search stops there.
      id = R.id.error_btn;
      TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_text_text;
      TextView errorTextText = ViewBindings.findChildViewById(rootView, id);
      if (errorTextText == null) {
        break missingId;
      }

      id = R.id.error_text_title;
      TextView errorTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTextTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView.
      return new ErrorBlocBinding((ConstraintLayout) rootView, errorBtn, errorTextText,
          errorTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
