/*
 * Declares the views and the two bound variables of the user_list_fragment layout, and inflates
 * the layout through the data binding library. The view fields are fixed at construction. The two
 * variables are stored by the subclass's setters, which also schedule a rebind, while the getters
 * here just return the stored values. Both inflate overloads end in inflateInternal with
 * R.layout.user_list_fragment.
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
 * List of users (charms, visits, hashtag users...): the users of userListViewModel in a grid with pull to refresh.
 */
public abstract class UserListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorContainer;

  @NonNull
  public final com.zenneto.ui.base.customView.RecyclerViewCustom list;

  @NonNull
  public final android.widget.ProgressBar loader;

  @NonNull
  public final android.widget.ProgressBar loaderMore;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written only through setUserListViewModel. Null is allowed, and then the next rebind passes a
   * null model and a null list value to setUserList.
   */
  @Nullable
  public com.zenneto.ui.user.userlist.UserListViewModel mUserListViewModel;

  /**
   * Passed unchanged to setUserList on each rebind; it may be null.
   */
  @Nullable
  public java.lang.String mUserType;

  /**
   * UserListFragmentBindingImpl passes 1 for _localFieldCount, the one observed LiveData.
   */
  public UserListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout errorContainer, com.zenneto.ui.base.customView.RecyclerViewCustom list, android.widget.ProgressBar loader, android.widget.ProgressBar loaderMore, androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh, android.widget.TextView title, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.list = list;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.pullToRefresh = pullToRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model and requests a rebind. The model's LiveData is
   * re-registered on the next executeBindings, not here.
   */
  public abstract void setUserListViewModel(@Nullable com.zenneto.ui.user.userlist.UserListViewModel userListViewModel);

  @Nullable
  public com.zenneto.ui.user.userlist.UserListViewModel getUserListViewModel() {
    return mUserListViewModel;
  }

  /**
   * Changing only this value still leads to a full setUserList call on the next rebind.
   */
  public abstract void setUserType(@Nullable java.lang.String userType);

  @Nullable
  public java.lang.String getUserType() {
    return mUserType;
  }

  @NonNull
  public static UserListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so the layout is added to root only when it is
    // true.
    return ViewDataBinding.<UserListFragmentBinding>inflateInternal(inflater, R.layout.user_list_fragment, root, attachToRoot, component);
  }
}
