/*
 * Holds the header views of a message: the root LinearLayout, exposed as both rootView and
 * messageHeader, and three text children for chapter, date and tome. bind casts the root, then
 * finds each child by id in order. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class BlocMessageHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageHeader;

  @NonNull
  public final TextView messageHeaderChapter;

  @NonNull
  public final TextView messageHeaderDate;

  @NonNull
  public final TextView messageHeaderTome;

  public BlocMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageHeader, @NonNull TextView messageHeaderChapter,
      @NonNull TextView messageHeaderDate, @NonNull TextView messageHeaderTome) {
    this.rootView = rootView;
    this.messageHeader = messageHeader;
    this.messageHeaderChapter = messageHeaderChapter;
    this.messageHeaderDate = messageHeaderDate;
    this.messageHeaderTome = messageHeaderTome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocMessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is the root itself, so it needs no lookup and is never reported missing; a root
      // that is not a LinearLayout fails this cast with ClassCastException before any lookup runs.
      LinearLayout messageHeader = (LinearLayout) rootView;

      // Lookups run chapter, then date, then tome, so when several children are absent only the
      // chapter id is reported.
      id = R.id.message_header_chapter;
      TextView messageHeaderChapter = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderChapter == null) {
        break missingId;
      }

      id = R.id.message_header_date;
      TextView messageHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderDate == null) {
        break missingId;
      }

      id = R.id.message_header_tome;
      TextView messageHeaderTome = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderTome == null) {
        break missingId;
      }

      return new BlocMessageHeaderBinding((LinearLayout) rootView, messageHeader,
          messageHeaderChapter, messageHeaderDate, messageHeaderTome);
    }
    // Reached only through a break, when id still holds the id of the lookup that failed; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
