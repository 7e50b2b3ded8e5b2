/*
 * Wraps a layout that has a ConstraintLayout root holding a chip group and a title text view.
 * inflate creates the view, optionally adds it to a parent, and passes it to bind. bind finds both
 * children by id and throws a NullPointerException naming the first child it cannot find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.chip.ChipGroup;

public final class ProfileViewTitleChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup profileChips;

  @NonNull
  public final TextView profileTitle;

  public ProfileViewTitleChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup profileChips, @NonNull TextView profileTitle) {
    this.rootView = rootView;
    this.profileChips = profileChips;
    this.profileTitle = profileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewTitleChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewTitleChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind receives the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_view_title_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewTitleChipBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup; breaking out of the labelled block keeps that id for
    // the error message.
    int id;
    missingId: {
      // The chip group is checked first, so if both children are missing, the error names the chip
      // group.
      id = R.id.profile_chips;
      ChipGroup profileChips = ViewBindings.findChildViewById(rootView, id);
      if (profileChips == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new ProfileViewTitleChipBinding((ConstraintLayout) rootView, profileChips,
          profileTitle);
    }
    // Resolves the id to its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
