/*
 * Holds typed references to the views of the registration pseudo layout: the text input and its
 * wrapper, the explanation and disclaimer texts, the next button, the title block and the layout
 * guidelines. inflate builds the view tree and passes it to bind. bind resolves each required
 * child by id in a fixed order and constructs the holder only when every lookup succeeds. A
 * missing child stops the lookup at that point and is reported by resource name in a
 * NullPointerException. The root is exposed twice, as rootView and as layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.EditTextCustom;
import com.zenneto.ui.base.customView.StateButtonCustom;
import com.google.android.material.textfield.TextInputLayout;

public final class RegistrationPseudoFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerBloc;

  @NonNull
  public final TextInputLayout containerPseudo;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  /**
   * This is the same object as rootView. bind fills it by casting the root instead of searching
   * among its children.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditTextCustom regPseudo;

  @NonNull
  public final TextView regPseudoExplain;

  @NonNull
  public final StateButtonCustom regPseudoNext;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBloc;

  public RegistrationPseudoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerBloc,
      @NonNull TextInputLayout containerPseudo, @NonNull TextView disclaimer,
      @NonNull Guideline guidelineButton, @NonNull Guideline guidelineTitle,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull ConstraintLayout layout, @NonNull EditTextCustom regPseudo,
      @NonNull TextView regPseudoExplain, @NonNull StateButtonCustom regPseudoNext,
      @NonNull TextView title, @NonNull ConstraintLayout titleBloc) {
    this.rootView = rootView;
    this.container = container;
    this.containerBloc = containerBloc;
    this.containerPseudo = containerPseudo;
    this.disclaimer = disclaimer;
    this.guidelineButton = guidelineButton;
    this.guidelineTitle = guidelineTitle;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.layout = layout;
    this.regPseudo = regPseudo;
    this.regPseudoExplain = regPseudoExplain;
    this.regPseudoNext = regPseudoNext;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationPseudoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView below is the single attach
    // step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_pseudo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPseudoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so a break leaves id naming the first view that was
    // not found, and all later lookups are skipped.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_bloc;
      ConstraintLayout containerBloc = ViewBindings.findChildViewById(rootView, id);
      if (containerBloc == null) {
        break missingId;
      }

      id = R.id.container_pseudo;
      TextInputLayout containerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (containerPseudo == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.guideline_button;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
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

      // layout is taken as the root view itself rather than found among its children. A root that
      // is not a ConstraintLayout throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.reg_pseudo;
      EditTextCustom regPseudo = ViewBindings.findChildViewById(rootView, id);
      if (regPseudo == null) {
        break missingId;
      }

      id = R.id.reg_pseudo_explain;
      TextView regPseudoExplain = ViewBindings.findChildViewById(rootView, id);
      if (regPseudoExplain == null) {
        break missingId;
      }

      id = R.id.reg_pseudo_next;
      StateButtonCustom regPseudoNext = ViewBindings.findChildViewById(rootView, id);
      if (regPseudoNext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      ConstraintLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several of them share a type
      // (four ConstraintLayouts, three TextViews, four Guidelines), so a swap would still compile
      // but bind the wrong views.
      return new RegistrationPseudoFragmentBinding((ConstraintLayout) rootView, container,
          containerBloc, containerPseudo, disclaimer, guidelineButton, guidelineTitle,
          guidelineVerticalEnd, guidelineVerticalStart, layout, regPseudo, regPseudoExplain,
          regPseudoNext, title, titleBloc);
    }
    // Converts the remembered id to its full resource name. For example, if only title_bloc is
    // missing, every earlier lookup succeeds and the message names title_bloc's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
