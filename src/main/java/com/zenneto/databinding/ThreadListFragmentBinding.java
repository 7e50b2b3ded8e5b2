/*
 * Declares the view references and the view-model slot for the thread list fragment layout; the
 * binding logic itself lives in a subclass that implements setThreadListScreenViewModel. Both
 * inflate overloads end in the data binding library's inflateInternal with this layout's resource,
 * which builds the concrete subclass instance.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.thread.ThreadListScreenViewModel;

public abstract class ThreadListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView threadListCompose;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * View model read by the subclass when it refreshes bound values and handles clicks; it stays
   * null until the setter is called.
   */
  public ThreadListScreenViewModel mThreadListScreenViewModel;

  public ThreadListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView threadListCompose, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.threadListCompose = threadListCompose;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setThreadListScreenViewModel(
      @Nullable ThreadListScreenViewModel threadListScreenViewModel);

  @NonNull
  public static ThreadListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component, which is null unless one was set, to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreadListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThreadListFragmentBinding>inflateInternal(inflater, R.layout.thread_list_fragment, root, attachToRoot, component);
  }
}
