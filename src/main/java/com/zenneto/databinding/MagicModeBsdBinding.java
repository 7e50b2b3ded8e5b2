/*
 * Gives typed access to the views of the magic_mode_bsd layout. Either inflate overload creates
 * the layout and passes its root to bind. bind looks each required child up by id in a fixed
 * order, stops with an exception at the first missing one, and otherwise passes everything to the
 * constructor, which only stores the references. The root has to be a ConstraintLayout, because
 * bind casts it both for rootView and for layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;
import com.zenneto.ui.base.customView.SwitchCompatCustom;

public final class MagicModeBsdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same view it uses for layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id below the root, so it is a different view from rootView and layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Not looked up: bind casts the root view for it, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar magicModeCounter;

  @NonNull
  public final TextView magicModeDescRatings;

  @NonNull
  public final TextView magicModeDescSurveys;

  @NonNull
  public final LottieAnimationViewCustom magicModeIcon;

  @NonNull
  public final TextView magicModeNinjaActivation;

  @NonNull
  public final SwitchCompatCustom magicModeNinjaSwitch;

  @NonNull
  public final TextView magicModeNinjaTitle;

  @NonNull
  public final ConstraintLayout magicModeOptionsContainer;

  @NonNull
  public final TextView magicModeTimer;

  @NonNull
  public final TextView magicModeTitle;

  @NonNull
  public final ConstraintLayout magicModeTitleContainer;

  @NonNull
  public final ImageView topBar;

  /**
   * Takes the views as given with no checks; going through bind guarantees that each argument was
   * found under the root.
   */
  public MagicModeBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar magicModeCounter, @NonNull TextView magicModeDescRatings,
      @NonNull TextView magicModeDescSurveys, @NonNull LottieAnimationViewCustom magicModeIcon,
      @NonNull TextView magicModeNinjaActivation,
      @NonNull SwitchCompatCustom magicModeNinjaSwitch, @NonNull TextView magicModeNinjaTitle,
      @NonNull ConstraintLayout magicModeOptionsContainer, @NonNull TextView magicModeTimer,
      @NonNull TextView magicModeTitle, @NonNull ConstraintLayout magicModeTitleContainer,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.magicModeCounter = magicModeCounter;
    this.magicModeDescRatings = magicModeDescRatings;
    this.magicModeDescSurveys = magicModeDescSurveys;
    this.magicModeIcon = magicModeIcon;
    this.magicModeNinjaActivation = magicModeNinjaActivation;
    this.magicModeNinjaSwitch = magicModeNinjaSwitch;
    this.magicModeNinjaTitle = magicModeNinjaTitle;
    this.magicModeOptionsContainer = magicModeOptionsContainer;
    this.magicModeTimer = magicModeTimer;
    this.magicModeTitle = magicModeTitle;
    this.magicModeTitleContainer = magicModeTitleContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicModeBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicModeBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left out of this call and done afterwards, so bind receives the layout root
    // instead of the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.magic_mode_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicModeBsdBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Placed between two lookups, so a root of another type throws ClassCastException here,
      // after container has already been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.magic_mode_counter;
      ProgressBar magicModeCounter = ViewBindings.findChildViewById(rootView, id);
      if (magicModeCounter == null) {
        break missingId;
      }

      id = R.id.magic_mode_desc_ratings;
      TextView magicModeDescRatings = ViewBindings.findChildViewById(rootView, id);
      if (magicModeDescRatings == null) {
        break missingId;
      }

      id = R.id.magic_mode_desc_surveys;
      TextView magicModeDescSurveys = ViewBindings.findChildViewById(rootView, id);
      if (magicModeDescSurveys == null) {
        break missingId;
      }

      id = R.id.magic_mode_icon;
      // The found view is assigned to the custom type without a check, so a view of a different
      // class under this id raises ClassCastException rather than breaking out to the missing-id
      // error.
      LottieAnimationViewCustom magicModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicModeIcon == null) {
        break missingId;
      }

      id = R.id.magic_mode_ninja_activation;
      TextView magicModeNinjaActivation = ViewBindings.findChildViewById(rootView, id);
      if (magicModeNinjaActivation == null) {
        break missingId;
      }

      id = R.id.magic_mode_ninja_switch;
      SwitchCompatCustom magicModeNinjaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (magicModeNinjaSwitch == null) {
        break missingId;
      }

      id = R.id.magic_mode_ninja_title;
      TextView magicModeNinjaTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicModeNinjaTitle == null) {
        break missingId;
      }

      id = R.id.magic_mode_options_container;
      ConstraintLayout magicModeOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (magicModeOptionsContainer == null) {
        break missingId;
      }

      id = R.id.magic_mode_timer;
      TextView magicModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTimer == null) {
        break missingId;
      }

      id = R.id.magic_mode_title;
      TextView magicModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTitle == null) {
        break missingId;
      }

      id = R.id.magic_mode_title_container;
      ConstraintLayout magicModeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTitleContainer == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others in this layout, so code that looks it
      // up must use R.id.topBar.
      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast once more here, so rootView and layout end up as the same instance.
      return new MagicModeBsdBinding((ConstraintLayout) rootView, container, layout,
          magicModeCounter, magicModeDescRatings, magicModeDescSurveys, magicModeIcon,
          magicModeNinjaActivation, magicModeNinjaSwitch, magicModeNinjaTitle,
          magicModeOptionsContainer, magicModeTimer, magicModeTitle, magicModeTitleContainer,
          topBar);
    }
    // Example: if magic_mode_timer were absent while every earlier id was present, id still holds
    // R.id.magic_mode_timer and the message carries its full resource name. magic_mode_title,
    // magic_mode_title_container and topBar are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
