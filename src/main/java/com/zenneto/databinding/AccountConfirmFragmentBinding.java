/*
 * Exposes the six views of the account_confirm_fragment layout as public final fields of a
 * data-binding class. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.account_confirm_fragment, and the three-argument form passes DataBindingUtil's default
 * component. AccountConfirmFragmentBindingImpl finds the views and feeds them to the constructor.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public abstract class AccountConfirmFragmentBinding extends ViewDataBinding {
  public final TextView confirmAccountResend;
  
  public final TextView confirmAccountText;
  
  public final ProgressBar loader;
  
  public final ImageView logo;
  
  public final View separator;
  
  public final TextView title;
  
  /**
   * Assigns the views as given, with no null checks. The three TextView parameters share a type,
   * so swapping confirmAccountResend, confirmAccountText or title still compiles but binds the
   * wrong view.
   */
  public AccountConfirmFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView confirmAccountResend, TextView confirmAccountText, ProgressBar loader, ImageView logo, View separator, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.confirmAccountResend = confirmAccountResend;
    this.confirmAccountText = confirmAccountText;
    this.loader = loader;
    this.logo = logo;
    this.separator = separator;
    this.title = title;
  }
  
  public static AccountConfirmFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static AccountConfirmFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (AccountConfirmFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_confirm_fragment, parent, attachToParent, bindingComponent);
  }
}
