/*
 * Gives typed access to a reminder block: title and description text, an icon view, a picture
 * inside a rounded container, and the root ConstraintLayout, which is also exposed as container.
 * inflate builds the layout and hands it to bind. bind finds each child by id in order and throws
 * a NullPointerException naming the first one missing.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.LottieAnimationViewCustom;
import com.zenneto.ui.customView.RoundedLayout;

public final class BlocReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView reminderDescription;

  @NonNull
  public final LottieAnimationViewCustom reminderIcon;

  @NonNull
  public final ImageView reminderPicture;

  @NonNull
  public final RoundedLayout reminderPictureContainer;

  @NonNull
  public final TextView reminderTitle;

  public BlocReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView reminderDescription,
      @NonNull LottieAnimationViewCustom reminderIcon,
      @NonNull ConstraintLayout reminderIconContainer, @NonNull ImageView reminderPicture,
      @NonNull RoundedLayout reminderPictureContainer, @NonNull TextView reminderTitle) {
    this.rootView = rootView;
    this.container = container;
    this.reminderDescription = reminderDescription;
    this.reminderIcon = reminderIcon;
    this.reminderPicture = reminderPicture;
    this.reminderPictureContainer = reminderPictureContainer;
    this.reminderTitle = reminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so a non-null parent supplies layout params without the
    // view being attached, and the view is added below only when asked. Passing attachToParent
    // true with a null parent therefore makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bloc_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child throws even though the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static BlocReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container, so no lookup for it can fail; a root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.reminder_description;
      TextView reminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (reminderDescription == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      LottieAnimationViewCustom reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      // The icon container must be present for bind to succeed, and it is passed to the
      // constructor along with the other views.
      id = R.id.reminder_icon_container;
      ConstraintLayout reminderIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderIconContainer == null) {
        break missingId;
      }

      id = R.id.reminder_picture;
      ImageView reminderPicture = ViewBindings.findChildViewById(rootView, id);
      if (reminderPicture == null) {
        break missingId;
      }

      id = R.id.reminder_picture_container;
      RoundedLayout reminderPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderPictureContainer == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      return new BlocReminderBinding((ConstraintLayout) rootView, container, reminderDescription,
          reminderIcon, reminderIconContainer, reminderPicture, reminderPictureContainer,
          reminderTitle);
    }
    // id holds the lookup that broke out; for example, a layout that has the description but no
    // icon reports the reminder_icon id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
