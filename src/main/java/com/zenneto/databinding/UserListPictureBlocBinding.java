/*
 * Holds typed references to the three views of the user_list_picture_bloc layout and inflates the
 * layout through the data binding library. The same binding is used inside user_item, where
 * UserItemBindingImpl fills it as slot 6. Both inflate overloads end in inflateInternal with
 * R.layout.user_list_picture_bloc.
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
 * Picture of a user of a list, with its filter and the online dot.
 */
public abstract class UserListPictureBlocBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemOnline;

  @NonNull
  public final android.widget.ImageView itemPicture;

  @NonNull
  public final android.widget.ImageView itemPictureFilter;

  /**
   * UserListPictureBlocBindingImpl passes 0 for _localFieldCount, as it observes nothing.
   */
  public UserListPictureBlocBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View itemOnline, android.widget.ImageView itemPicture, android.widget.ImageView itemPictureFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOnline = itemOnline;
    this.itemPicture = itemPicture;
    this.itemPictureFilter = itemPictureFilter;
  }

  @NonNull
  public static UserListPictureBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListPictureBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserListPictureBlocBinding>inflateInternal(inflater, R.layout.user_list_picture_bloc, root, attachToRoot, component);
  }
}
