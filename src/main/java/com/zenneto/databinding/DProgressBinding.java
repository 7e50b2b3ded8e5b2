/*
 * Gives typed access to R.layout.d_progress: a RelativeLayout root with a label TextView and a
 * ProgressBar named loader. inflate builds the tree and calls bind. bind resolves both children by
 * id and returns the binding, or throws naming the first one that is missing.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class DProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loader;

  public DProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.label = label;
    this.loader = loader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is attached by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loader;
      // bind throws ClassCastException if the view with the loader id is not a ProgressBar.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root cast fails for a root that is not a RelativeLayout.
      return new DProgressBinding((RelativeLayout) rootView, label, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
