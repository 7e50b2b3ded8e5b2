/*
 * Binds the ac_logged layout's bottom navigation bar and content containers to final fields.
 * inflate builds the tree and passes the root to bind, which looks up five children by id and
 * throws with the name of the first one it cannot find. The root must be a ConstraintLayout, since
 * bind casts it.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AcLoggedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout contentSecond;

  @NonNull
  public final LinearLayout contentSecondBloc;

  /**
   * bind supplies every argument only after each lookup has succeeded, in this parameter order;
   * the two FrameLayout parameters share a type, so a swap would still compile.
   */
  public AcLoggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout content,
      @NonNull FrameLayout contentSecond, @NonNull LinearLayout contentSecondBloc,
      @NonNull View snackbarPosition) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.content = content;
    this.contentSecond = contentSecond;
    this.contentSecondBloc = contentSecondBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout's own root is returned; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.ac_logged, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoggedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id, and only
    // full success reaches the return inside.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This id comes from another library's R class, yet a FrameLayout with it must still exist
      // in this layout.
      id = com.facebook.login.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_second;
      FrameLayout contentSecond = ViewBindings.findChildViewById(rootView, id);
      if (contentSecond == null) {
        break missingId;
      }

      id = R.id.content_second_bloc;
      LinearLayout contentSecondBloc = ViewBindings.findChildViewById(rootView, id);
      if (contentSecondBloc == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this id passes; only its absence fails the
      // bind.
      id = R.id.snackbar_position;
      View snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new AcLoggedBinding((ConstraintLayout) rootView, bottomNavigation, content,
          contentSecond, contentSecondBloc, snackbarPosition);
    }
    // Turns the failing id into its resource name for the message, then throws instead of
    // returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
