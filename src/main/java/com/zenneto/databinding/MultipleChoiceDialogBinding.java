/*
 * Binds a two-choice dialog layout by looking up its six required child views and holding them in
 * final fields. inflate builds the view tree and hands it to bind, which either returns a fully
 * populated binding or throws with the name of the first id it could not find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class MultipleChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final View separatorHorizontal2;

  public MultipleChoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView explanation,
      @NonNull TextView firstButton, @NonNull TextView secondButton,
      @NonNull View separatorHorizontal, @NonNull View separatorHorizontal2) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.explanation = explanation;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.separatorHorizontal = separatorHorizontal;
    this.separatorHorizontal2 = separatorHorizontal2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives back the layout's own root, which bind needs; attaching
    // here would return the parent instead, so the view is added by hand afterwards.
    View root = inflater.inflate(R.layout.multiple_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceDialogBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup tried, so the error message after the block names
    // the view that failed.
    int id;
    // Lookups run in a fixed order and the first missing view breaks out of the block, so only
    // that one is reported even if several are missing.
    missingId: {
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.first_button;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.separator_horizontal;
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.separator_horizontal_2;
      View separatorHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must be one or this cast
      // fails.
      return new MultipleChoiceDialogBinding((ConstraintLayout) rootView, dialogContainer,
          explanation, firstButton, secondButton, separatorHorizontal, separatorHorizontal2);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
