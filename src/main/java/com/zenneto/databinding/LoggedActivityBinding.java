/*
 * Gives typed access to the views of the logged_activity layout, including a nested binding for
 * the included toolbar block. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child by id, throws on the first one missing, and builds the
 * binding from the found views.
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

public final class LoggedActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Unlike the root, this one is found by id among rootView's descendants, so it is a separate
   * view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout contentSecond;

  @NonNull
  public final LinearLayout contentSecondBloc;

  @NonNull
  public final View snackbarPosition;

  /**
   * A binding over the included toolbar_animation subtree rather than a plain view, so that
   * block's own children are reached through this object's fields.
   */
  @NonNull
  public final ToolbarAnimationBlocBinding toolbarAnimation;

  public LoggedActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout container,
      @NonNull FrameLayout content, @NonNull FrameLayout contentSecond,
      @NonNull LinearLayout contentSecondBloc, @NonNull View snackbarPosition,
      @NonNull ToolbarAnimationBlocBinding toolbarAnimation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.content = content;
    this.contentSecond = contentSecond;
    this.contentSecondBloc = contentSecondBloc;
    this.snackbarPosition = snackbarPosition;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers with no parent: the view is created detached and without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is the layout root, which
    // bind needs. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.logged_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggedActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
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

      id = R.id.snackbar_position;
      View snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      // The included block is first found as a plain view and only then bound, so a missing
      // include is reported with this id before the nested bind runs.
      id = R.id.toolbar_animation;
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // Delegates the lookup of the included block's own children to that class's bind, which
      // treats the found view as its root.
      ToolbarAnimationBlocBinding binding_toolbarAnimation = ToolbarAnimationBlocBinding.bind(toolbarAnimation);

      return new LoggedActivityBinding((ConstraintLayout) rootView, bottomNavigation, container,
          content, contentSecond, contentSecondBloc, snackbarPosition, binding_toolbarAnimation);
    }
    // id holds the first id whose lookup failed. For example, if content is absent, the message
    // ends in id/content and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
