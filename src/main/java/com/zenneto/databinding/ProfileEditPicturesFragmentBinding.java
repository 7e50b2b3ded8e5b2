/*
 * Declares the views of the profile_edit_pictures_fragment layout: a toolbar with its title text,
 * and the pictures bloc, which is held as its own nested binding rather than as a plain view. It
 * has no variables, and inflate goes through ViewDataBinding.inflateInternal, which returns the
 * concrete binding for the layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

/**
 * Pictures editing screen of the profile: a toolbar above the pictures bloc.
 */
public abstract class ProfileEditPicturesFragmentBinding extends ViewDataBinding {
  /**
   * The included bloc keeps its own view model variable, which has to be set on this nested
   * binding since this class declares none.
   */
  @NonNull
  public final com.zenneto.databinding.ProfileEditPicturesBlocBinding blocPicturesEditMvvm;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  public ProfileEditPicturesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.databinding.ProfileEditPicturesBlocBinding blocPicturesEditMvvm, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blocPicturesEditMvvm = blocPicturesEditMvvm;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ProfileEditPicturesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditPicturesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete binding class chosen for this layout id.
    return ViewDataBinding.<ProfileEditPicturesFragmentBinding>inflateInternal(inflater, R.layout.profile_edit_pictures_fragment, root, attachToRoot, component);
  }
}
