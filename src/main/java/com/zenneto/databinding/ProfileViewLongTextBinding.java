/*
 * Binds the long-text layout's spacer, text and separator views under a ConstraintLayout root.
 * Both inflate overloads inflate the layout unattached, add the root to the parent when asked, and
 * pass it to bind. bind looks up the three children one after another, in the order spacer, text,
 * separator. The first one not found ends the search, and bind throws a NullPointerException
 * naming that id.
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

public final class ProfileViewLongTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View extraTopSpace;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final TextView separator;

  public ProfileViewLongTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View extraTopSpace, @NonNull TextView profileText, @NonNull TextView separator) {
    this.rootView = rootView;
    this.extraTopSpace = extraTopSpace;
    this.profileText = profileText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewLongTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewLongTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does, so attachToParent true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_view_long_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewLongTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides the error message: when several children are missing, only the
      // first in the order extra_top_space, profile_text, separator is reported.
      id = R.id.extra_top_space;
      // The spacer is typed as a plain View, so its class is not checked beyond that.
      View extraTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraTopSpace == null) {
        break missingId;
      }

      id = R.id.profile_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator must be a TextView, not a plain divider View.
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws a ClassCastException.
      return new ProfileViewLongTextBinding((ConstraintLayout) rootView, extraTopSpace, profileText,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
