/*
 * Abstract data-binding base for the reminder_bloc layout. It keeps final references to seven
 * views and two @Bindable variables, a ReminderViewModel and a cover string. A concrete subclass
 * implements the abstract setters for those variables, and the single inflate method creates the
 * binding for this layout with no parent.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.home.ReminderViewModel;

/**
 * Binding for the reminder card: its texts, icon and picture come from the reminder view model and
 * the user's cover.
 */
public abstract class ReminderBlocBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView reminderDescription;

  @NonNull
  public final LottieAnimationViewCustom reminderIcon;

  @NonNull
  public final ConstraintLayout reminderIconContainer;

  @NonNull
  public final ImageView reminderPicture;

  @NonNull
  public final RoundedLayout reminderPictureContainer;

  @NonNull
  public final TextView reminderTitle;

  /**
   * Protected and initially null, unlike the public view fields, so outside code changes it
   * through setReminderViewModel.
   */
  @Bindable
  protected ReminderViewModel mReminderViewModel;

  @Bindable
  protected String mUserCover;

  /**
   * Protected, so only subclasses build this binding, passing in the views found during inflation.
   */
  protected ReminderBlocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView reminderDescription,
      LottieAnimationViewCustom reminderIcon, ConstraintLayout reminderIconContainer,
      ImageView reminderPicture, RoundedLayout reminderPictureContainer, TextView reminderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.reminderDescription = reminderDescription;
    this.reminderIcon = reminderIcon;
    this.reminderIconContainer = reminderIconContainer;
    this.reminderPicture = reminderPicture;
    this.reminderPictureContainer = reminderPictureContainer;
    this.reminderTitle = reminderTitle;
  }

  public abstract void setReminderViewModel(@Nullable ReminderViewModel reminderViewModel);

  public abstract void setUserCover(@Nullable String userCover);

  @NonNull
  public static ReminderBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, then casts the result; because no overload takes a parent,
    // this binding's root is always inflated detached.
    return (ReminderBlocBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reminder_bloc, null, false, DataBindingUtil.getDefaultComponent());
  }
}
