/*
 * Binds the picture_gallery_item layout: a RelativeLayout root holding a TouchImageView for the
 * picture and a ProgressBar loader. inflate builds the layout unattached, adds it to the parent
 * only on request, then calls bind. bind looks up both children by ID and returns the binding, or
 * throws a NullPointerException naming the first missing ID. The root must be a RelativeLayout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.ortiz.touchview.TouchImageView;

public final class PictureGalleryItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as TouchImageView, so the layout must use that class for this ID or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final TouchImageView itemPicture;

  @NonNull
  public final ProgressBar loader;

  public PictureGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView itemPicture, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.itemPicture = itemPicture;
    this.loader = loader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_gallery_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureGalleryItemBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved so the error message can name it.
    int id;
    // A null lookup breaks out to the error path; success returns from inside the block.
    missingId: {
      id = R.id.item_picture;
      TouchImageView itemPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemPicture == null) {
        break missingId;
      }

      // Checked second, so with both views missing the message names item_picture.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PictureGalleryItemBinding((RelativeLayout) rootView, itemPicture, loader);
    }
    // Reached only after a break, with id holding the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
