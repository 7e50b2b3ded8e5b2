/*
 * Holds typed references to the views of the f_account layout, so callers can reach them without
 * searching the view tree themselves. There are two ways in: inflate creates the layout and passes
 * its root to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * each required child by id in a fixed order and builds the nested toolbar animation binding. It
 * then calls the constructor, which keeps the exposed references in public final fields. If a
 * required child is absent, no binding is created and a NullPointerException naming the first
 * missing id is thrown.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.CheckboxCustom;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a freshly inflated tree needs a new binding.
 */
public final class FAccountBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind fills it by casting the view it is given, so the
   * layout's root element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountContactSupport;

  @NonNull
  public final TextView accountCookiesPolicy;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountGeneralConditionOfUse;

  /**
   * Typed as the app's CheckboxCustom view, so the element with id account_geoloc_check must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckboxCustom accountGeolocCheck;

  @NonNull
  public final TextView accountLegalNotices;

  @NonNull
  public final LinearLayout accountMySubBloc;

  @NonNull
  public final TextView accountPassword;

  @NonNull
  public final TextView accountPrivacyExplanation;

  @NonNull
  public final TextView accountPrivacyPolicy;

  @NonNull
  public final LinearLayout accountPushNotification;

  @NonNull
  public final LinearLayout accountPushNotificationContainer;

  @NonNull
  public final LinearLayout accountShopButton;

  @NonNull
  public final LinearLayout accountSubBoostsBloc;

  @NonNull
  public final TextView accountSubBoostsNb;

  @NonNull
  public final LinearLayout accountSubCharmsBloc;

  @NonNull
  public final TextView accountSubCharmsByPeriod;

  @NonNull
  public final LinearLayout accountSubCharmsExtraBloc;

  @NonNull
  public final TextView accountSubCharmsExtraNb;

  @NonNull
  public final TextView accountSubCharmsNb;

  @NonNull
  public final TextView accountSubExpiration;

  @NonNull
  public final LinearLayout accountSubExpirationBloc;

  @NonNull
  public final TextView accountSubModify;

  @NonNull
  public final TextView accountSubName;

  @NonNull
  public final LinearLayout accountSubNameBloc;

  @NonNull
  public final LinearLayout accountTrackingSettings;

  @NonNull
  public final LinearLayout activityDevSettings;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is not a view but the nested binding for the included toolbar_animation block, built in
   * bind from the child found under that id.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  public FAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountContactSupport, @NonNull TextView accountContactSupportTitle,
      @NonNull TextView accountCookiesPolicy, @NonNull TextView accountEmail,
      @NonNull TextView accountGeneralConditionOfUse, @NonNull CheckboxCustom accountGeolocCheck,
      @NonNull TextView accountLegalNotices, @NonNull LinearLayout accountMySubBloc,
      @NonNull TextView accountMySubBlocTitle, @NonNull TextView accountPassword,
      @NonNull LinearLayout accountPersonalDataBloc, @NonNull TextView accountPrivacyExplanation,
      @NonNull TextView accountPrivacyPolicy, @NonNull LinearLayout accountPushNotification,
      @NonNull LinearLayout accountPushNotificationContainer,
      @NonNull LinearLayout accountShopButton, @NonNull LinearLayout accountSubBoostsBloc,
      @NonNull TextView accountSubBoostsNb, @NonNull LinearLayout accountSubCharmsBloc,
      @NonNull TextView accountSubCharmsByPeriod, @NonNull LinearLayout accountSubCharmsExtraBloc,
      @NonNull TextView accountSubCharmsExtraNb, @NonNull TextView accountSubCharmsNb,
      @NonNull TextView accountSubExpiration, @NonNull LinearLayout accountSubExpirationBloc,
      @NonNull TextView accountSubModify, @NonNull TextView accountSubName,
      @NonNull LinearLayout accountSubNameBloc, @NonNull LinearLayout accountTrackingSettings,
      @NonNull LinearLayout activityDevSettings, @NonNull LinearLayout container,
      @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation, @NonNull TextView toolbarTitle) {
    // Plain assignments; since the fields are final, this is the single point where each exposed
    // reference is set.
    this.rootView = rootView;
    this.accountContactSupport = accountContactSupport;
    this.accountCookiesPolicy = accountCookiesPolicy;
    this.accountEmail = accountEmail;
    this.accountGeneralConditionOfUse = accountGeneralConditionOfUse;
    this.accountGeolocCheck = accountGeolocCheck;
    this.accountLegalNotices = accountLegalNotices;
    this.accountMySubBloc = accountMySubBloc;
    this.accountPassword = accountPassword;
    this.accountPrivacyExplanation = accountPrivacyExplanation;
    this.accountPrivacyPolicy = accountPrivacyPolicy;
    this.accountPushNotification = accountPushNotification;
    this.accountPushNotificationContainer = accountPushNotificationContainer;
    this.accountShopButton = accountShopButton;
    this.accountSubBoostsBloc = accountSubBoostsBloc;
    this.accountSubBoostsNb = accountSubBoostsNb;
    this.accountSubCharmsBloc = accountSubCharmsBloc;
    this.accountSubCharmsByPeriod = accountSubCharmsByPeriod;
    this.accountSubCharmsExtraBloc = accountSubCharmsExtraBloc;
    this.accountSubCharmsExtraNb = accountSubCharmsExtraNb;
    this.accountSubCharmsNb = accountSubCharmsNb;
    this.accountSubExpiration = accountSubExpiration;
    this.accountSubExpirationBloc = accountSubExpirationBloc;
    this.accountSubModify = accountSubModify;
    this.accountSubName = accountSubName;
    this.accountSubNameBloc = accountSubNameBloc;
    this.accountTrackingSettings = accountTrackingSettings;
    this.activityDevSettings = activityDevSettings;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Satisfies ViewBinding, and the narrowed return type lets callers use ConstraintLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates f_account and binds it. parent may be null only when attachToParent is false, because
   * attaching calls parent.addView.
   */
  @NonNull
  public static FAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that match the parent's type.
    // attachToRoot is false, so the returned view is the layout root itself rather than parent,
    // and attaching stays under this method's control.
    View root = inflater.inflate(R.layout.f_account, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a required child is missing, the exception is thrown after
      // the view has already been attached to parent.
      parent.addView(root);
    }
    // Applies the same checks as a direct bind call, and the result wraps root, not parent.
    return bind(root);
  }

  /**
   * Resolves all required children under rootView. rootView must be a ConstraintLayout, because it
   * is cast both for rootLayout and for the constructor call.
   */
  @NonNull
  public static FAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Labelled block: each failed lookup breaks out of it while id still holds the id just tried,
    // so the code after the block runs only on failure and reports that id. The return inside the
    // block is the only success path.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest. Example: if both account_email and account_password are missing, id is
      // account_email when the break fires, and account_password is never searched.
      id = R.id.account_contact_support;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when nothing matches. Its generic result is assigned without a type check, so a child
      // of another class fails here with ClassCastException rather than the missing-view error.
      TextView accountContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (accountContactSupport == null) {
        break missingId;
      }

      id = R.id.account_contact_support_title;
      TextView accountContactSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountContactSupportTitle == null) {
        break missingId;
      }

      id = R.id.account_cookies_policy;
      TextView accountCookiesPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountCookiesPolicy == null) {
        break missingId;
      }

      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_general_condition_of_use;
      TextView accountGeneralConditionOfUse = ViewBindings.findChildViewById(rootView, id);
      if (accountGeneralConditionOfUse == null) {
        break missingId;
      }

      id = R.id.account_geoloc_check;
      CheckboxCustom accountGeolocCheck = ViewBindings.findChildViewById(rootView, id);
      if (accountGeolocCheck == null) {
        break missingId;
      }

      id = R.id.account_legal_notices;
      TextView accountLegalNotices = ViewBindings.findChildViewById(rootView, id);
      if (accountLegalNotices == null) {
        break missingId;
      }

      id = R.id.account_my_sub_bloc;
      LinearLayout accountMySubBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountMySubBloc == null) {
        break missingId;
      }

      id = R.id.account_my_sub_bloc_title;
      TextView accountMySubBlocTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMySubBlocTitle == null) {
        break missingId;
      }

      id = R.id.account_password;
      TextView accountPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountPassword == null) {
        break missingId;
      }

      id = R.id.account_personal_data_bloc;
      LinearLayout accountPersonalDataBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountPersonalDataBloc == null) {
        break missingId;
      }

      id = R.id.account_privacy_explanation;
      TextView accountPrivacyExplanation = ViewBindings.findChildViewById(rootView, id);
      if (accountPrivacyExplanation == null) {
        break missingId;
      }

      id = R.id.account_privacy_policy;
      TextView accountPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_push_notification;
      LinearLayout accountPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (accountPushNotification == null) {
        break missingId;
      }

      id = R.id.account_push_notification_container;
      LinearLayout accountPushNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountPushNotificationContainer == null) {
        break missingId;
      }

      id = R.id.account_shop_button;
      LinearLayout accountShopButton = ViewBindings.findChildViewById(rootView, id);
      if (accountShopButton == null) {
        break missingId;
      }

      id = R.id.account_sub_boosts_bloc;
      LinearLayout accountSubBoostsBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountSubBoostsBloc == null) {
        break missingId;
      }

      id = R.id.account_sub_boosts_nb;
      TextView accountSubBoostsNb = ViewBindings.findChildViewById(rootView, id);
      if (accountSubBoostsNb == null) {
        break missingId;
      }

      id = R.id.account_sub_charms_bloc;
      LinearLayout accountSubCharmsBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountSubCharmsBloc == null) {
        break missingId;
      }

      id = R.id.account_sub_charms_by_period;
      TextView accountSubCharmsByPeriod = ViewBindings.findChildViewById(rootView, id);
      if (accountSubCharmsByPeriod == null) {
        break missingId;
      }

      id = R.id.account_sub_charms_extra_bloc;
      LinearLayout accountSubCharmsExtraBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountSubCharmsExtraBloc == null) {
        break missingId;
      }

      id = R.id.account_sub_charms_extra_nb;
      TextView accountSubCharmsExtraNb = ViewBindings.findChildViewById(rootView, id);
      if (accountSubCharmsExtraNb == null) {
        break missingId;
      }

      id = R.id.account_sub_charms_nb;
      TextView accountSubCharmsNb = ViewBindings.findChildViewById(rootView, id);
      if (accountSubCharmsNb == null) {
        break missingId;
      }

      id = R.id.account_sub_expiration;
      TextView accountSubExpiration = ViewBindings.findChildViewById(rootView, id);
      if (accountSubExpiration == null) {
        break missingId;
      }

      id = R.id.account_sub_expiration_bloc;
      LinearLayout accountSubExpirationBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountSubExpirationBloc == null) {
        break missingId;
      }

      id = R.id.account_sub_modify;
      TextView accountSubModify = ViewBindings.findChildViewById(rootView, id);
      if (accountSubModify == null) {
        break missingId;
      }

      id = R.id.account_sub_name;
      TextView accountSubName = ViewBindings.findChildViewById(rootView, id);
      if (accountSubName == null) {
        break missingId;
      }

      id = R.id.account_sub_name_bloc;
      LinearLayout accountSubNameBloc = ViewBindings.findChildViewById(rootView, id);
      if (accountSubNameBloc == null) {
        break missingId;
      }

      id = R.id.account_tracking_settings;
      LinearLayout accountTrackingSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountTrackingSettings == null) {
        break missingId;
      }

      id = R.id.activity_dev_settings;
      LinearLayout activityDevSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityDevSettings == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of any other class throws ClassCastException here,
      // after the earlier lookups have already succeeded, instead of the missing-view
      // NullPointerException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      // Fetched as a plain View because the binding exposes the included block only through its
      // own binding class.
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // The children of the included block are resolved by BlocToolbarAnimationBinding.bind, not
      // by this method.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments follow the
      // constructor's parameter order, so adding a view means updating both lists in step.
      return new FAccountBinding((ConstraintLayout) rootView, accountContactSupport,
          accountContactSupportTitle, accountCookiesPolicy, accountEmail,
          accountGeneralConditionOfUse, accountGeolocCheck, accountLegalNotices,
          accountMySubBloc, accountMySubBlocTitle, accountPassword, accountPersonalDataBloc,
          accountPrivacyExplanation, accountPrivacyPolicy, accountPushNotification,
          accountPushNotificationContainer, accountShopButton, accountSubBoostsBloc,
          accountSubBoostsNb, accountSubCharmsBloc, accountSubCharmsByPeriod,
          accountSubCharmsExtraBloc, accountSubCharmsExtraNb, accountSubCharmsNb,
          accountSubExpiration, accountSubExpirationBloc, accountSubModify, accountSubName,
          accountSubNameBloc, accountTrackingSettings, activityDevSettings, container,
          rootLayout, toolbar, binding_toolbarAnimation, toolbarTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // in the form package:id/account_email, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type;
    // no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
