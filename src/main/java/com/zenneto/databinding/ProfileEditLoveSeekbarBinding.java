/*
 * Gives typed access to the views of the profile_edit_love_seekbar layout: a LoveSeekbar, a
 * subtitle and two labels named for its minimum and maximum. Both inflate methods pass the
 * inflated root to bind, which finds all four views before it builds the binding, so the
 * constructor never receives a view that bind has not found.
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
import com.zenneto.ui.base.customView.LoveSeekbar;

/**
 * A view binding class for the layout file R.layout.profile_edit_love_seekbar.
 */
public final class ProfileEditLoveSeekbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final LoveSeekbar seekbar;

  @NonNull
  public final TextView subtitle;

  public ProfileEditLoveSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView maxValue,
      @NonNull TextView minValue, @NonNull LoveSeekbar seekbar, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.seekbar = seekbar;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditLoveSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditLoveSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the root gets layout params built from
    // the parent. Attaching, when asked for, is done by addView, which throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.profile_edit_love_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditLoveSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view being sought, so the error below
    // names the first missing one. For example, a missing min_value means max_value was found, and
    // seekbar and subtitle were never looked up.
    missingId: {
      id = R.id.max_value;
      TextView maxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.min_value;
      TextView minValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.seekbar;
      LoveSeekbar seekbar = (LoveSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout of this layout, or this cast throws
      // ClassCastException.
      return new ProfileEditLoveSeekbarBinding((ConstraintLayout) rootView, maxValue, minValue, seekbar,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
