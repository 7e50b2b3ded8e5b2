/*
 * Binds the profile edit screen built from several fields: a LinearLayout that holds the fields,
 * and a toolbar with a title and an animation block. bind looks up each required view under the
 * root, throws with the resource name of the first one missing, and otherwise builds the binding.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FProfileEditMultifieldsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The container the field views sit in; its id constant comes from a library's R class rather
   * than the app's.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  public FProfileEditMultifieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull ConstraintLayout profileEditContent,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching and then added by hand when attachToParent is true,
   * so parent must be non-null in that case.
   */
  @NonNull
  public static FProfileEditMultifieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_profile_edit_multifields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileEditMultifieldsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup succeeds only if this library constant equals the id given to the LinearLayout
      // in the layout. Otherwise bind throws and names this id.
      id = com.facebook.login.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root stands in for profileEditContent, since findChildViewById never matches the root.
      // A non-ConstraintLayout root throws ClassCastException here, after content has been found.
      ConstraintLayout profileEditContent = (ConstraintLayout) rootView;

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
      // The animation block is bound before the title lookup, so its errors appear first.
      BlocToolbarAnimationBinding toolbarAnimationBinding = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // profileEditContent is the root itself, cast a second time for the first argument.
      return new FProfileEditMultifieldsBinding((ConstraintLayout) rootView, content,
          profileEditContent, toolbar, toolbarAnimationBinding, toolbarTitle);
    }
    // Converts the numeric id to its package:type/entry name for the message, so a missing view is
    // named rather than numbered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
