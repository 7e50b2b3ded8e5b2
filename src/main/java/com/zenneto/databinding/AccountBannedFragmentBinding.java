/*
 * Exposes the views of the account_banned_fragment layout as public final fields of a data-binding
 * class, with static inflate helpers. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.account_banned_fragment, and the three-argument
 * form supplies DataBindingUtil's default component. AccountBannedFragmentBindingImpl finds the
 * views in the inflated tree and passes them to the constructor in its parameter order.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.TextViewCustom;

public abstract class AccountBannedFragmentBinding extends ViewDataBinding {
  /**
   * Typed as the custom TextViewCustom rather than TextView, so it is the only text field here
   * that can expose that class's extra methods.
   */
  public final TextViewCustom bannedTalravanTeam;
  
  public final LinearLayout bannedChildBloc;
  
  public final LinearLayout bannedFakeBloc;
  
  public final ImageView bannedLogo;
  
  public final LinearLayout bannedPngBloc;
  
  /**
   * Held as a plain View, so only View methods are available through it.
   */
  public final View bannedSeparator;
  
  public final TextView bannedSupportMail;
  
  public final TextView bannedTextChild2;
  
  public final TextView bannedTextFake2;
  
  public final TextView bannedTextFake4;
  
  public final TextView bannedTextPng2;
  
  public final TextView bannedTitle;
  
  public final TextView bannedTitleReason;
  
  public final Guideline guidelineVerticalEnd;
  
  public final Guideline guidelineVerticalStart;
  
  public final TextView supportContact;
  
  public final Toolbar toolbar;
  
  /**
   * Stores each view exactly as passed, with no null checks. Many parameters share the TextView or
   * LinearLayout type, so swapping two arguments still compiles but wires the wrong view to a
   * field. localFieldCount goes to ViewDataBinding; the Impl passes 0 because this layout observes
   * nothing.
   */
  public AccountBannedFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextViewCustom bannedTalravanTeam, LinearLayout bannedChildBloc, LinearLayout bannedFakeBloc, ImageView bannedLogo, LinearLayout bannedPngBloc, View bannedSeparator, TextView bannedSupportMail, TextView bannedTextChild2, TextView bannedTextFake2, TextView bannedTextFake4, TextView bannedTextPng2, TextView bannedTitle, TextView bannedTitleReason, Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart, TextView supportContact, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.bannedTalravanTeam = bannedTalravanTeam;
    this.bannedChildBloc = bannedChildBloc;
    this.bannedFakeBloc = bannedFakeBloc;
    this.bannedLogo = bannedLogo;
    this.bannedPngBloc = bannedPngBloc;
    this.bannedSeparator = bannedSeparator;
    this.bannedSupportMail = bannedSupportMail;
    this.bannedTextChild2 = bannedTextChild2;
    this.bannedTextFake2 = bannedTextFake2;
    this.bannedTextFake4 = bannedTextFake4;
    this.bannedTextPng2 = bannedTextPng2;
    this.bannedTitle = bannedTitle;
    this.bannedTitleReason = bannedTitleReason;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.supportContact = supportContact;
    this.toolbar = toolbar;
  }
  
  /**
   * Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent(), so callers
   * need not supply a binding component.
   */
  public static AccountBannedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static AccountBannedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (AccountBannedFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_banned_fragment, parent, attachToParent, bindingComponent);
  }
}
