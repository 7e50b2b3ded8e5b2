/*
 * Binds the f_minor_filter_select_from_list layout, exposing a SpinnerCustom, a Toolbar, a title
 * TextView and a nested BlocToolbarAnimationBinding that wraps the toolbar_animation child.
 * inflate creates the tree and calls bind, which checks the required IDs in order and throws a
 * NullPointerException naming the first one missing. The nested binding is built inside bind from
 * the found view, so callers reach its views through toolbarAnimation rather than by ID.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SpinnerCustom;

public final class FMinorFilterSelectFromListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SpinnerCustom spinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores only the spinner, toolbar, nested binding and title. It performs no null checks,
   * leaving those to bind.
   */
  public FMinorFilterSelectFromListBinding(@NonNull ConstraintLayout rootView,
      @Nullable View emptyLeft, @Nullable View emptyRight, @Nullable ConstraintLayout container,
      @NonNull SpinnerCustom spinner, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorFilterSelectFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_minor_filter_select_from_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorFilterSelectFromListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_left and empty_right must both be present, or bind fails with the resource name of
      // the absent one.
      id = R.id.empty_left;
      View emptyLeft = ViewBindings.findChildViewById(rootView, id);
      if (emptyLeft == null) {
        break missingId;
      }

      id = R.id.empty_right;
      View emptyRight = ViewBindings.findChildViewById(rootView, id);
      if (emptyRight == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.spinner;
      SpinnerCustom spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method, bypassing
      // the missing-view message built below.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      // Looked up after the nested binding, so a missing title is reported only once the toolbar
      // animation block has bound successfully.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FMinorFilterSelectFromListBinding((ConstraintLayout) rootView, emptyLeft,
          emptyRight, container, spinner, toolbar, binding_toolbarAnimation, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
