/*
 * Binds the list screen of profile editing: a RecyclerView plus a toolbar that shows a title and a
 * count. inflate inflates the layout and calls bind; bind requires each listed view and builds the
 * binding only when all are found. The root is used directly as the content container.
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

public final class FProfileEditListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The list is only located here; callers set its adapter and layout manager on this field.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * A text view in the toolbar, kept separately from the title so the two can be updated
   * independently.
   */
  @NonNull
  public final TextView toolbarCount;

  @NonNull
  public final TextView toolbarTitle;

  public FProfileEditListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileEditContent, @NonNull RecyclerView list,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation,
      @NonNull TextView toolbarCount, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.toolbarCount = toolbarCount;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters only. The root is added manually when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static FProfileEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_profile_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileEditListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails at once with
      // ClassCastException rather than with a missing-id message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.list;
      // A view found under R.id.list with another class throws ClassCastException on this
      // assignment.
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
      // The nested block is bound right after it is found, so its failures come before the
      // toolbar_count and toolbar_title checks.
      BlocToolbarAnimationBinding toolbarAnimationBinding = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_count;
      TextView toolbarCount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCount == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // content is the same object as rootView, because both come from the one cast.
      return new FProfileEditListBinding((ConstraintLayout) rootView, content, list, toolbar,
          toolbarAnimationBinding, toolbarCount, toolbarTitle);
    }
    // id still holds the last id tried, which is the missing one, and its resource name is
    // appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
