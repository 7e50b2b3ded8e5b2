/*
 * Data-binding holder for the threads_fragment layout, exposing its list, loaders,
 * pull-to-refresh, error area and toolbar views, plus a slot for a ThreadListViewModel. The class
 * is abstract, so inflate goes through ViewDataBinding.inflateInternal, which returns an instance
 * of a concrete subclass. That subclass supplies setThreadListViewModel, which is how the view
 * model reaches the layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RecyclerViewCustom;
import com.zenneto.uimvvm.thread.ThreadListViewModel;

/**
 * Unlike the plain view bindings, this extends ViewDataBinding, so it can carry a bound variable
 * as well as view references.
 */
public abstract class ThreadsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final RecyclerViewCustom list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderMore;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @Bindable
  public ThreadListViewModel mThreadListViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding; the rest are the
   * already-resolved views stored in final fields.
   */
  public ThreadsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorContainer, RecyclerViewCustom list, ProgressBar loader,
      ProgressBar loaderMore, SwipeRefreshLayout pullToRefresh, TextView title, Toolbar toolbar,
      BlocToolbarAnimationBinding toolbarAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.list = list;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.pullToRefresh = pullToRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  /**
   * Accepts null, which clears the view model from the layout.
   */
  public abstract void setThreadListViewModel(@Nullable ThreadListViewModel threadListViewModel);

  @NonNull
  public static ThreadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component set through DataBindingUtil, which may be null when none
    // was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.threads_fragment and returns its binding cast to this
    // type; the component argument lets callers pass their own binding component.
    return ViewDataBinding.<ThreadsFragmentBinding>inflateInternal(inflater, R.layout.threads_fragment, parent, attachToParent, component);
  }
}
