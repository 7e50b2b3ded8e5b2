/*
 * Declares the data-binding class for the home_fragment layout: an abstract ViewDataBinding
 * holding final references to the home screen's views, plus a nullable HomeViewModel slot. The
 * static inflate methods delegate to ViewDataBinding.inflateInternal with the layout id and a
 * binding component, and cast the result to this type. Because this class is abstract, what they
 * return is a concrete subclass, which supplies setHomeViewModel. Callers inflate first, then hand
 * over a view model through setHomeViewModel.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;
import com.zenneto.ui.base.customView.MagicSearchVoiceEditText;
import com.zenneto.ui.base.customView.RecyclerViewCustom;
import com.zenneto.ui.base.customView.SpinnerCustom;
import com.zenneto.ui.home.HomeViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {

  /**
   * Every view arrives already resolved. _bindingComponent, _root and _localFieldCount go straight
   * to ViewDataBinding, and the rest are stored one-to-one in the matching fields without checks,
   * so their nullness depends on the caller.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView audioRetryExplainMessage, TextView confirmAccount,
      ReminderBlocBinding containerBanner, ConstraintLayout containerSearch,
      SpinnerCustom devStaticIdsSpinner, ConstraintLayout devStaticIdsSpinnerContainer,
      LinearLayout errorContainer, ConstraintLayout homeBoostContainer,
      ProgressBar homeBoostCounter, LottieAnimationViewCustom homeBoostIcon, RelativeLayout homeCharm,
      ImageView homeCharmIcon, TextView homeCharmNb, View homeCounterMarginCenter,
      View homeCounterMarginCenterBig, ConstraintLayout homeMagicmodeContainer,
      ProgressBar homeMagicmodeCounter, LottieAnimationViewCustom homeMagicmodeIcon,
      RelativeLayout homeVisit, ImageView homeVisitIcon, TextView homeVisitNb,
      RecyclerViewCustom list, ProgressBar loader, ProgressBar loaderMore,
      SwipeRefreshLayout pullToRefresh, ConstraintLayout searchAudioRetryExplain,
      MagicSearchVoiceEditText searchBar, ImageView searchSettingButton, TextView subtitle,
      Toolbar toolbar, ImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.audioRetryExplainMessage = audioRetryExplainMessage;
    this.confirmAccount = confirmAccount;
    this.containerBanner = containerBanner;
    this.containerSearch = containerSearch;
    this.devStaticIdsSpinner = devStaticIdsSpinner;
    this.devStaticIdsSpinnerContainer = devStaticIdsSpinnerContainer;
    this.errorContainer = errorContainer;
    this.homeBoostContainer = homeBoostContainer;
    this.homeBoostCounter = homeBoostCounter;
    this.homeBoostIcon = homeBoostIcon;
    this.homeCharm = homeCharm;
    this.homeCharmIcon = homeCharmIcon;
    this.homeCharmNb = homeCharmNb;
    this.homeCounterMarginCenter = homeCounterMarginCenter;
    this.homeCounterMarginCenterBig = homeCounterMarginCenterBig;
    this.homeMagicmodeContainer = homeMagicmodeContainer;
    this.homeMagicmodeCounter = homeMagicmodeCounter;
    this.homeMagicmodeIcon = homeMagicmodeIcon;
    this.homeVisit = homeVisit;
    this.homeVisitIcon = homeVisitIcon;
    this.homeVisitNb = homeVisitNb;
    this.list = list;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.pullToRefresh = pullToRefresh;
    this.searchAudioRetryExplain = searchAudioRetryExplain;
    this.searchBar = searchBar;
    this.searchSettingButton = searchSettingButton;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  /**
   * Abstract, so how the model is stored and applied lives in the subclass. This class only
   * declares the mHomeViewModel field.
   */
  public abstract void setHomeViewModel(HomeViewModel homeViewModel);

  @NonNull
  public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root and attachToRoot are passed through
    // unchanged, so unlike the view-binding classes here, attaching is left to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast expects inflateInternal to return a HomeFragmentBinding for home_fragment; any
    // other binding type throws ClassCastException. Although marked deprecated, the three-argument
    // inflate still routes through it.
    return (HomeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  public final ImageView arrow;

  @NonNull
  public final TextView audioRetryExplainMessage;

  @NonNull
  public final TextView confirmAccount;

  /**
   * Holds an included layout's binding rather than a view, so the banner's views are reached
   * through this nested object.
   */
  @NonNull
  public final ReminderBlocBinding containerBanner;

  @NonNull
  public final ConstraintLayout containerSearch;

  @NonNull
  public final SpinnerCustom devStaticIdsSpinner;

  @NonNull
  public final ConstraintLayout devStaticIdsSpinnerContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ConstraintLayout homeBoostContainer;

  @NonNull
  public final ProgressBar homeBoostCounter;

  @NonNull
  public final LottieAnimationViewCustom homeBoostIcon;

  @NonNull
  public final RelativeLayout homeCharm;

  @NonNull
  public final ImageView homeCharmIcon;

  @NonNull
  public final TextView homeCharmNb;

  @NonNull
  public final View homeCounterMarginCenter;

  @NonNull
  public final View homeCounterMarginCenterBig;

  @NonNull
  public final ConstraintLayout homeMagicmodeContainer;

  @NonNull
  public final ProgressBar homeMagicmodeCounter;

  @NonNull
  public final LottieAnimationViewCustom homeMagicmodeIcon;

  @NonNull
  public final RelativeLayout homeVisit;

  @NonNull
  public final ImageView homeVisitIcon;

  @NonNull
  public final TextView homeVisitNb;

  @NonNull
  public final RecyclerViewCustom list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderMore;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ConstraintLayout searchAudioRetryExplain;

  @NonNull
  public final MagicSearchVoiceEditText searchBar;

  @NonNull
  public final ImageView searchSettingButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * Public and nullable. Nothing in this class assigns it, so it stays null until a subclass sets
   * it.
   */
  @Nullable
  public HomeViewModel mHomeViewModel;
}
