/*
 * Binds the f_users_list layout: inflate builds the tree and calls bind, which checks each
 * required child by id in a fixed order and either returns a FUsersListBinding of final view
 * references or throws naming the first missing id. The toolbar_animation child becomes a nested
 * BlocToolbarAnimationBinding, and getRoot returns the ConstraintLayout root.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RecyclerViewCustom;

public final class FUsersListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final RecyclerViewCustom list;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final RelativeLayout loaderMore;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Arguments arrive in bind's order; container and rootLayout share the ConstraintLayout type
   * with rootView, so their positions must match bind's call exactly.
   */
  public FUsersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull LinearLayout errorContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerViewCustom list, @NonNull RelativeLayout loader,
      @NonNull RelativeLayout loaderMore, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.list = list;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.pullToRefresh = pullToRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root gets layout params from parent;
    // addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.f_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FUsersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null decides which id the error
      // message names.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // Cast, not searched, since the child search skips the root; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerViewCustom list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      RelativeLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_more;
      RelativeLayout loaderMore = ViewBindings.findChildViewById(rootView, id);
      if (loaderMore == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // This id constant comes from another package's R class, not the app's; the check passes
      // only if the layout's title view carries an id equal to that constant's value.
      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      // toolbar_animation is wrapped in its own binding, which resolves the views inside that
      // child.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      return new FUsersListBinding((ConstraintLayout) rootView, container, errorContainer,
          rootLayout, list, loader, loaderMore, pullToRefresh, title, toolbar,
          binding_toolbarAnimation);
    }
    // Reached only via a break, with id holding the failing lookup; for example, a layout lacking
    // pull_to_refresh yields a message ending in id/pull_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
