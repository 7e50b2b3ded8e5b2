/*
 * Declares the data-binding contract for the contact_fragment layout. It holds view fields for two
 * radio buttons and their SegmentedGroup, an error container, a ConstraintLayout, the fast-scroll
 * list, a ProgressBar and the toolbar, plus a UserListViewModel variable. inflate goes through
 * ViewDataBinding.inflateInternal, which builds the concrete subclass. setUserListViewModel is
 * abstract so that the subclass can mark bindings dirty and schedule a rebind.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.uimvvm.user.UserListViewModel;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class ContactFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton contactAll;

  @NonNull
  public final RadioButton contactOnline;

  @NonNull
  public final SegmentedGroup contactOnlineSwitch;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AlphabetIndexFastScrollRecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding of the included toolbar animation layout rather than a plain View; the views inside it
   * are reached through this object.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Current view model, read when bindings execute. It is null until setUserListViewModel stores
   * one.
   */
  public UserListViewModel mUserListViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding; the
   * subclass passes 1.
   */
  public ContactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton contactAll, RadioButton contactOnline, SegmentedGroup contactOnlineSwitch,
      LinearLayout errorContainer, ConstraintLayout layout,
      AlphabetIndexFastScrollRecyclerView list, ProgressBar loader, Toolbar toolbar,
      BlocToolbarAnimationBinding toolbarAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAll = contactAll;
    this.contactOnline = contactOnline;
    this.contactOnlineSwitch = contactOnlineSwitch;
    this.errorContainer = errorContainer;
    this.layout = layout;
    this.list = list;
    this.loader = loader;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  public abstract void setUserListViewModel(@Nullable UserListViewModel userListViewModel);

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachment to root is left to inflateInternal instead of
    // being done by hand.
    return ViewDataBinding.<ContactFragmentBinding>inflateInternal(inflater, R.layout.contact_fragment, root, attachToRoot, component);
  }
}
