/*
 * Declares the data-binding view of contact_list_fragment: a toolbar, a segmented group holding
 * all and online radio buttons, and a ComposeView for Compose content.
 * ContactListFragmentBindingImpl fills these fields. Both inflate methods go through
 * ViewDataBinding.inflateInternal, and the three-argument one supplies DataBindingUtil's default
 * component.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class ContactListFragmentBinding extends ViewDataBinding {

  public final RadioButton contactAll;

  public final ComposeView contactCompose;

  public final RadioButton contactOnline;

  public final SegmentedGroup contactOnlineSwitch;

  public final Toolbar toolbar;

  public ContactListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton contactAll, ComposeView contactCompose, RadioButton contactOnline,
      SegmentedGroup contactOnlineSwitch, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAll = contactAll;
    this.contactCompose = contactCompose;
    this.contactOnline = contactOnline;
    this.contactOnlineSwitch = contactOnlineSwitch;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ContactListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflation, so unlike the view-binding classes there is no
    // separate addView step here.
    return ViewDataBinding.<ContactListFragmentBinding>inflateInternal(inflater, R.layout.contact_list_fragment, root, attachToRoot, component);
  }
}
