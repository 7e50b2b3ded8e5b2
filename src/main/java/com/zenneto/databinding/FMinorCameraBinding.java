/*
 * Binds the f_minor_camera layout, exposing a CameraX PreviewView, an ImageView and a
 * LottieAnimationViewCustom alongside the ConstraintLayout root. inflate builds the tree and
 * passes the root to bind. bind accepts it only if all three children are present under it, and
 * otherwise throws a NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.LottieAnimationViewCustom;

public final class FMinorCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationViewCustom cameraCapture;

  @NonNull
  public final ImageView cameraToggle;

  @NonNull
  public final PreviewView cameraView;

  public FMinorCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationViewCustom cameraCapture, @NonNull ImageView cameraToggle,
      @NonNull PreviewView cameraView) {
    this.rootView = rootView;
    this.cameraCapture = cameraCapture;
    this.cameraToggle = cameraToggle;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root and uses parent only for its
    // layout params. Adding to parent happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.f_minor_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run camera_capture, camera_toggle, camera_view; a null at any step breaks out,
      // leaving id on that step's ID.
      id = R.id.camera_capture;
      LottieAnimationViewCustom cameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapture == null) {
        break missingId;
      }

      id = R.id.camera_toggle;
      ImageView cameraToggle = ViewBindings.findChildViewById(rootView, id);
      if (cameraToggle == null) {
        break missingId;
      }

      id = R.id.camera_view;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, which bypasses
      // the missing-view message.
      return new FMinorCameraBinding((ConstraintLayout) rootView, cameraCapture, cameraToggle,
          cameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
