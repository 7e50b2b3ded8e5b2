/*
 * Gives typed access to the message_robot_first_item layout: a nested binding for the included
 * header bloc, followed by the robot text view. The inflate overloads pass the layout resource to
 * the data binding library, which creates the subclass and fills both fields through the
 * constructor.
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
 * First robot message of a thread: its header, then the text.
 */
public abstract class MessageRobotFirstItemBinding extends ViewDataBinding {
  /**
   * The header is itself a binding for message_header_bloc. Callers reach its views through that
   * binding, not through this class.
   */
  @NonNull
  public final com.zenneto.databinding.MessageHeaderBlocBinding messageHeader;

  @NonNull
  public final android.widget.TextView messageRobotText;

  public MessageRobotFirstItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.databinding.MessageHeaderBlocBinding messageHeader, android.widget.TextView messageRobotText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageHeader = messageHeader;
    this.messageRobotText = messageRobotText;
  }

  @NonNull
  public static MessageRobotFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageRobotFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageRobotFirstItemBinding>inflateInternal(inflater, R.layout.message_robot_first_item, root, attachToRoot, component);
  }
}
