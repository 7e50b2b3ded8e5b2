/*
 * Declares the views of the search settings bottom sheet layout that a concrete data binding
 * subclass supplies: the title, the reset animation, the container layout, the loader, the
 * settings content and the top bar. The static inflate methods create the layout through
 * ViewDataBinding's internal inflater, with no parent and no attaching.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

public abstract class SearchSettingsBsdBinding extends ViewDataBinding {
  @NonNull
  public final TextView bsdFiltersTitle;

  @NonNull
  public final LottieAnimationViewCustom filterReset;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout searchSettingsContent;

  @NonNull
  public final ImageView topBar;

  /**
   * Stores the views it receives and passes the observed-field count on to ViewDataBinding. The
   * caller supplies the views, so none of them is checked here.
   */
  public SearchSettingsBsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bsdFiltersTitle, LottieAnimationViewCustom filterReset, ConstraintLayout layout,
      ProgressBar loader, LinearLayout searchSettingsContent, ImageView topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsdFiltersTitle = bsdFiltersTitle;
    this.filterReset = filterReset;
    this.layout = layout;
    this.loader = loader;
    this.searchSettingsContent = searchSettingsContent;
    this.topBar = topBar;
  }

  @NonNull
  public static SearchSettingsBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchSettingsBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root carries no parent layout
    // params and the caller must add it to a container.
    return ViewDataBinding.<SearchSettingsBsdBinding>inflateInternal(inflater, R.layout.search_settings_bsd, null, false, component);
  }
}
