/*
 * Wraps the dispatch_activity layout, whose only bound view is its ConstraintLayout root. The
 * binding exists to inflate that layout and expose the root through getRoot.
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

public final class DispatchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DispatchActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchActivityBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, hence the explicit check. With no
    // children to look up, the only other failure is the cast to ConstraintLayout below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DispatchActivityBinding((ConstraintLayout) rootView);
  }
}
