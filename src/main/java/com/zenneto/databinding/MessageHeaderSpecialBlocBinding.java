/*
 * Holds the special header's container, its preface title and its date, and inflates
 * message_header_special_bloc through the data binding library. The constructor stores views found
 * by a subclass, and the three-argument inflate forwards with the default component.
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
 * Header of a message of a special thread: preface title and date.
 */
public abstract class MessageHeaderSpecialBlocBinding extends ViewDataBinding {
  /**
   * In the subclass shown this is the layout's root view.
   */
  @NonNull
  public final android.widget.LinearLayout messageHeader;

  @NonNull
  public final android.widget.TextView messageHeaderDate;

  @NonNull
  public final android.widget.TextView messagePrefaceTitle;

  /**
   * _localFieldCount is zero in the subclass shown, as nothing here is observed.
   */
  public MessageHeaderSpecialBlocBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout messageHeader, android.widget.TextView messageHeaderDate, android.widget.TextView messagePrefaceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageHeader = messageHeader;
    this.messageHeaderDate = messageHeaderDate;
    this.messagePrefaceTitle = messagePrefaceTitle;
  }

  @NonNull
  public static MessageHeaderSpecialBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageHeaderSpecialBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.message_header_special_bloc into root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<MessageHeaderSpecialBlocBinding>inflateInternal(inflater, R.layout.message_header_special_bloc, root, attachToRoot, component);
  }
}
