/*
 * Gives typed access to the message_separator_bloc layout: a ConstraintLayout with two text views,
 * one for each side, plus two Boolean variables, isMe and visibility. The abstract setters are
 * left to a concrete subclass, and the getters return the stored fields. The inflate overloads let
 * the data binding library create the subclass.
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
 * Separator between two senders; isMe picks the label, visibility shows the whole bloc.
 */
public abstract class MessageSeparatorBlocBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout messageSeparator;

  @NonNull
  public final android.widget.TextView messageSeparatorMe;

  @NonNull
  public final android.widget.TextView messageSeparatorOther;

  /**
   * This is a boxed Boolean, so it can be null; unboxing a null value into a boolean throws
   * NullPointerException.
   */
  @Nullable
  public java.lang.Boolean mIsMe;

  /**
   * Also nullable. This class is not a View, so setVisibility here sets this variable, not a
   * view's visibility.
   */
  @Nullable
  public java.lang.Boolean mVisibility;

  /**
   * The two TextViews share a type, so swapping their arguments would compile but flip the two
   * labels.
   */
  public MessageSeparatorBlocBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout messageSeparator, android.widget.TextView messageSeparatorMe, android.widget.TextView messageSeparatorOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageSeparator = messageSeparator;
    this.messageSeparatorMe = messageSeparatorMe;
    this.messageSeparatorOther = messageSeparatorOther;
  }

  public abstract void setIsMe(@Nullable java.lang.Boolean isMe);

  @Nullable
  public java.lang.Boolean getIsMe() {
    return mIsMe;
  }

  public abstract void setVisibility(@Nullable java.lang.Boolean visibility);

  @Nullable
  public java.lang.Boolean getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static MessageSeparatorBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageSeparatorBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageSeparatorBlocBinding>inflateInternal(inflater, R.layout.message_separator_bloc, root, attachToRoot, component);
  }
}
