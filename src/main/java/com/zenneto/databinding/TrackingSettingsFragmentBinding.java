/*
 * Declares final references to the tracking settings layout's toolbar and its title, a
 * LinearLayout container, three CheckboxCustom toggles and the explanation texts; a subclass does
 * the binding. Both inflate overloads hand this layout's resource to the data binding library's
 * inflateInternal, which builds the concrete binding. No bindable variable is declared.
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
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.CheckboxCustom;
import com.zenneto.ui.base.customView.TextViewCustom;

public abstract class TrackingSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CheckboxCustom trackerAnalytic;

  @NonNull
  public final CheckboxCustom trackerConversion;

  @NonNull
  public final CheckboxCustom trackesConversionTps;

  @NonNull
  public final TextViewCustom trackingAnalyticExplanation;

  @NonNull
  public final TextViewCustom trackingConversionBaseExplanation;

  @NonNull
  public final TextViewCustom trackingConversionExplanation;

  @NonNull
  public final TextViewCustom trackingExplanation1;

  @NonNull
  public final TextView trackingExplanation2;

  /**
   * Assigns each view without checks; the subclass supplies them from slots of its bindings array
   * in this parameter order.
   */
  public TrackingSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, Toolbar toolbar, TextView toolbarTitle,
      CheckboxCustom trackerAnalytic, CheckboxCustom trackerConversion,
      CheckboxCustom trackesConversionTps, TextViewCustom trackingAnalyticExplanation,
      TextViewCustom trackingConversionBaseExplanation,
      TextViewCustom trackingConversionExplanation, TextViewCustom trackingExplanation1,
      TextView trackingExplanation2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trackerAnalytic = trackerAnalytic;
    this.trackerConversion = trackerConversion;
    this.trackesConversionTps = trackesConversionTps;
    this.trackingAnalyticExplanation = trackingAnalyticExplanation;
    this.trackingConversionBaseExplanation = trackingConversionBaseExplanation;
    this.trackingConversionExplanation = trackingConversionExplanation;
    this.trackingExplanation1 = trackingExplanation1;
    this.trackingExplanation2 = trackingExplanation2;
  }

  @NonNull
  public static TrackingSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, which is null unless one was set, to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackingSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through unchanged, so layout parameters and attaching behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<TrackingSettingsFragmentBinding>inflateInternal(inflater, R.layout.tracking_settings_fragment, root, attachToRoot, component);
  }
}
