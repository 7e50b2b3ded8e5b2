/*
 * Binds the bsd_picture_selection layout and gives callers the confirm LinearLayout, the counter
 * text and the picture RecyclerView. bind checks four child ids in order and throws on the first
 * one that is absent. The root is cast to ConstraintLayout only when the constructor is called,
 * after every lookup has succeeded.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class BsdPictureSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout confirmSelection;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RecyclerView picturesList;

  public BsdPictureSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout confirmSelection, @NonNull TextView counter,
      @NonNull RecyclerView picturesList, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.confirmSelection = confirmSelection;
    this.counter = counter;
    this.picturesList = picturesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdPictureSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdPictureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView attaches, so bind always gets the layout
    // root.
    View root = inflater.inflate(R.layout.bsd_picture_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdPictureSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that the throw below can name whichever view broke
      // out.
      id = R.id.confirm_selection;
      LinearLayout confirmSelection = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Because the cast comes last, a missing child is always reported first; a root of another
      // type fails with ClassCastException only once all four children are found.
      return new BsdPictureSelectionBinding((ConstraintLayout) rootView, confirmSelection, counter,
          picturesList, topBar);
    }
    // If counter is absent, confirm_selection has already passed, pictures_list and topBar are
    // never checked, and the message names counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
