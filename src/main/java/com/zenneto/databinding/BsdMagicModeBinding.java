/*
 * Binds the views of the bsd_magic_mode layout to typed fields, so callers can reach the counter
 * bar, animated icon, activation text, switch and title without their own lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every required child in a fixed
 * order, casts the root to ConstraintLayout and then calls the constructor. If any required child
 * is missing, bind throws rather than returning a partly filled binding, so any binding it returns
 * has passed every lookup.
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
import com.zenneto.ui.customView.LottieAnimationViewCustom;
import com.zenneto.ui.customView.SwitchCompatCustom;

public final class BsdMagicModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar magicModeCounter;

  @NonNull
  public final LottieAnimationViewCustom magicModeIcon;

  @NonNull
  public final TextView magicModeNinjaActivation;

  @NonNull
  public final SwitchCompatCustom magicModeNinjaSwitch;

  @NonNull
  public final TextView magicModeTitle;

  /**
   * Receives the views in the order bind finds them; rootView and root are always the same object,
   * since bind passes its one root view for both.
   */
  public BsdMagicModeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout root, @NonNull ProgressBar magicModeCounter,
      @NonNull TextView magicModeDescRatings, @NonNull TextView magicModeDescSurveys,
      @NonNull LottieAnimationViewCustom magicModeIcon,
      @NonNull TextView magicModeNinjaActivation, @NonNull SwitchCompatCustom magicModeNinjaSwitch,
      @NonNull TextView magicModeNinjaTitle, @NonNull ConstraintLayout magicModeOptionsContainer,
      @NonNull TextView magicModeTitle, @NonNull ConstraintLayout magicModeTitleContainer,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.magicModeCounter = magicModeCounter;
    this.magicModeIcon = magicModeIcon;
    this.magicModeNinjaActivation = magicModeNinjaActivation;
    this.magicModeNinjaSwitch = magicModeNinjaSwitch;
    this.magicModeTitle = magicModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdMagicModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater builds no layout params from a parent;
    // whoever adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdMagicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // for that parent without adding the view. addView then does the attaching, so bind always
    // receives the layout's own root rather than the parent, which inflate would return if it
    // attached itself.
    View root = inflater.inflate(R.layout.bsd_magic_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdMagicModeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and breaks out it still holds the id of
    // the missing view.
    int id;
    // Every break leaves this block and falls through to the throw below; only the return at its
    // end leaves bind normally.
    missingId: {
      id = R.id.container;
      // Lookups run in a fixed order and stop at the first absent child, so with both container
      // and topBar missing the error names only container.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast is reached only after container is found; a root that is not a ConstraintLayout
      // then throws ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new BsdMagicModeBinding((ConstraintLayout) rootView, container, root, magicModeCounter,
          magicModeDescRatings, magicModeDescSurveys, magicModeIcon, magicModeNinjaActivation,
          magicModeNinjaSwitch, magicModeNinjaTitle, magicModeOptionsContainer, magicModeTitle,
          magicModeTitleContainer, topBar);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; a missing
    // magic_mode_counter, for example, gives a message ending in id/magic_mode_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
