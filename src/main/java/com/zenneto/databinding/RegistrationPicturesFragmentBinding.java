/*
 * Holds typed references to the views of the registration pictures layout, so callers do not
 * repeat view lookups. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only once all of them are found. The
 * first missing child stops the lookup and is reported by its resource name in a
 * NullPointerException. The pictures block is bound through its own binding class, so that block's
 * inner views must also be present.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.StateButtonCustom;

public final class RegistrationPicturesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view. bind passes the found block view to
   * PicturesEditBlocBinding.bind, so this field exposes that block's own children.
   */
  @NonNull
  public final PicturesEditBlocBinding blocPicturesEdit;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineContent;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout regButtonContainer;

  @NonNull
  public final StateButtonCustom regPicturesNext;

  @NonNull
  public final TextView rules;

  public RegistrationPicturesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PicturesEditBlocBinding blocPicturesEdit, @NonNull Guideline guidelineButton,
      @NonNull Guideline guidelineContent, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Guideline guidelineVerticalStart, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout regButtonContainer, @NonNull StateButtonCustom regPicturesNext,
      @NonNull TextView rules) {
    this.rootView = rootView;
    this.blocPicturesEdit = blocPicturesEdit;
    this.guidelineButton = guidelineButton;
    this.guidelineContent = guidelineContent;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.loader = loader;
    this.regButtonContainer = regButtonContainer;
    this.regPicturesNext = regPicturesNext;
    this.rules = rules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationPicturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout params, but the view is not
    // attached here. The addView below is the only attach step, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_pictures_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPicturesFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.bloc_pictures_edit;
      View blocPicturesEdit = ViewBindings.findChildViewById(rootView, id);
      if (blocPicturesEdit == null) {
        break missingId;
      }
      // Binding the nested block can itself throw if one of that block's required children is
      // missing, and the remaining lookups here then never run.
      PicturesEditBlocBinding binding_blocPicturesEdit = PicturesEditBlocBinding.bind(blocPicturesEdit);

      id = R.id.guideline_button;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.guideline_content;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.reg_button_container;
      ConstraintLayout regButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (regButtonContainer == null) {
        break missingId;
      }

      id = R.id.reg_pictures_next;
      StateButtonCustom regPicturesNext = ViewBindings.findChildViewById(rootView, id);
      if (regPicturesNext == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type fails here with
      // a ClassCastException, even when every child exists.
      return new RegistrationPicturesFragmentBinding((ConstraintLayout) rootView,
          binding_blocPicturesEdit, guidelineButton, guidelineContent, guidelineVerticalEnd,
          guidelineVerticalStart, loader, regButtonContainer, regPicturesNext, rules);
    }
    // This line is reached only through a break. For example, if guideline_content is absent, id
    // still equals R.id.guideline_content, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
