/*
 * Holds typed references to the views of the user_item layout and creates them through the data
 * binding library. The constructor only stores the views it is handed; UserItemBindingImpl finds
 * them in the inflated tree and passes them in. Both inflate overloads end in inflateInternal with
 * R.layout.user_item, and the library decides there which concrete binding is built.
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
 * User of a list: picture, pseudo and information, with the charm, authorize and thread actions.
 */
public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zenneto.ui.base.customView.LottieAnimationViewCustom itemAuthorizeContact;

  @NonNull
  public final com.zenneto.ui.base.customView.LottieAnimationViewCustom itemCharm;

  /**
   * This is the binding of the included picture layout, not a plain view. UserItemBindingImpl
   * registers it as a contained binding, so it is rebound together with this one.
   */
  @NonNull
  public final com.zenneto.databinding.UserListPictureBlocBinding itemPictureContainer;

  @NonNull
  public final android.widget.TextView itemPseudo;

  @NonNull
  public final android.widget.ImageView itemThread;

  @NonNull
  public final android.widget.TextView itemUserInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;

  /**
   * _localFieldCount is the number of observed slots the subclass watches; UserItemBindingImpl
   * passes 1, for the included picture binding.
   */
  public UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.ui.base.customView.LottieAnimationViewCustom itemAuthorizeContact, com.zenneto.ui.base.customView.LottieAnimationViewCustom itemCharm, com.zenneto.databinding.UserListPictureBlocBinding itemPictureContainer, android.widget.TextView itemPseudo, android.widget.ImageView itemThread, android.widget.TextView itemUserInfo, androidx.constraintlayout.widget.ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAuthorizeContact = itemAuthorizeContact;
    this.itemCharm = itemCharm;
    this.itemPictureContainer = itemPictureContainer;
    this.itemPseudo = itemPseudo;
    this.itemThread = itemThread;
    this.itemUserInfo = itemUserInfo;
    this.layout = layout;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so the layout is added to root only when it is
    // true.
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, root, attachToRoot, component);
  }
}
