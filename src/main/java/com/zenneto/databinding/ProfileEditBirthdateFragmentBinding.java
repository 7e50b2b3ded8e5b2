/*
 * Declares the birthdate-editing data binding type: six final view fields for the day, month and
 * year spinners, their container, a toolbar and its title, all filled by a subclass constructor.
 * Both inflate overloads lead to ViewDataBinding.inflateInternal with the
 * profile_edit_birthdate_fragment layout, which creates the concrete binding for it.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.SpinnerCustom;

/**
 * Abstract, so instances come from inflateInternal rather than direct construction.
 */
public abstract class ProfileEditBirthdateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SpinnerCustom birthdateDateDays;

  @NonNull
  public final SpinnerCustom birthdateDateMonths;

  @NonNull
  public final SpinnerCustom birthdateDateYears;

  @NonNull
  public final ConstraintLayout dateBloc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding along with the root.
   */
  public ProfileEditBirthdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpinnerCustom birthdateDateDays, SpinnerCustom birthdateDateMonths,
      SpinnerCustom birthdateDateYears, ConstraintLayout dateBloc, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateDateDays = birthdateDateDays;
    this.birthdateDateMonths = birthdateDateMonths;
    this.birthdateDateYears = birthdateDateYears;
    this.dateBloc = dateBloc;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Uses the default component DataBindingUtil holds, which is null when none has been set.
   */
  @NonNull
  public static ProfileEditBirthdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditBirthdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root before this
    // returns.
    return ViewDataBinding.<ProfileEditBirthdateFragmentBinding>inflateInternal(inflater, R.layout.profile_edit_birthdate_fragment, root, attachToRoot, component);
  }
}
