/*
 * Gives typed access to the message_preface_item layout, with one text view field. The inflate
 * overloads pass the layout resource to the data binding library, which creates the concrete
 * subclass; the three-argument form fills in the default binding component.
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
 * Preface that opens a thread, shown as its oldest entry.
 */
public abstract class MessagePrefaceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messagePrefaceText;

  /**
   * The base class learns how many observable fields to watch. The subclass supplies the text view
   * it found in the inflated tree.
   */
  public MessagePrefaceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView messagePrefaceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messagePrefaceText = messagePrefaceText;
  }

  @NonNull
  public static MessagePrefaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagePrefaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessagePrefaceItemBinding>inflateInternal(inflater, R.layout.message_preface_item, root, attachToRoot, component);
  }
}
