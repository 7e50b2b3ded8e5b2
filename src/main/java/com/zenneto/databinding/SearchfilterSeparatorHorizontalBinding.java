/*
 * Wraps the searchfilter_separator_horizontal layout, whose root is the only view it holds. Both
 * inflate overloads end in bind, which checks the root is non-null and casts it to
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

import java.util.Objects;

public final class SearchfilterSeparatorHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SearchfilterSeparatorHorizontalBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchfilterSeparatorHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a standalone separator with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchfilterSeparatorHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchfilter_separator_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchfilterSeparatorHorizontalBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming rootView before the cast, since this layout has no
    // child lookups that would catch a missing root.
    Objects.requireNonNull(rootView, "rootView");

    // A root of another type throws ClassCastException here.
    return new SearchfilterSeparatorHorizontalBinding((ConstraintLayout) rootView);
  }
}
