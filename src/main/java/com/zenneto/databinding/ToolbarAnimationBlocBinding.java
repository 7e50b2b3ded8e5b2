/*
 * Wraps a layout whose root is itself a single LottieAnimationViewCustom, so rootView and
 * animation are the same view. bind only checks for null and casts; no child lookup takes place.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

public final class ToolbarAnimationBlocBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationViewCustom rootView;

  @NonNull
  public final LottieAnimationViewCustom animation;

  public ToolbarAnimationBlocBinding(@NonNull LottieAnimationViewCustom rootView,
      @NonNull LottieAnimationViewCustom animation) {
    this.rootView = rootView;
    this.animation = animation;
  }

  @Override
  @NonNull
  public LottieAnimationViewCustom getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAnimationBlocBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is of another type.
    LottieAnimationViewCustom animation = (LottieAnimationViewCustom) rootView;

    return new ToolbarAnimationBlocBinding((LottieAnimationViewCustom) rootView, animation);
  }
}
