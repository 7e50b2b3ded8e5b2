/*
 * Binds the profile edit screen with five text inputs, plus a toolbar with a title and an
 * animation block. inflate inflates the layout and calls bind. bind finds each input and toolbar
 * view by id in order, throws on the first one missing, and passes the rest to the constructor.
 * Each input is a separate field, so callers read or fill them one by one.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FProfileEditMultilinesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first of five inputs numbered 1 to 5; all five must exist in the layout, or bind throws.
   */
  @NonNull
  public final EditText itemEdit1;

  @NonNull
  public final EditText itemEdit2;

  @NonNull
  public final EditText itemEdit3;

  @NonNull
  public final EditText itemEdit4;

  @NonNull
  public final EditText itemEdit5;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * profileEditContent is required by bind but not kept as a field; the same object is reachable
   * through rootView.
   */
  public FProfileEditMultilinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText itemEdit1, @NonNull EditText itemEdit2, @NonNull EditText itemEdit3,
      @NonNull EditText itemEdit4, @NonNull EditText itemEdit5,
      @NonNull ConstraintLayout profileEditContent, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.itemEdit1 = itemEdit1;
    this.itemEdit2 = itemEdit2;
    this.itemEdit3 = itemEdit3;
    this.itemEdit4 = itemEdit4;
    this.itemEdit5 = itemEdit5;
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
   * Inflates with attachToParent false so parent only provides layout parameters. When
   * attachToParent is true, the root is added after inflation and parent must not be null.
   */
  @NonNull
  public static FProfileEditMultilinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_profile_edit_multilines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileEditMultilinesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The inputs are checked in ascending order, so if both item_edit_2 and item_edit_4 are
    // absent, only R.id.item_edit_2 is reported.
    missingId: {
      id = R.id.item_edit_1;
      // The generic result is cast on assignment, so a view with this id that is not an EditText
      // throws ClassCastException here.
      EditText itemEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit1 == null) {
        break missingId;
      }

      id = R.id.item_edit_2;
      EditText itemEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit2 == null) {
        break missingId;
      }

      id = R.id.item_edit_3;
      EditText itemEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit3 == null) {
        break missingId;
      }

      id = R.id.item_edit_4;
      EditText itemEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit4 == null) {
        break missingId;
      }

      id = R.id.item_edit_5;
      EditText itemEdit5 = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit5 == null) {
        break missingId;
      }

      // The root is used as profileEditContent because findChildViewById searches only the
      // descendants of the root. This cast runs after all five inputs are found, so a missing
      // input is reported before a wrong root type.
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
      // The nested binding is created as soon as its view is found, before the title lookup.
      BlocToolbarAnimationBinding toolbarAnimationBinding = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the arguments follow the constructor's
      // order.
      return new FProfileEditMultilinesBinding((ConstraintLayout) rootView, itemEdit1, itemEdit2,
          itemEdit3, itemEdit4, itemEdit5, profileEditContent, toolbar, toolbarAnimationBinding,
          toolbarTitle);
    }
    // id is the id of the missing view at this point, and its package:type/entry name makes the
    // message identify it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
