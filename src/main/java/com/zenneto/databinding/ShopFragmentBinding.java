/*
 * Abstract data-binding base for shop_fragment, keeping final references to sixteen views, from
 * the toolbar and list to the voucher input and its loader. Four static inflate overloads create
 * the concrete binding. Two of them use the default binding component and delegate to deprecated
 * forms that take an explicit one. All four reach ViewDataBinding.inflateInternal with
 * R.layout.shop_fragment.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RecyclerViewCustom;
import com.zenneto.ui.base.customView.TextViewCustom;

/**
 * Data-binding base for shop_fragment. The layout declares no variables; ShopFragmentBindingImpl
 * hands the views found during inflation to this constructor.
 */
public abstract class ShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorContainer;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn; they are held here like any other
   * view with an id.
   */
  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final RecyclerViewCustom list;

  /**
   * A RelativeLayout rather than a ProgressBar, so this loader is a container whose contents are
   * not exposed as fields.
   */
  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView shopBuy;

  @NonNull
  public final TextView shopMessage;

  @NonNull
  public final TextView shopReason;

  @NonNull
  public final TextView shopRestore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText voucherEdittext;

  @NonNull
  public final TextViewCustom voucherLink;

  @NonNull
  public final ProgressBar voucherLoader;

  /**
   * Public, unlike the private constructors of the view-binding classes; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout errorContainer, Guideline guidelineVerticalEnd,
      Guideline guidelineVerticalStart, TextView legalText, RecyclerViewCustom list,
      RelativeLayout loader, NestedScrollView scrollview, TextView shopBuy, TextView shopMessage,
      TextView shopReason, TextView shopRestore, Toolbar toolbar, EditText voucherEdittext,
      TextViewCustom voucherLink, ProgressBar voucherLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.errorContainer = errorContainer;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.legalText = legalText;
    this.list = list;
    this.loader = loader;
    this.scrollview = scrollview;
    this.shopBuy = shopBuy;
    this.shopMessage = shopMessage;
    this.shopReason = shopReason;
    this.shopRestore = shopRestore;
    this.toolbar = toolbar;
    this.voucherEdittext = voucherEdittext;
    this.voucherLink = voucherLink;
    this.voucherLoader = voucherLoader;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ShopFragmentBinding>inflateInternal(inflater, R.layout.shop_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant with no parent, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned binding's root has no parent until the caller adds it
    // somewhere.
    return ViewDataBinding.<ShopFragmentBinding>inflateInternal(inflater, R.layout.shop_fragment, null, false, component);
  }
}
