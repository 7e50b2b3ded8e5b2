/*
 * Holds typed references to the views of the threads_filter_dialog layout: four label and checkbox
 * pairs for the all, read, replied and unread choices, plus a title. inflate builds the tree
 * unattached, optionally adds it to parent, then passes the root to bind. bind checks all nine
 * child IDs in a fixed order and throws on the first one absent, so the dialog layout must contain
 * each of them. getRoot returns the RelativeLayout at the top.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.CheckboxCustom;

/**
 * Each label field is paired with a checkbox field of the same prefix, so a change to one choice
 * usually touches both members of its pair.
 */
public final class ThreadsFilterDialogBinding implements ViewBinding {
  /**
   * bind casts the layout root to this type, so the dialog's root element must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView threadsFilterAll;

  @NonNull
  public final CheckboxCustom threadsFilterAllCheck;

  @NonNull
  public final TextView threadsFilterRead;

  @NonNull
  public final CheckboxCustom threadsFilterReadCheck;

  @NonNull
  public final TextView threadsFilterReplied;

  @NonNull
  public final CheckboxCustom threadsFilterRepliedCheck;

  @NonNull
  public final TextView threadsFilterUnread;

  @NonNull
  public final CheckboxCustom threadsFilterUnreadCheck;

  /**
   * Takes ten views but keeps nine; the title argument has no field, so callers reach the title
   * only through the view tree.
   */
  public ThreadsFilterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView threadsFilterAll, @NonNull CheckboxCustom threadsFilterAllCheck,
      @NonNull TextView threadsFilterRead, @NonNull CheckboxCustom threadsFilterReadCheck,
      @NonNull TextView threadsFilterReplied, @NonNull CheckboxCustom threadsFilterRepliedCheck,
      @NonNull TextView threadsFilterTitle, @NonNull TextView threadsFilterUnread,
      @NonNull CheckboxCustom threadsFilterUnreadCheck) {
    this.rootView = rootView;
    this.threadsFilterAll = threadsFilterAll;
    this.threadsFilterAllCheck = threadsFilterAllCheck;
    this.threadsFilterRead = threadsFilterRead;
    this.threadsFilterReadCheck = threadsFilterReadCheck;
    this.threadsFilterReplied = threadsFilterReplied;
    this.threadsFilterRepliedCheck = threadsFilterRepliedCheck;
    this.threadsFilterUnread = threadsFilterUnread;
    this.threadsFilterUnreadCheck = threadsFilterUnreadCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadsFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root that bind needs; attaching is
    // done by hand with addView.
    View root = inflater.inflate(R.layout.threads_filter_dialog, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadsFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, with id left pointing at the missing
    // view.
    missingId: {
      id = R.id.threads_filter_all;
      TextView threadsFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterAll == null) {
        break missingId;
      }

      id = R.id.threads_filter_all_check;
      CheckboxCustom threadsFilterAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterAllCheck == null) {
        break missingId;
      }

      id = R.id.threads_filter_read;
      TextView threadsFilterRead = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterRead == null) {
        break missingId;
      }

      id = R.id.threads_filter_read_check;
      CheckboxCustom threadsFilterReadCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterReadCheck == null) {
        break missingId;
      }

      id = R.id.threads_filter_replied;
      TextView threadsFilterReplied = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterReplied == null) {
        break missingId;
      }

      id = R.id.threads_filter_replied_check;
      CheckboxCustom threadsFilterRepliedCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterRepliedCheck == null) {
        break missingId;
      }

      // The title is required: a layout without threads_filter_title fails binding although no
      // field keeps the view.
      id = R.id.threads_filter_title;
      TextView threadsFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterTitle == null) {
        break missingId;
      }

      id = R.id.threads_filter_unread;
      TextView threadsFilterUnread = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterUnread == null) {
        break missingId;
      }

      id = R.id.threads_filter_unread_check;
      CheckboxCustom threadsFilterUnreadCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterUnreadCheck == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every argument is non-null as the
      // constructor requires.
      return new ThreadsFilterDialogBinding((RelativeLayout) rootView, threadsFilterAll,
          threadsFilterAllCheck, threadsFilterRead, threadsFilterReadCheck, threadsFilterReplied,
          threadsFilterRepliedCheck, threadsFilterTitle, threadsFilterUnread,
          threadsFilterUnreadCheck);
    }
    // Resolves the failing ID to its resource name, for example a message ending in
    // id/threads_filter_read_check when that checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
