/*
 * Binds the f_minor_camera_analyse layout: a TouchImageView and two ImageViews under a
 * ConstraintLayout root. inflate creates the tree and defers to bind, which requires all three
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.ortiz.touchview.TouchImageView;

public final class FMinorCameraAnalyseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView captureCancel;

  @NonNull
  public final ImageView captureSend;

  @NonNull
  public final TouchImageView captureView;

  public FMinorCameraAnalyseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captureCancel, @NonNull ImageView captureSend,
      @NonNull TouchImageView captureView) {
    this.rootView = rootView;
    this.captureCancel = captureCancel;
    this.captureSend = captureSend;
    this.captureView = captureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorCameraAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent while
    // returning the root itself. Attachment, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.f_minor_camera_analyse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorCameraAnalyseBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be turned into a
    // resource name.
    int id;
    missingId: {
      // Checked in the order cancel, send, view; the first absent one stops the scan.
      id = R.id.capture_cancel;
      ImageView captureCancel = ViewBindings.findChildViewById(rootView, id);
      if (captureCancel == null) {
        break missingId;
      }

      id = R.id.capture_send;
      ImageView captureSend = ViewBindings.findChildViewById(rootView, id);
      if (captureSend == null) {
        break missingId;
      }

      id = R.id.capture_view;
      TouchImageView captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      return new FMinorCameraAnalyseBinding((ConstraintLayout) rootView, captureCancel, captureSend,
          captureView);
    }
    // For example, with capture_send missing, capture_cancel is found, id is R.id.capture_send at
    // the break, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
