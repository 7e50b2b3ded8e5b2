/*
 * Gives typed access to the choices_bsd layout: a top bar image, a title, an included horizontal
 * separator and a LinearLayoutCompat container under a ConstraintLayout root. inflate creates the
 * tree, and bind finds each child by id, wrapping the separator in its own
 * SeparatorHorizontalBlocBinding. The layout and rootView fields hold the same root view.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ChoicesBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SeparatorHorizontalBlocBinding separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  public ChoicesBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull ConstraintLayout layout,
      @NonNull SeparatorHorizontalBlocBinding separator, @NonNull TextView title,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.separator = separator;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoicesBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoicesBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choices_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoicesBsdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child can be reported.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // layout is the root itself, so it needs no lookup and cannot be reported missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.separator;
      // The separator is found as a plain View because it is the root of an included layout; its
      // own children are bound in the next step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates as is and skips the missing-view message
      // below.
      SeparatorHorizontalBlocBinding binding_separator = SeparatorHorizontalBlocBinding.bind(separator);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ChoicesBsdBinding((ConstraintLayout) rootView, container, layout,
          binding_separator, title, topBar);
    }
    // Resolves the last assigned id, the child that was not found, to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
