/*
 * Gives typed access to the message_mail_item layout, exposing its bubble container, text,
 * progress loader, failed icon and hour label as final fields. The static inflate overloads pass
 * the layout resource to the data binding library. The library creates the concrete subclass and
 * supplies the views to the constructor in the order its parameters list them.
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
 * Text message of a thread, aligned on the side of its sender; a draft shows its sending state.
 */
public abstract class MessageMailItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout messageBubble;

  @NonNull
  public final android.widget.ImageView messageFailed;

  @NonNull
  public final android.widget.TextView messageHour;

  @NonNull
  public final android.widget.ProgressBar messageLoader;

  @NonNull
  public final android.widget.TextView messageMail;

  /**
   * The parameters follow the field order, not the order of the views in the layout. A subclass
   * must pass each view in its matching position: the two TextViews share a type, so swapping them
   * would still compile but would bind the wrong views.
   */
  public MessageMailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout messageBubble, android.widget.ImageView messageFailed, android.widget.TextView messageHour, android.widget.ProgressBar messageLoader, android.widget.TextView messageMail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBubble = messageBubble;
    this.messageFailed = messageFailed;
    this.messageHour = messageHour;
    this.messageLoader = messageLoader;
    this.messageMail = messageMail;
  }

  @NonNull
  public static MessageMailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageMailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageMailItemBinding>inflateInternal(inflater, R.layout.message_mail_item, root, attachToRoot, component);
  }
}
