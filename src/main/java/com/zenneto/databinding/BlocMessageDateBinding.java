/*
 * Wraps a layout whose root is itself the date TextView, so bind does no child lookup and both
 * fields refer to the same view.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BlocMessageDateBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView messageDate;

  public BlocMessageDateBinding(@NonNull TextView rootView, @NonNull TextView messageDate) {
    this.rootView = rootView;
    this.messageDate = messageDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocMessageDateBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView"; a root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView messageDate = (TextView) rootView;

    return new BlocMessageDateBinding((TextView) rootView, messageDate);
  }
}
