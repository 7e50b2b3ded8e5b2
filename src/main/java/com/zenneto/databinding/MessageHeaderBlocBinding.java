/*
 * Holds the header layout's container and its three text views (tome, chapter and date), and
 * inflates message_header_bloc through the data binding library. The constructor stores views a
 * subclass has found, and the three-argument inflate forwards with the default component.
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
 * Header of a robot message: tome, chapter and date.
 */
public abstract class MessageHeaderBlocBinding extends ViewDataBinding {
  /**
   * In the subclass shown this is the layout's root view, not a child.
   */
  @NonNull
  public final android.widget.LinearLayout messageHeader;

  @NonNull
  public final android.widget.TextView messageHeaderChapter;

  @NonNull
  public final android.widget.TextView messageHeaderDate;

  @NonNull
  public final android.widget.TextView messageHeaderTome;

  /**
   * Parameters follow the order of the fields, not the order of the views in the layout;
   * _localFieldCount is zero in the subclass shown.
   */
  public MessageHeaderBlocBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout messageHeader, android.widget.TextView messageHeaderChapter, android.widget.TextView messageHeaderDate, android.widget.TextView messageHeaderTome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageHeader = messageHeader;
    this.messageHeaderChapter = messageHeaderChapter;
    this.messageHeaderDate = messageHeaderDate;
    this.messageHeaderTome = messageHeaderTome;
  }

  @NonNull
  public static MessageHeaderBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageHeaderBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.message_header_bloc into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<MessageHeaderBlocBinding>inflateInternal(inflater, R.layout.message_header_bloc, root, attachToRoot, component);
  }
}
