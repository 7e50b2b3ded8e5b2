/*
 * Declares the data-binding holder for the account screen layout: final references to its views
 * plus two bindable view-model slots. The constructor receives every view reference and the
 * base-class arguments, hands the latter to `ViewDataBinding` and stores the former. The view
 * models are read through plain getters, but their setters are abstract, so a concrete subclass
 * decides how setting one updates the fields and the views. Both `inflate` overloads end in
 * `ViewDataBinding.inflateInternal` with `R.layout.account_fragment`, which creates the concrete
 * instance.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.GlobalViewModel;
import com.zenneto.ui.account.AccountScreenViewModel;
import com.zenneto.ui.base.customView.TextViewCustom;

/**
 * Abstract because the two variable setters have no body here; an instance can only come from a
 * concrete subclass, normally through the static `inflate` methods.
 */
public abstract class AccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountBirthdate;

  @NonNull
  public final LinearLayout accountBirthdateContainer;

  @NonNull
  public final TextViewCustom accountCookiesPolicy;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final LinearLayout accountEmailSettings;

  @NonNull
  public final LinearLayout accountEmailSettingsContainer;

  @NonNull
  public final TextViewCustom accountGeneralConditionOfUse;

  @NonNull
  public final TextViewCustom accountLegalNotices;

  @NonNull
  public final TextView accountPassword;

  @NonNull
  public final LinearLayout accountPersonalDataBloc;

  @NonNull
  public final TextViewCustom accountPrivacyExplanation;

  @NonNull
  public final TextViewCustom accountPrivacyPolicy;

  @NonNull
  public final LinearLayout accountPushSettings;

  @NonNull
  public final LinearLayout accountPushSettingsContainer;

  @NonNull
  public final LinearLayout accountSubBloc;

  @NonNull
  public final ImageView accountSubBlocArrow;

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
  public final TextView accountSubName;

  @NonNull
  public final LinearLayout accountSubNameBloc;

  @NonNull
  public final TextViewCustom accountSupportAccountDeactivation;

  @NonNull
  public final TextViewCustom accountSupportAccountDeletion;

  @NonNull
  public final ImageView accountSupportArrow;

  @NonNull
  public final TextViewCustom accountSupportBugReport;

  @NonNull
  public final TextViewCustom accountSupportManageSubscription;

  @NonNull
  public final TextView accountSupportTitle;

  /**
   * Unlike the other fields this is a nested binding for a separator block rather than a `View`,
   * so its views are reached through that binding's own fields.
   */
  @NonNull
  public final SeparatorHorizontalBlocBinding accountSupportTitleSeparator;

  /**
   * The tracking and developer settings rows are `ConstraintLayout`s, each paired with an arrow
   * `ImageView`, while most other rows here are `LinearLayout`s; code that finds views by type
   * must allow for both.
   */
  @NonNull
  public final ConstraintLayout accountTrackingSettings;

  @NonNull
  public final ImageView accountTrackingSettingsArrow;

  @NonNull
  public final ConstraintLayout activityDevSettings;

  @NonNull
  public final ImageView activityDevSettingsArrow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stays null until `setGlobalViewModel` is called. Only that subclass-implemented setter is
   * expected to write it, so the getter reports whatever the setter last stored.
   */
  @Bindable
  public GlobalViewModel mGlobalViewModel;

  /**
   * Same lifecycle as `mGlobalViewModel`: null until `setAccountScreenViewModel` stores a value,
   * then read back through `getAccountScreenViewModel`.
   */
  @Bindable
  public AccountScreenViewModel mAccountScreenViewModel;

  public AccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountBirthdate, LinearLayout accountBirthdateContainer,
      TextViewCustom accountCookiesPolicy, TextView accountEmail, LinearLayout accountEmailSettings,
      LinearLayout accountEmailSettingsContainer, TextViewCustom accountGeneralConditionOfUse,
      TextViewCustom accountLegalNotices, TextView accountPassword,
      LinearLayout accountPersonalDataBloc, TextViewCustom accountPrivacyExplanation,
      TextViewCustom accountPrivacyPolicy, LinearLayout accountPushSettings,
      LinearLayout accountPushSettingsContainer, LinearLayout accountSubBloc,
      ImageView accountSubBlocArrow, LinearLayout accountSubBoostsBloc,
      TextView accountSubBoostsNb, LinearLayout accountSubCharmsBloc,
      TextView accountSubCharmsByPeriod, LinearLayout accountSubCharmsExtraBloc,
      TextView accountSubCharmsExtraNb, TextView accountSubCharmsNb, TextView accountSubExpiration,
      LinearLayout accountSubExpirationBloc, TextView accountSubName,
      LinearLayout accountSubNameBloc, TextViewCustom accountSupportAccountDeactivation,
      TextViewCustom accountSupportAccountDeletion, ImageView accountSupportArrow,
      TextViewCustom accountSupportBugReport, TextViewCustom accountSupportManageSubscription,
      TextView accountSupportTitle, SeparatorHorizontalBlocBinding accountSupportTitleSeparator,
      ConstraintLayout accountTrackingSettings, ImageView accountTrackingSettingsArrow,
      ConstraintLayout activityDevSettings, ImageView activityDevSettingsArrow,
      LinearLayout container, Toolbar toolbar, TextView toolbarTitle) {
    // The binding component, root view and local field count go to the base class before any view
    // field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBirthdate = accountBirthdate;
    this.accountBirthdateContainer = accountBirthdateContainer;
    this.accountCookiesPolicy = accountCookiesPolicy;
    this.accountEmail = accountEmail;
    this.accountEmailSettings = accountEmailSettings;
    this.accountEmailSettingsContainer = accountEmailSettingsContainer;
    this.accountGeneralConditionOfUse = accountGeneralConditionOfUse;
    this.accountLegalNotices = accountLegalNotices;
    this.accountPassword = accountPassword;
    this.accountPersonalDataBloc = accountPersonalDataBloc;
    this.accountPrivacyExplanation = accountPrivacyExplanation;
    this.accountPrivacyPolicy = accountPrivacyPolicy;
    this.accountPushSettings = accountPushSettings;
    this.accountPushSettingsContainer = accountPushSettingsContainer;
    this.accountSubBloc = accountSubBloc;
    this.accountSubBlocArrow = accountSubBlocArrow;
    this.accountSubBoostsBloc = accountSubBoostsBloc;
    this.accountSubBoostsNb = accountSubBoostsNb;
    this.accountSubCharmsBloc = accountSubCharmsBloc;
    this.accountSubCharmsByPeriod = accountSubCharmsByPeriod;
    this.accountSubCharmsExtraBloc = accountSubCharmsExtraBloc;
    this.accountSubCharmsExtraNb = accountSubCharmsExtraNb;
    this.accountSubCharmsNb = accountSubCharmsNb;
    this.accountSubExpiration = accountSubExpiration;
    this.accountSubExpirationBloc = accountSubExpirationBloc;
    this.accountSubName = accountSubName;
    this.accountSubNameBloc = accountSubNameBloc;
    this.accountSupportAccountDeactivation = accountSupportAccountDeactivation;
    this.accountSupportAccountDeletion = accountSupportAccountDeletion;
    this.accountSupportArrow = accountSupportArrow;
    this.accountSupportBugReport = accountSupportBugReport;
    this.accountSupportManageSubscription = accountSupportManageSubscription;
    this.accountSupportTitle = accountSupportTitle;
    this.accountSupportTitleSeparator = accountSupportTitleSeparator;
    this.accountTrackingSettings = accountTrackingSettings;
    this.accountTrackingSettingsArrow = accountTrackingSettingsArrow;
    this.activityDevSettings = activityDevSettings;
    this.activityDevSettingsArrow = activityDevSettingsArrow;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * May return null, either before the setter has been called or after it was called with null;
   * callers must check before use.
   */
  @Nullable
  public GlobalViewModel getGlobalViewModel() {
    return mGlobalViewModel;
  }

  @Nullable
  public AccountScreenViewModel getAccountScreenViewModel() {
    return mAccountScreenViewModel;
  }

  /**
   * Both setters accept null. What a call does beyond storing the value, such as refreshing bound
   * views, depends entirely on the subclass implementation.
   */
  public abstract void setGlobalViewModel(@Nullable GlobalViewModel globalViewModel);

  public abstract void setAccountScreenViewModel(@Nullable AccountScreenViewModel accountScreenViewModel);

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever default component `DataBindingUtil` currently holds, which is null unless one
    // was registered with `setDefaultComponent`; that value passes straight through to the
    // overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although deprecated, this overload is still the path the non-deprecated `inflate` takes, so
   * removing it would break that method.
   */
  @NonNull
  @Deprecated
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation, attaching to the parent and creation of the concrete subclass all happen inside
    // `inflateInternal`; this method only supplies the layout ID and fixes the result type through
    // the type argument.
    return ViewDataBinding.<AccountFragmentBinding>inflateInternal(inflater, R.layout.account_fragment, parent, attachToParent, component);
  }
}
