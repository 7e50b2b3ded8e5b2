/*
 * Wraps the views of the f_launch layout in one object, with a typed field for each view it
 * exposes. inflate builds the layout from its resource and hands the root to bind. bind looks up
 * each expected child by ID in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names its resource. When every lookup succeeds, the root is cast to
 * ConstraintLayout and the views go to the constructor, which stores the ones it exposes in public
 * final fields that callers read directly.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.EditTextCustom;
import com.google.android.material.textfield.TextInputLayout;

public final class FLaunchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final TextView activityDevSettings;

  @Nullable
  public final TextView apiEnvironment;

  @NonNull
  public final TextView connexionForgottenpassword;

  @Nullable
  public final TextInputLayout connexionMail;

  @Nullable
  public final TextInputLayout connexionPassword;

  @NonNull
  public final TextView disclaimer;

  @Nullable
  public final ConstraintLayout disclaimerBloc;

  @Nullable
  public final View empty;

  @Nullable
  public final ConstraintLayout facebookLogin;

  @NonNull
  public final TextView launchSupport;

  @NonNull
  public final ProgressBar loader;

  @Nullable
  public final EditTextCustom mail;

  @NonNull
  public final TextView minorSignup;

  @Nullable
  public final EditTextCustom password;

  @Nullable
  public final TextView signin;

  @Nullable
  public final TextView signup;

  /**
   * Assigns references without checking them. The promise that each view exists comes from bind,
   * so code calling this directly must supply the views itself.
   */
  public FLaunchBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView activityDevSettings, @Nullable TextView apiEnvironment,
      @Nullable RelativeLayout buttonContainer,
      @NonNull TextView connexionForgottenpassword, @Nullable TextInputLayout connexionMail,
      @Nullable TextInputLayout connexionPassword, @Nullable ConstraintLayout container,
      @NonNull TextView disclaimer,
      @Nullable ConstraintLayout disclaimerBloc, @Nullable View empty,
      @Nullable ConstraintLayout facebookLogin, @NonNull TextView launchSupport,
      @NonNull ProgressBar loader, @Nullable EditTextCustom mail, @NonNull TextView minorSignup,
      @Nullable EditTextCustom password, @Nullable TextView signin, @Nullable TextView signup,
      @Nullable LinearLayout titleBloc) {
    this.rootView = rootView;
    this.activityDevSettings = activityDevSettings;
    this.apiEnvironment = apiEnvironment;
    this.connexionForgottenpassword = connexionForgottenpassword;
    this.connexionMail = connexionMail;
    this.connexionPassword = connexionPassword;
    this.disclaimer = disclaimer;
    this.disclaimerBloc = disclaimerBloc;
    this.empty = empty;
    this.facebookLogin = facebookLogin;
    this.launchSupport = launchSupport;
    this.loader = loader;
    this.mail = mail;
    this.minorSignup = minorSignup;
    this.password = password;
    this.signin = signin;
    this.signup = signup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed at construction, which for inflate is the freshly inflated layout,
    // whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent's type. It still returns the inflated root itself, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.f_launch, parent, false);
    // A true flag requires a non-null parent, since addView is called on it. The root is added
    // before bind runs, so if a child is missing the exception comes after the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FLaunchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for the message below.
    int id;
    // Every break jumps past the return at the end of this block, so the lines after it run only
    // when some view was not found.
    missingId: {
      id = R.id.activity_dev_settings;
      // findChildViewById searches the root's descendants. Views are checked in this order and the
      // first null ends the scan, so later IDs are never tried.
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
      TextView connexionForgottenpassword = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer_bloc;
      ConstraintLayout disclaimerBloc = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBloc == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      ConstraintLayout facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.launch_support;
      TextView launchSupport = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      LinearLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with
      // ClassCastException rather than with the missing-view message.
      return new FLaunchBinding((ConstraintLayout) rootView, activityDevSettings, apiEnvironment,
          buttonContainer, connexionForgottenpassword, connexionMail, connexionPassword, container,
          disclaimer, disclaimerBloc, empty, facebookLogin, launchSupport, loader, mail,
          minorSignup, password, signin, signup, titleBloc);
    }
    // Example: if only the mail field's view is absent, every earlier lookup succeeds, id is
    // R.id.mail when the break fires, and getResourceName returns a name of the form
    // package:id/mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
