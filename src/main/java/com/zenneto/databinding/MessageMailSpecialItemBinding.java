/*
 * Gives typed access to the message_mail_special_item layout: an included header bloc with its own
 * binding, plus the hour and mail text views. The inflate overloads delegate to the data binding
 * library, which builds the concrete subclass.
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
 * Text message of a special thread, under its header.
 */
public abstract class MessageMailSpecialItemBinding extends ViewDataBinding {
  /**
   * The header is a nested binding for the included message_header_special_bloc layout, not a
   * plain view. It keeps its own views and its own dirty state.
   */
  @NonNull
  public final com.zenneto.databinding.MessageHeaderSpecialBlocBinding messageHeader;

  @NonNull
  public final android.widget.TextView messageHour;

  @NonNull
  public final android.widget.TextView messageMail;

  /**
   * messageHour and messageMail share a type, so the order of these two arguments matters.
   */
  public MessageMailSpecialItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.databinding.MessageHeaderSpecialBlocBinding messageHeader, android.widget.TextView messageHour, android.widget.TextView messageMail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageHeader = messageHeader;
    this.messageHour = messageHour;
    this.messageMail = messageMail;
  }

  @NonNull
  public static MessageMailSpecialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageMailSpecialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageMailSpecialItemBinding>inflateInternal(inflater, R.layout.message_mail_special_item, root, attachToRoot, component);
  }
}
