/*
 * Holds the date and preface-title text views of a special message header, together with its root
 * LinearLayout, which getRoot returns. bind finds both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class BlocMessageHeaderSpecialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageHeaderDate;

  @NonNull
  public final TextView messagePrefaceTitle;

  public BlocMessageHeaderSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageHeader, @NonNull TextView messageHeaderDate,
      @NonNull TextView messagePrefaceTitle) {
    this.rootView = rootView;
    this.messageHeaderDate = messageHeaderDate;
    this.messagePrefaceTitle = messagePrefaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocMessageHeaderSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first checks that the layout is a LinearLayout; a root of another type
      // throws ClassCastException before either lookup.
      LinearLayout messageHeader = (LinearLayout) rootView;

      // The date is looked up before the title, so a layout missing both reports only the date id.
      id = R.id.message_header_date;
      TextView messageHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderDate == null) {
        break missingId;
      }

      id = R.id.message_preface_title;
      TextView messagePrefaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagePrefaceTitle == null) {
        break missingId;
      }

      return new BlocMessageHeaderSpecialBinding((LinearLayout) rootView, messageHeader,
          messageHeaderDate, messagePrefaceTitle);
    }
    // id holds whichever lookup broke out of the block, so the message names the earliest missing
    // view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
