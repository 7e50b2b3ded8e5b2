/*
 * Gives typed access to the single text view of the italic label layout, under a ConstraintLayout
 * root. Both inflate overloads inflate the layout without attaching it and then call bind. The
 * second overload adds the root to the parent only when attachToParent is true. bind either
 * returns the holder or throws a NullPointerException naming profile_text when that view is
 * missing.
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

public final class ProfileViewLabelTextItalicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView profileText;

  public ProfileViewLabelTextItalicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileText) {
    this.rootView = rootView;
    this.profileText = profileText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewLabelTextItalicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewLabelTextItalicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a null parent combined with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_view_label_text_italic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewLabelTextItalicBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return, so the lines after this block run only for a failed lookup, with
    // id naming the missing view.
    missingId: {
      id = R.id.profile_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      // The root is cast without a check; any root class other than ConstraintLayout throws a
      // ClassCastException.
      return new ProfileViewLabelTextItalicBinding((ConstraintLayout) rootView, profileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
