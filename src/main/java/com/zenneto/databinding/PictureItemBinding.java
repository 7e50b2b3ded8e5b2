/*
 * Gives typed access to the views of the picture_item layout: the root as layout, a picture, two
 * icon images and two state containers. inflate builds the layout unattached, optionally adds it
 * to the parent, then calls bind. bind first takes the root itself as the layout field, then looks
 * up five children by ID in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class PictureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set by bind to the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView pictureIcCover;

  @NonNull
  public final ImageView pictureIcOther;

  /**
   * pictureNotValid and pictureValid are separate required containers, and both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout pictureNotValid;

  @NonNull
  public final ConstraintLayout pictureValid;

  public PictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView picture,
      @NonNull ImageView pictureIcCover, @NonNull ImageView pictureIcOther,
      @NonNull ConstraintLayout pictureNotValid, @NonNull ConstraintLayout pictureValid) {
    this.rootView = rootView;
    this.layout = layout;
    this.picture = picture;
    this.pictureIcCover = pictureIcCover;
    this.pictureIcOther = pictureIcOther;
    this.pictureNotValid = pictureNotValid;
    this.pictureValid = pictureValid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when the block breaks it always holds the failing ID.
    int id;
    missingId: {
      // The root is cast before any lookup and id is not set here, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-ID exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.picture;
      // Returns null when no view under the root has this ID, which sends control to the error
      // path.
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_ic_cover;
      ImageView pictureIcCover = ViewBindings.findChildViewById(rootView, id);
      if (pictureIcCover == null) {
        break missingId;
      }

      id = R.id.picture_ic_other;
      ImageView pictureIcOther = ViewBindings.findChildViewById(rootView, id);
      if (pictureIcOther == null) {
        break missingId;
      }

      id = R.id.picture_not_valid;
      ConstraintLayout pictureNotValid = ViewBindings.findChildViewById(rootView, id);
      if (pictureNotValid == null) {
        break missingId;
      }

      // Last lookup; with picture_ic_cover and picture_valid both missing, the message names
      // picture_ic_cover because it is checked first.
      id = R.id.picture_valid;
      ConstraintLayout pictureValid = ViewBindings.findChildViewById(rootView, id);
      if (pictureValid == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as layout.
      return new PictureItemBinding((ConstraintLayout) rootView, layout, picture, pictureIcCover,
          pictureIcOther, pictureNotValid, pictureValid);
    }
    // getResourceName gives the readable package:type/entry name of the missing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
