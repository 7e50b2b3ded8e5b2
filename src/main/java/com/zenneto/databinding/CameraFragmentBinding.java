/*
 * Declares the data-binding type for camera_fragment, keeping references to a PreviewView for the
 * camera image, a LottieAnimationViewCustom capture control, a toggle ImageView and a
 * ConstraintLayout container. It declares no bindable variables. Both inflate methods go through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

public abstract class CameraFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationViewCustom cameraCapture;

  @NonNull
  public final ImageView cameraToggle;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ConstraintLayout container;

  public CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationViewCustom cameraCapture, ImageView cameraToggle, PreviewView cameraView,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCapture = cameraCapture;
    this.cameraToggle = cameraToggle;
    this.cameraView = cameraView;
    this.container = container;
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so the view is attached to root when
    // attachToRoot is true.
    return (CameraFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_fragment, root, attachToRoot, component);
  }
}
