/*
 * Holds the section layout's edit icon, its content container and its title, plus four bindable
 * values: a user, the profile screen view model and two ConfigProfileField values. The concrete
 * subclass uses one ConfigProfileField for the edit click and the other for the edit icon's tint.
 * All four setters are abstract, and both inflate overloads build the layout through the data
 * binding library without attaching it to a parent.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.config.profileField.ConfigProfileField;
import com.zenneto.data.user.User;
import com.zenneto.ui.profile.ProfileScreenViewModel;

public abstract class ProfileViewSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout profileSectionContainer;

  @NonNull
  public final TextView title;

  @Bindable
  public User mUser;

  @Bindable
  public ProfileScreenViewModel mProfileScreenViewModel;

  @Bindable
  public ConfigProfileField mConfigProfileField;

  @Bindable
  public ConfigProfileField mEditConfigProfileField;

  /**
   * Stores the three views in the argument order the caller supplies; the subclass passes them by
   * array slot.
   */
  public ProfileViewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView edit, LinearLayout profileSectionContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.profileSectionContainer = profileSectionContainer;
    this.title = title;
  }

  public abstract void setUser(@Nullable User user);

  public abstract void setProfileScreenViewModel(@Nullable ProfileScreenViewModel profileScreenViewModel);

  public abstract void setConfigProfileField(@Nullable ConfigProfileField configProfileField);

  public abstract void setEditConfigProfileField(@Nullable ConfigProfileField editConfigProfileField);

  @NonNull
  public static ProfileViewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with a null parent and not attached, so the caller must add it to a
    // container.
    return ViewDataBinding.<ProfileViewSectionBinding>inflateInternal(inflater, R.layout.profile_view_section, null, false, component);
  }
}
