/*
 * Holds direct references to every view with an id in the launch_fragment layout, so callers can
 * use them without repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks each child up by id, stops at the first one it cannot find, and
 * otherwise passes all of them to the constructor. The resulting object only stores these
 * references and keeps no other state, and the views stay part of the hierarchy under rootView.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.EditTextCustom;
import com.zenneto.ui.base.customView.TextViewCustom;
import com.google.android.material.textfield.TextInputLayout;

public final class LaunchFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view that getRoot returns. bind fills it by casting the
   * view it receives, so that view must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activityDevSettings;

  @NonNull
  public final TextView apiEnvironment;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextViewCustom connexionForgottenpassword;

  @NonNull
  public final TextInputLayout connexionMail;

  @NonNull
  public final TextInputLayout connexionPassword;

  /**
   * Same object as rootView: bind does not search for it but casts the root view a second time.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final View empty;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineLogo;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final TextViewCustom launchSupport;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final EditTextCustom mail;

  @NonNull
  public final TextView minorSignup;

  @NonNull
  public final EditTextCustom password;

  @NonNull
  public final View promotionalMessageBlank;

  @NonNull
  public final TextView signin;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBloc;

  /**
   * Stores the references as given without checking them. bind is the path that guarantees each
   * argument was found under the root, so a direct caller of this constructor takes on that duty.
   */
  public LaunchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityDevSettings, @NonNull TextView apiEnvironment,
      @NonNull RelativeLayout buttonContainer,
      @NonNull TextViewCustom connexionForgottenpassword, @NonNull TextInputLayout connexionMail,
      @NonNull TextInputLayout connexionPassword, @NonNull ConstraintLayout container,
      @NonNull TextView disclaimer, @NonNull View empty, @NonNull Guideline guidelineButton,
      @NonNull Guideline guidelineLogo, @NonNull Guideline guidelineTitle,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull TextViewCustom launchSupport, @NonNull ProgressBar loader,
      @NonNull EditTextCustom mail, @NonNull TextView minorSignup, @NonNull EditTextCustom password,
      @NonNull View promotionalMessageBlank, @NonNull TextView signin, @NonNull TextView title,
      @NonNull ConstraintLayout titleBloc) {
    this.rootView = rootView;
    this.activityDevSettings = activityDevSettings;
    this.apiEnvironment = apiEnvironment;
    this.buttonContainer = buttonContainer;
    this.connexionForgottenpassword = connexionForgottenpassword;
    this.connexionMail = connexionMail;
    this.connexionPassword = connexionPassword;
    this.container = container;
    this.disclaimer = disclaimer;
    this.empty = empty;
    this.guidelineButton = guidelineButton;
    this.guidelineLogo = guidelineLogo;
    this.guidelineTitle = guidelineTitle;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.launchSupport = launchSupport;
    this.loader = loader;
    this.mail = mail;
    this.minorSignup = minorSignup;
    this.password = password;
    this.promotionalMessageBlank = promotionalMessageBlank;
    this.signin = signin;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the root's layout parameters are generated from it, but
    // attachment is passed as false and done separately below. This way the call returns the
    // layout root itself rather than the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.launch_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails the break leaves it holding the missing
    // view's id, which the code after the block turns into the error message.
    int id;
    // Labelled block: each failed lookup breaks out of it and skips the return, so only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.activity_dev_settings;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is assigned to the declared type without a check, so a view of another class under
      // this id surfaces as a ClassCastException instead of the missing-id error.
      TextView activityDevSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityDevSettings == null) {
        break missingId;
      }

      id = R.id.api_environment;
      TextView apiEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (apiEnvironment == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.connexion_forgottenpassword;
      TextViewCustom connexionForgottenpassword = ViewBindings.findChildViewById(rootView, id);
      if (connexionForgottenpassword == null) {
        break missingId;
      }

      id = R.id.connexion_mail;
      TextInputLayout connexionMail = ViewBindings.findChildViewById(rootView, id);
      if (connexionMail == null) {
        break missingId;
      }

      id = R.id.connexion_password;
      TextInputLayout connexionPassword = ViewBindings.findChildViewById(rootView, id);
      if (connexionPassword == null) {
        break missingId;
      }

      // Cast rather than looked up, giving container the same object as rootView. A root that is
      // not a ConstraintLayout throws here, after the first six lookups have already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.guideline_button;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.guideline_logo;
      Guideline guidelineLogo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogo == null) {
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

      id = R.id.launch_support;
      TextViewCustom launchSupport = ViewBindings.findChildViewById(rootView, id);
      if (launchSupport == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mail;
      EditTextCustom mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.minor_signup;
      TextView minorSignup = ViewBindings.findChildViewById(rootView, id);
      if (minorSignup == null) {
        break missingId;
      }

      id = R.id.password;
      EditTextCustom password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.promotional_message_blank;
      View promotionalMessageBlank = ViewBindings.findChildViewById(rootView, id);
      if (promotionalMessageBlank == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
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

      // The root is cast again for the rootView argument, so rootView and container arrive as one
      // instance.
      return new LaunchFragmentBinding((ConstraintLayout) rootView, activityDevSettings,
          apiEnvironment, buttonContainer, connexionForgottenpassword, connexionMail,
          connexionPassword, container, disclaimer, empty, guidelineButton, guidelineLogo,
          guidelineTitle, guidelineVerticalEnd, guidelineVerticalStart, launchSupport, loader, mail,
          minorSignup, password, promotionalMessageBlank, signin, title, titleBloc);
    }
    // Example: if the layout lacked the password field but had every earlier one, id still holds
    // R.id.password here. getResourceName then returns its full name in the package:type/entry
    // form, ending in id/password. Lookups after the first missing one never run, so only that one
    // id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned as null, so callers of
    // bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
