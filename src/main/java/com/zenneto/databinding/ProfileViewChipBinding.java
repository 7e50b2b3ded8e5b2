/*
 * Finds the chip group inside the profile chip layout and returns it, together with the root, as a
 * typed holder. Both inflate overloads inflate the layout unattached and end in bind. The second
 * overload adds the root to the parent itself when asked. bind throws a NullPointerException that
 * names the missing id if the chip group is absent.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.chip.ChipGroup;

public final class ProfileViewChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup profileChips;

  public ProfileViewChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup profileChips) {
    this.rootView = rootView;
    this.profileChips = profileChips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and the addView below does that
    // instead, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_view_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewChipBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.profile_chips;
      ChipGroup profileChips = ViewBindings.findChildViewById(rootView, id);
      if (profileChips == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ProfileViewChipBinding((ConstraintLayout) rootView, profileChips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
