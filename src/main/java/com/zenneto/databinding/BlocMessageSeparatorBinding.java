/*
 * Holds the separator row between messages: a RelativeLayout root, also exposed as
 * messageSeparator, and two text children for "me" and "other". bind resolves each child by id and
 * either returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class BlocMessageSeparatorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageSeparator;

  @NonNull
  public final TextView messageSeparatorMe;

  @NonNull
  public final TextView messageSeparatorOther;

  public BlocMessageSeparatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageSeparator, @NonNull TextView messageSeparatorMe,
      @NonNull TextView messageSeparatorOther) {
    this.rootView = rootView;
    this.messageSeparator = messageSeparator;
    this.messageSeparatorMe = messageSeparatorMe;
    this.messageSeparatorOther = messageSeparatorOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocMessageSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The separator is the root itself, so once this cast succeeds it is always present; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout messageSeparator = (RelativeLayout) rootView;

      // The "me" child is looked up first; if both children are absent, only the "me" id is
      // reported.
      id = R.id.message_separator_me;
      TextView messageSeparatorMe = ViewBindings.findChildViewById(rootView, id);
      if (messageSeparatorMe == null) {
        break missingId;
      }

      id = R.id.message_separator_other;
      TextView messageSeparatorOther = ViewBindings.findChildViewById(rootView, id);
      if (messageSeparatorOther == null) {
        break missingId;
      }

      return new BlocMessageSeparatorBinding((RelativeLayout) rootView, messageSeparator,
          messageSeparatorMe, messageSeparatorOther);
    }
    // Reached only after a break, with id set to the lookup that failed; its resource name becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
