/*
 * Declares the data-binding holder for one dev setting row: five views passed in at construction
 * and a bindable DevSettingsItem whose values a subclass writes into those views.
 * setDevSettingItem is left abstract so the concrete binding can mark itself dirty and schedule a
 * rebind. inflate creates the row from its layout through ViewDataBinding, without a parent.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.helper.dev.DevSettingsHelper;
import com.zenneto.ui.base.customView.SwitchCompatCustom;

public abstract class DevSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final Button devSettingButton;

  @NonNull
  public final EditText devSettingEdittext;

  @NonNull
  public final TextView devSettingKey;

  @NonNull
  public final SwitchCompatCustom devSettingSwitch;

  @NonNull
  public final TextView devSettingValue;

  /**
   * Item last passed to setDevSettingItem; may be null, and the subclass reads it both while
   * binding and when its listeners fire.
   */
  @Bindable
  public DevSettingsHelper.DevSettingsItem mDevSettingItem;

  public DevSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button devSettingButton, EditText devSettingEdittext, TextView devSettingKey,
      SwitchCompatCustom devSettingSwitch, TextView devSettingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devSettingButton = devSettingButton;
    this.devSettingEdittext = devSettingEdittext;
    this.devSettingKey = devSettingKey;
    this.devSettingSwitch = devSettingSwitch;
    this.devSettingValue = devSettingValue;
  }

  public abstract void setDevSettingItem(
      @Nullable DevSettingsHelper.DevSettingsItem devSettingItem);

  @NonNull
  public static DevSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned root is detached and the caller
    // must add it to a container itself.
    return ViewDataBinding.<DevSettingItemBinding>inflateInternal(inflater, R.layout.dev_setting_item, null, false, component);
  }
}
