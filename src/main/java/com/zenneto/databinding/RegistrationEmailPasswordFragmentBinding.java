/*
 * Holds typed references to the views of the registration email and password layout, so callers
 * reach each one as a field instead of searching the tree. Either inflate builds the view tree and
 * hands it to bind, or bind is called on a tree that already exists. bind looks up each id below
 * the root in a fixed order and throws, naming the first id it cannot find, before the constructor
 * ever runs. An instance holds no state of its own beyond these view references, and when bind
 * builds it the rootView and layout fields point to the same ConstraintLayout.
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
import com.zenneto.ui.base.customView.CheckboxCustom;
import com.zenneto.ui.base.customView.EditTextCustom;
import com.zenneto.ui.base.customView.StateButtonCustom;
import com.google.android.material.textfield.TextInputLayout;

public final class RegistrationEmailPasswordFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; when built by bind it is the same
   * instance as layout, so either field reaches the whole tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputLayout containerMail;

  @NonNull
  public final TextInputLayout containerPassword;

  @NonNull
  public final TextView disclaimerMail;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  /**
   * Not found by an id lookup: bind fills it by casting the root itself, so it never names a
   * separate view below the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final EditTextCustom regEmail;

  @NonNull
  public final StateButtonCustom regFinish;

  @NonNull
  public final EditTextCustom regPassword;

  @NonNull
  public final TextView regPasswordExplain;

  @NonNull
  public final CheckboxCustom regPrivacySensibleDataCheck;

  @NonNull
  public final ConstraintLayout regPrivacySensibleDataCheckBloc;

  @NonNull
  public final TextView regPrivacySensibleDataCheckText;

  @NonNull
  public final TextView regRecaptchaText;

  @NonNull
  public final CheckboxCustom regTermsPrivacyCheck;

  @NonNull
  public final ConstraintLayout regTermsPrivacyCheckBloc;

  @NonNull
  public final TextView regTermsPrivacyCheckText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBloc;

  public RegistrationEmailPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ConstraintLayout container,
      @NonNull TextInputLayout containerMail, @NonNull TextInputLayout containerPassword,
      @NonNull TextView disclaimerMail, @NonNull Guideline guidelineButton,
      @NonNull Guideline guidelineTitle, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Guideline guidelineVerticalStart, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar loader, @NonNull EditTextCustom regEmail,
      @NonNull StateButtonCustom regFinish, @NonNull EditTextCustom regPassword,
      @NonNull TextView regPasswordExplain,
      @NonNull CheckboxCustom regPrivacySensibleDataCheck,
      @NonNull ConstraintLayout regPrivacySensibleDataCheckBloc,
      @NonNull TextView regPrivacySensibleDataCheckText, @NonNull TextView regRecaptchaText,
      @NonNull CheckboxCustom regTermsPrivacyCheck,
      @NonNull ConstraintLayout regTermsPrivacyCheckBloc,
      @NonNull TextView regTermsPrivacyCheckText, @NonNull View separator, @NonNull TextView title,
      @NonNull ConstraintLayout titleBloc) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.containerMail = containerMail;
    this.containerPassword = containerPassword;
    this.disclaimerMail = disclaimerMail;
    this.guidelineButton = guidelineButton;
    this.guidelineTitle = guidelineTitle;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.layout = layout;
    this.loader = loader;
    this.regEmail = regEmail;
    this.regFinish = regFinish;
    this.regPassword = regPassword;
    this.regPasswordExplain = regPasswordExplain;
    this.regPrivacySensibleDataCheck = regPrivacySensibleDataCheck;
    this.regPrivacySensibleDataCheckBloc = regPrivacySensibleDataCheckBloc;
    this.regPrivacySensibleDataCheckText = regPrivacySensibleDataCheckText;
    this.regRecaptchaText = regRecaptchaText;
    this.regTermsPrivacyCheck = regTermsPrivacyCheck;
    this.regTermsPrivacyCheckBloc = regTermsPrivacyCheckBloc;
    this.regTermsPrivacyCheckText = regTermsPrivacyCheckText;
    this.separator = separator;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every other field refers to a view inside this one.
    return rootView;
  }

  @NonNull
  public static RegistrationEmailPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params suited to
    // that parent without adding the view; with attach true, inflate would return the parent, and
    // bind would then search the wrong root.
    View root = inflater.inflate(R.layout.registration_email_password_fragment, parent, false);
    // parent is marked nullable, yet this branch dereferences it, so a caller passing true must
    // also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent at this point, so if bind throws for a missing id the
    // inflated tree stays attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast that fills layout throws ClassCastException;
   * each id must also resolve to a view of the declared field type, since the generic lookup
   * result is cast on assignment.
   */
  @NonNull
  public static RegistrationEmailPasswordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so that after any break it still holds the id that failed; the
    // block always ends in a return, so the code after it runs only on a miss. For example, if
    // container_mail is absent, the first two lookups succeed, id becomes R.id.container_mail,
    // that lookup returns null, and the message names container_mail even if later views are
    // missing too.
    missingId: {
      id = R.id.button_container;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when no view matches.
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_mail;
      TextInputLayout containerMail = ViewBindings.findChildViewById(rootView, id);
      if (containerMail == null) {
        break missingId;
      }

      id = R.id.container_password;
      TextInputLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.disclaimer_mail;
      TextView disclaimerMail = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerMail == null) {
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

      // The cast runs midway through the lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only after the nine lookups before it have succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.reg_email;
      EditTextCustom regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.reg_finish;
      StateButtonCustom regFinish = ViewBindings.findChildViewById(rootView, id);
      if (regFinish == null) {
        break missingId;
      }

      id = R.id.reg_password;
      EditTextCustom regPassword = ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.reg_password_explain;
      TextView regPasswordExplain = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordExplain == null) {
        break missingId;
      }

      id = R.id.reg_privacy_sensible_data_check;
      CheckboxCustom regPrivacySensibleDataCheck = ViewBindings.findChildViewById(rootView, id);
      if (regPrivacySensibleDataCheck == null) {
        break missingId;
      }

      id = R.id.reg_privacy_sensible_data_check_bloc;
      ConstraintLayout regPrivacySensibleDataCheckBloc = ViewBindings.findChildViewById(rootView, id);
      if (regPrivacySensibleDataCheckBloc == null) {
        break missingId;
      }

      id = R.id.reg_privacy_sensible_data_check_text;
      TextView regPrivacySensibleDataCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regPrivacySensibleDataCheckText == null) {
        break missingId;
      }

      id = R.id.reg_recaptcha_text;
      TextView regRecaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (regRecaptchaText == null) {
        break missingId;
      }

      id = R.id.reg_terms_privacy_check;
      CheckboxCustom regTermsPrivacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (regTermsPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.reg_terms_privacy_check_bloc;
      ConstraintLayout regTermsPrivacyCheckBloc = ViewBindings.findChildViewById(rootView, id);
      if (regTermsPrivacyCheckBloc == null) {
        break missingId;
      }

      id = R.id.reg_terms_privacy_check_text;
      TextView regTermsPrivacyCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regTermsPrivacyCheckText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // Reached only when all 24 lookups returned a view; the root is cast again for the rootView
      // argument, giving the same instance as layout.
      return new RegistrationEmailPasswordFragmentBinding((ConstraintLayout) rootView, buttonContainer,
          container, containerMail, containerPassword, disclaimerMail, guidelineButton,
          guidelineTitle, guidelineVerticalEnd, guidelineVerticalStart, layout, loader, regEmail,
          regFinish, regPassword, regPasswordExplain, regPrivacySensibleDataCheck,
          regPrivacySensibleDataCheckBloc, regPrivacySensibleDataCheckText, regRecaptchaText,
          regTermsPrivacyCheck, regTermsPrivacyCheckBloc, regTermsPrivacyCheckText, separator,
          title, titleBloc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A miss is reported by throwing rather than by returning a partly filled object, so bind
    // never hands out an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
