/*
 * Binds the f_profile_edit_wheel layout and exposes a SpinnerCustom, the unit label beside it, the
 * toolbar with its title, and the included toolbar animation block. bind requires seven child
 * views, empty_left and empty_right among them. It looks them up one after another, stops at the
 * first one missing and reports its resource name in a NullPointerException. inflate creates the
 * tree from the layout resource and then delegates to bind, so both entry points apply the same
 * checks.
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

public final class FProfileEditWheelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView doublepickerUnit;

  @NonNull
  public final SpinnerCustom spinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  public FProfileEditWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doublepickerUnit, @NonNull View emptyLeft, @NonNull View emptyRight,
      @NonNull ConstraintLayout root, @NonNull SpinnerCustom spinner, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.doublepickerUnit = doublepickerUnit;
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
  public static FProfileEditWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the addView below does that instead when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.f_profile_edit_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileEditWheelBinding bind(@NonNull View rootView) {
    int id;
    // Every check assigns id first, so the code after this block can always name the view that
    // broke out; the first absent view in lookup order wins, even if later ones are also missing.
    missingId: {
      id = R.id.doublepicker_unit;
      TextView doublepickerUnit = ViewBindings.findChildViewById(rootView, id);
      if (doublepickerUnit == null) {
        break missingId;
      }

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

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.spinner;
      // findChildViewById returns its result as the type of the variable, so a view with this id
      // that is not a SpinnerCustom fails here with a ClassCastException, not with the
      // missing-view message.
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
      // The nested binding is built as soon as its root view is found, before toolbar_title is
      // checked.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point, so every @NonNull field gets a real view;
      // the cast root is passed twice, once as rootView and once as root.
      return new FProfileEditWheelBinding((ConstraintLayout) rootView, doublepickerUnit, emptyLeft,
          emptyRight, root, spinner, toolbar, binding_toolbarAnimation, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
