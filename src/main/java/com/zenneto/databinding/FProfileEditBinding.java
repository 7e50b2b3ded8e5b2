/*
 * Gives typed access to the toolbar, its animation block and the content container of the profile
 * edit screen. inflate builds the tree and calls bind, which must find every required view before
 * it constructs the binding. If any view is missing, bind throws with that view's resource name.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FProfileEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout profileEditContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Stores only the views the screen uses. The other arguments exist because bind validates them
   * too.
   */
  public FProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout content,
      @NonNull LinearLayout profileEditContent, @NonNull ScrollView scrollview,
      @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.profileEditContent = profileEditContent;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout parameters during inflation. It must be non-null when
   * attachToParent is true, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static FProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The first missing view ends the block with id set to that view's id, which the throw below
    // names in its message.
    missingId: {
      id = R.id.container;
      // container and scrollview must exist in the layout even though no field keeps them;
      // removing either makes bind throw.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below it.
      // A root that is not a ConstraintLayout throws ClassCastException here, after container has
      // been found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.profile_edit_content;
      LinearLayout profileEditContent = ViewBindings.findChildViewById(rootView, id);
      if (profileEditContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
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
      // The nested block is bound after its view is found, so a failure inside that binding
      // surfaces before the constructor runs.
      BlocToolbarAnimationBinding toolbarAnimationBinding = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      return new FProfileEditBinding((ConstraintLayout) rootView, container, content,
          profileEditContent, scrollview, toolbar, toolbarAnimationBinding);
    }
    // The numeric id becomes its package:type/entry resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
