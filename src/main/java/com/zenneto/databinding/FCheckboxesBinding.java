/*
 * Binds the f_checkboxes layout, a ConstraintLayout root holding a RecyclerView and a toolbar
 * area, to typed public fields. inflate creates the layout under an optional parent and hands the
 * root to bind. bind resolves list, toolbar, the included toolbar_animation block and
 * toolbar_title, in that order, and then builds the binding, or throws a NullPointerException
 * naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FCheckboxesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  public FCheckboxesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView list, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.list = list;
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
  public static FCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.f_checkboxes, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FCheckboxesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast comes first here, so a root of any other class fails with ClassCastException
      // before any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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
      // The nested binding resolves the included block's own children.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FCheckboxesBinding((ConstraintLayout) rootView, rootLayout, list, toolbar,
          binding_toolbarAnimation, toolbarTitle);
    }
    // Reached only after a break, with id holding the lookup that failed; for example it is
    // toolbar when list exists but toolbar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
