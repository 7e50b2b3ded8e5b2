/*
 * Gives typed access to the message_robot_other_item layout: nested bindings for a date bloc and a
 * header bloc, a separator view, the robot text, and a ThreadMessage variable. The variable is set
 * through the abstract setThreadMessage, which a concrete subclass must provide, and read back
 * through getThreadMessage. The inflate overloads let the data binding library build that
 * subclass.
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
 * Robot message row: header and date blocs above the message text.
 */
public abstract class MessageRobotOtherItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zenneto.databinding.MessageDateBlocBinding messageDate;

  @NonNull
  public final com.zenneto.databinding.MessageHeaderBlocBinding messageHeader;

  @NonNull
  public final android.view.View messageRobotSeparator;

  @NonNull
  public final android.widget.TextView messageRobotText;

  /**
   * Nullable. It holds null until something writes it, and getThreadMessage returns it unchanged.
   */
  @Nullable
  public com.zenneto.data.thread.messages.ThreadMessage mThreadMessage;

  /**
   * The date and header arguments have different declared types, while the separator is a plain
   * View.
   */
  public MessageRobotOtherItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.databinding.MessageDateBlocBinding messageDate, com.zenneto.databinding.MessageHeaderBlocBinding messageHeader, android.view.View messageRobotSeparator, android.widget.TextView messageRobotText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDate = messageDate;
    this.messageHeader = messageHeader;
    this.messageRobotSeparator = messageRobotSeparator;
    this.messageRobotText = messageRobotText;
  }

  /**
   * getThreadMessage reads mThreadMessage directly, so it reflects only what a subclass's setter
   * writes into that field.
   */
  public abstract void setThreadMessage(@Nullable com.zenneto.data.thread.messages.ThreadMessage threadMessage);

  @Nullable
  public com.zenneto.data.thread.messages.ThreadMessage getThreadMessage() {
    return mThreadMessage;
  }

  @NonNull
  public static MessageRobotOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageRobotOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageRobotOtherItemBinding>inflateInternal(inflater, R.layout.message_robot_other_item, root, attachToRoot, component);
  }
}
