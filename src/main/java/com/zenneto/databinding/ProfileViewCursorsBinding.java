/*
 * Gives typed access to the LinearLayout that holds the profile cursors, under a ConstraintLayout
 * root. Both inflate overloads inflate the layout without attaching it and pass the root to bind.
 * The second overload adds the root to the parent itself when attachToParent is true. If the
 * cursor container is missing, bind throws a NullPointerException whose message holds that view's
 * resource name.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ProfileViewCursorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout profileCursors;

  public ProfileViewCursorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout profileCursors) {
    this.rootView = rootView;
    this.profileCursors = profileCursors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewCursorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewCursorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and the manual addView handles that, so a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_view_cursors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewCursorsBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves the block before the return, so the code after it runs only when the lookup
    // found nothing.
    missingId: {
      id = R.id.profile_cursors;
      LinearLayout profileCursors = ViewBindings.findChildViewById(rootView, id);
      if (profileCursors == null) {
        break missingId;
      }

      // The cast is unchecked: a root of any other class throws a ClassCastException.
      return new ProfileViewCursorsBinding((ConstraintLayout) rootView, profileCursors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
