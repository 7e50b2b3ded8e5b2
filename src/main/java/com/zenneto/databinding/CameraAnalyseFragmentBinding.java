/*
 * Declares the data-binding type for camera_analyse_fragment, keeping references to a cancel
 * container and its label, a StateButtonCustom send button, a TouchImageView showing the image and
 * two vertical guidelines. It declares no bindable variables. The static inflate methods delegate
 * to ViewDataBinding.inflateInternal and cast the result to this type, so the layout must map to a
 * subclass such as CameraAnalyseFragmentBindingImpl, which fills these fields.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.StateButtonCustom;
import com.ortiz.touchview.TouchImageView;

public abstract class CameraAnalyseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout captureCancel;

  @NonNull
  public final TextView captureCancelText;

  @NonNull
  public final StateButtonCustom captureSend;

  @NonNull
  public final TouchImageView captureView;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  public CameraAnalyseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout captureCancel, TextView captureCancelText,
      StateButtonCustom captureSend, TouchImageView captureView, Guideline guidelineVerticalEnd,
      Guideline guidelineVerticalStart) {
    // _localFieldCount is the number of observable slots the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.captureCancel = captureCancel;
    this.captureCancelText = captureCancelText;
    this.captureSend = captureSend;
    this.captureView = captureView;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
  }

  @NonNull
  public static CameraAnalyseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraAnalyseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so the view is attached to root when
    // attachToRoot is true.
    return (CameraAnalyseFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_analyse_fragment, root, attachToRoot, component);
  }
}
