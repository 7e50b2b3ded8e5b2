/*
 * Binds the label-text layout by finding its spacer view and its text view under a
 * ConstraintLayout root. Both inflate overloads inflate the layout unattached, optionally add the
 * root to the parent, and then call bind. bind looks up the children in a fixed order and stops at
 * the first one missing. It then throws a NullPointerException whose message carries that view's
 * resource name.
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

public final class ProfileViewLabelTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View extraTopSpace;

  @NonNull
  public final TextView profileText;

  public ProfileViewLabelTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View extraTopSpace, @NonNull TextView profileText) {
    this.rootView = rootView;
    this.extraTopSpace = extraTopSpace;
    this.profileText = profileText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewLabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so attachToParent true with a null parent fails
    // at the addView below.
    View root = inflater.inflate(R.layout.profile_view_label_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewLabelTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs first, so if both children are absent the message names extra_top_space.
      id = R.id.extra_top_space;
      // The spacer is typed only as View, so a view of any class with this id is accepted.
      View extraTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraTopSpace == null) {
        break missingId;
      }

      id = R.id.profile_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      // Unchecked cast: a root of any other class throws a ClassCastException.
      return new ProfileViewLabelTextBinding((ConstraintLayout) rootView, extraTopSpace,
          profileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
