/*
 * Abstract base that exposes the online indicator and the picture of a user list item, plus the
 * view model field that the subclass reads when binding; the constructor passes the binding state
 * to ViewDataBinding and stores the two views.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.customView.RoundedLayout;
import com.zenneto.uimvvm.user.UserPictureOnListViewModel;

public abstract class BlocListPictureUserBinding extends ViewDataBinding {
  public UserPictureOnListViewModel mUserPictureOnListViewModel;

  @NonNull
  public final View itemOnline;

  @NonNull
  public final ImageView itemPicture;

  public BlocListPictureUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemOnline, ImageView itemPicture, RoundedLayout itemPictureContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOnline = itemOnline;
    this.itemPicture = itemPicture;
  }
}
