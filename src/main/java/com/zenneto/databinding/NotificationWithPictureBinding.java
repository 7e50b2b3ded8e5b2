/*
 * Declares the notification-with-picture binding: a rounded picture container, a text view, and a
 * nullable Notification variable. The variable is stored here, while setting it is left to the
 * concrete subclass, which also redraws the picture.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.notification.Notification;
import com.zenneto.ui.base.customView.RoundedLayout;

public abstract class NotificationWithPictureBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setNotification and read back through getNotification; it stays null
   * until a notification is set.
   */
  public Notification mNotification;

  @NonNull
  public final RoundedLayout notificationPictureContainer;

  @NonNull
  public final TextView notificationText;

  public NotificationWithPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedLayout notificationPictureContainer, TextView notificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationPictureContainer = notificationPictureContainer;
    this.notificationText = notificationText;
  }

  @Nullable
  public Notification getNotification() {
    return mNotification;
  }

  /**
   * Implementations store the value and schedule a rebind.
   */
  public abstract void setNotification(@Nullable Notification notification);

  @NonNull
  public static NotificationWithPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationWithPictureBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Always inflated with no parent and without attaching; the caller adds the returned root to a
    // container.
    return (NotificationWithPictureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notification_with_picture, null, false, component);
  }
}
