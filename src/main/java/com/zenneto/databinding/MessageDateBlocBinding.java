/*
 * Holds the single text view of the message_date_bloc layout and inflates that layout through the
 * data binding library. The three-argument inflate forwards to the four-argument one with the
 * default binding component.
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
 * Day header shown above the messages of a new day.
 */
public abstract class MessageDateBlocBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messageDate;

  /**
   * _localFieldCount sizes the observable local fields; the subclass shown passes zero.
   */
  public MessageDateBlocBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView messageDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDate = messageDate;
  }

  @NonNull
  public static MessageDateBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageDateBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.message_date_bloc into root, attaching only when attachToRoot is true, and
    // returns the library's binding for it.
    return ViewDataBinding.<MessageDateBlocBinding>inflateInternal(inflater, R.layout.message_date_bloc, root, attachToRoot, component);
  }
}
