/*
 * Declares the data-binding base for a thread list item: the included picture binding, four text
 * views and the ThreadViewModel that feeds them. Callers get an instance through inflate, which
 * has the data-binding runtime inflate item_thread and return the binding subclass for it. The
 * three-argument form uses the default binding component.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.uimvvm.thread.ThreadViewModel;

public abstract class ItemThreadBinding extends ViewDataBinding {
  @NonNull
  public final BlocListPictureUserBinding blocListPictureUser;

  @NonNull
  public final TextView threadPseudo;

  @NonNull
  public final TextView threadStatus;

  @NonNull
  public final TextView threadTimestamp;

  @NonNull
  public final TextView threadTitle;

  /**
   * Read on each binding pass and on clicks; set it through setThreadViewModel so the change marks
   * the views dirty and schedules a rebind.
   */
  public ThreadViewModel mThreadViewModel;

  public ItemThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlocListPictureUserBinding blocListPictureUser, TextView threadPseudo, TextView threadStatus,
      TextView threadTimestamp, TextView threadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blocListPictureUser = blocListPictureUser;
    this.threadPseudo = threadPseudo;
    this.threadStatus = threadStatus;
    this.threadTimestamp = threadTimestamp;
    this.threadTitle = threadTitle;
  }

  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThreadBinding>inflateInternal(inflater, R.layout.item_thread, root, attachToRoot, component);
  }
}
