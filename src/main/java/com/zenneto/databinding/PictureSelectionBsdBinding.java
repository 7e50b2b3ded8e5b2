/*
 * Binds the picture-selection sheet: a root ConstraintLayout holding a top bar, a folder spinner
 * inside its container with an arrow, a counter, a confirm text and the RecyclerView of pictures.
 * bind looks each child up by id in a fixed order and stops at the first one that is absent. It
 * then turns that id into its resource name for the exception, so a successful bind guarantees
 * every field is non-null. inflate passes a freshly inflated view into the same path.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.SpinnerCustom;

public final class PictureSelectionBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView confirmSelection;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RecyclerView picturesList;

  @NonNull
  public final ConstraintLayout spinnerContainer;

  @NonNull
  public final SpinnerCustom spinnerPictureFolder;

  @NonNull
  public final ImageView topBar;

  public PictureSelectionBsdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView confirmSelection, @NonNull TextView counter,
      @NonNull RecyclerView picturesList, @NonNull ConstraintLayout spinnerContainer,
      @NonNull SpinnerCustom spinnerPictureFolder, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.confirmSelection = confirmSelection;
    this.counter = counter;
    this.picturesList = picturesList;
    this.spinnerContainer = spinnerContainer;
    this.spinnerPictureFolder = spinnerPictureFolder;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSelectionBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureSelectionBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added afterwards only when
    // requested. For that reason, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.picture_selection_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSelectionBsdBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each break leaves this labeled block early and falls through to the error below. Reaching
    // the return means all seven lookups found their view.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.confirm_selection;
      TextView confirmSelection = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelection == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.pictures_list;
      RecyclerView picturesList = ViewBindings.findChildViewById(rootView, id);
      if (picturesList == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      ConstraintLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.spinner_picture_folder;
      SpinnerCustom spinnerPictureFolder = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPictureFolder == null) {
        break missingId;
      }

      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException even
      // when every child was found.
      return new PictureSelectionBsdBinding((ConstraintLayout) rootView, arrow, confirmSelection,
          counter, picturesList, spinnerContainer, spinnerPictureFolder, topBar);
    }
    // Reached only through a break. getResourceName gives the package-qualified name of the failed
    // id, so the message shows which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
