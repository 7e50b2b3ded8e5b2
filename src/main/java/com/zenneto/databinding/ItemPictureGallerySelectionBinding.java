/*
 * Holds typed references to the views of the item_picture_gallery_selection layout: the
 * ConstraintLayout root, a picture ImageView, and a selected ConstraintLayout. inflate builds the
 * tree and delegates to bind. bind checks for the picture view and then the selected view, and
 * returns the binding or throws naming the first missing id.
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

public final class ItemPictureGallerySelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the cast root for both rootView and layout, so these two fields always refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ConstraintLayout selected;

  public ItemPictureGallerySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView picture,
      @NonNull ConstraintLayout selected) {
    this.rootView = rootView;
    this.layout = layout;
    this.picture = picture;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureGallerySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but unattached. It is added only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_picture_gallery_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureGallerySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown before any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.selected;
      // selected is assigned directly as a ConstraintLayout. A view with this id of another class
      // fails with ClassCastException, not the missing-view error.
      ConstraintLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new ItemPictureGallerySelectionBinding((ConstraintLayout) rootView, layout, picture,
          selected);
    }
    // Example: if picture is missing, the break happens at the first check and the message names
    // picture, even if selected is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
