/*
 * Declares final references to the tracking consent layout's guidelines, toolbar, title, logo,
 * explanation texts, accept button, refuse text and link; a subclass holds the binding logic. Both
 * inflate overloads end in the data binding library's inflateInternal with this layout's resource,
 * which creates the concrete binding. No bindable variable is declared, so the binding carries
 * only view references.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.StateButtonCustom;
import com.zenneto.ui.base.customView.TextViewCustom;

public abstract class TrackingConsentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineContent;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StateButtonCustom trackingConsentAccept;

  @NonNull
  public final ImageView trackingConsentLogo;

  @NonNull
  public final TextView trackingConsentRefuse;

  @NonNull
  public final TextViewCustom trackingExplanation1;

  @NonNull
  public final TextView trackingExplanation2;

  @NonNull
  public final TextView trackingExplanation2More;

  @NonNull
  public final TextViewCustom trackingExplanation3;

  @NonNull
  public final TextView trackingMoreLink;

  /**
   * Stores each view as passed, without checks; the subclass supplies them from its mapped
   * bindings array, and the field count goes unchanged to ViewDataBinding.
   */
  public TrackingConsentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineButton, Guideline guidelineContent,
      Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart, TextView title,
      Toolbar toolbar, StateButtonCustom trackingConsentAccept, ImageView trackingConsentLogo,
      TextView trackingConsentRefuse, TextViewCustom trackingExplanation1,
      TextView trackingExplanation2, TextView trackingExplanation2More,
      TextViewCustom trackingExplanation3, TextView trackingMoreLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineButton = guidelineButton;
    this.guidelineContent = guidelineContent;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.title = title;
    this.toolbar = toolbar;
    this.trackingConsentAccept = trackingConsentAccept;
    this.trackingConsentLogo = trackingConsentLogo;
    this.trackingConsentRefuse = trackingConsentRefuse;
    this.trackingExplanation1 = trackingExplanation1;
    this.trackingExplanation2 = trackingExplanation2;
    this.trackingExplanation2More = trackingExplanation2More;
    this.trackingExplanation3 = trackingExplanation3;
    this.trackingMoreLink = trackingMoreLink;
  }

  @NonNull
  public static TrackingConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default binding component, which is null unless one was set, and
    // forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackingConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so with attachToRoot true the inflated
    // view is added to root, as LayoutInflater.inflate does.
    return ViewDataBinding.<TrackingConsentFragmentBinding>inflateInternal(inflater, R.layout.tracking_consent_fragment, root, attachToRoot, component);
  }
}
