/*
 * Gives typed access to the message_local_item layout and its one text view. Callers use the
 * static inflate overloads, which pass the layout resource to the data binding library; the
 * library builds the concrete subclass and passes the found view to the constructor.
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
 * Message written by the app itself in a thread (not sent by a user).
 */
public abstract class MessageLocalItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messageLocalText;

  /**
   * The local field count tells the base class how many observable fields this binding watches.
   * The subclass supplies the text view it looked up in the inflated tree.
   */
  public MessageLocalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView messageLocalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageLocalText = messageLocalText;
  }

  @NonNull
  public static MessageLocalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLocalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageLocalItemBinding>inflateInternal(inflater, R.layout.message_local_item, root, attachToRoot, component);
  }
}
