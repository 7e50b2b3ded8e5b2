/*
 * Binds the registration gender layout: it resolves the title, the two radio choices with their
 * labels, the next button, the launch_reset text and the guidelines into final fields. inflate
 * creates the tree and delegates to bind, which checks each id in a fixed order and throws for the
 * first one missing, so a returned object always has every field set. The root view fills both
 * rootView and layout.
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
import com.zenneto.ui.base.customView.RadioButtonWhiteCustom;
import com.zenneto.ui.base.customView.StateButtonCustom;

public final class RegistrationGenderFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final TextView launchReset;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View promotionalMessageBlank;

  @NonNull
  public final ConstraintLayout regGender;

  @NonNull
  public final RadioButtonWhiteCustom regGenderBoy;

  @NonNull
  public final TextView regGenderBoyText;

  @NonNull
  public final RadioButtonWhiteCustom regGenderGirl;

  @NonNull
  public final TextView regGenderGirlText;

  @NonNull
  public final StateButtonCustom regGenderNext;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBloc;

  /**
   * Stores references without checking them; only bind ensures none is null.
   */
  public RegistrationGenderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineButton, @NonNull Guideline guidelineTitle,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull TextView launchReset, @NonNull ConstraintLayout layout,
      @NonNull View promotionalMessageBlank, @NonNull ConstraintLayout regGender,
      @NonNull RadioButtonWhiteCustom regGenderBoy, @NonNull TextView regGenderBoyText,
      @NonNull RadioButtonWhiteCustom regGenderGirl, @NonNull TextView regGenderGirlText,
      @NonNull StateButtonCustom regGenderNext, @NonNull TextView title,
      @NonNull ConstraintLayout titleBloc) {
    this.rootView = rootView;
    this.guidelineButton = guidelineButton;
    this.guidelineTitle = guidelineTitle;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.launchReset = launchReset;
    this.layout = layout;
    this.promotionalMessageBlank = promotionalMessageBlank;
    this.regGender = regGender;
    this.regGenderBoy = regGenderBoy;
    this.regGenderBoyText = regGenderBoyText;
    this.regGenderGirl = regGenderGirl;
    this.regGenderGirlText = regGenderGirlText;
    this.regGenderNext = regGenderNext;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout's own root instead of parent,
    // which is what bind has to search.
    View root = inflater.inflate(R.layout.registration_gender_fragment, parent, false);
    // With true, parent must not be null despite its @Nullable mark, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root; any other root type throws ClassCastException at the layout
   * cast.
   */
  @NonNull
  public static RegistrationGenderFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // After a break, id still holds the last id assigned, which is the one whose lookup returned
    // null; for example, a missing reg_gender_boy leaves id equal to R.id.reg_gender_boy even when
    // reg_gender_girl is missing as well.
    missingId: {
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

      id = R.id.launch_reset;
      TextView launchReset = ViewBindings.findChildViewById(rootView, id);
      if (launchReset == null) {
        break missingId;
      }

      // The cast runs after the first five lookups, so a wrong root type is reported only once
      // those five views are found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.promotional_message_blank;
      View promotionalMessageBlank = ViewBindings.findChildViewById(rootView, id);
      if (promotionalMessageBlank == null) {
        break missingId;
      }

      id = R.id.reg_gender;
      ConstraintLayout regGender = ViewBindings.findChildViewById(rootView, id);
      if (regGender == null) {
        break missingId;
      }

      id = R.id.reg_gender_boy;
      RadioButtonWhiteCustom regGenderBoy = ViewBindings.findChildViewById(rootView, id);
      if (regGenderBoy == null) {
        break missingId;
      }

      id = R.id.reg_gender_boy_text;
      TextView regGenderBoyText = ViewBindings.findChildViewById(rootView, id);
      if (regGenderBoyText == null) {
        break missingId;
      }

      id = R.id.reg_gender_girl;
      RadioButtonWhiteCustom regGenderGirl = ViewBindings.findChildViewById(rootView, id);
      if (regGenderGirl == null) {
        break missingId;
      }

      id = R.id.reg_gender_girl_text;
      TextView regGenderGirlText = ViewBindings.findChildViewById(rootView, id);
      if (regGenderGirlText == null) {
        break missingId;
      }

      id = R.id.reg_gender_next;
      StateButtonCustom regGenderNext = ViewBindings.findChildViewById(rootView, id);
      if (regGenderNext == null) {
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

      // Runs only after all 14 lookups succeed; the rootView argument and layout are the same cast
      // root.
      return new RegistrationGenderFragmentBinding((ConstraintLayout) rootView, guidelineButton,
          guidelineTitle, guidelineVerticalEnd, guidelineVerticalStart, launchReset, layout,
          promotionalMessageBlank, regGender, regGenderBoy, regGenderBoyText, regGenderGirl,
          regGenderGirlText, regGenderNext, title, titleBloc);
    }
    // The numeric id becomes a readable resource name so that the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
