/*
 * Holds direct references to the title and the four label-and-checkbox pairs of the thread list
 * filter dialog layout, so callers can reach them without repeated lookups. A caller either
 * inflates the layout through inflate, which then passes the new root to bind, or passes an
 * existing root straight to bind. bind searches the root for each required view ID in a fixed
 * order and builds the binding only if all nine are found. Otherwise it throws, naming the first
 * ID that was missing. Every field is final and is set once by the constructor.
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
import com.zenneto.ui.base.customView.CheckboxCustom;

public final class ThreadListFilterDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to RelativeLayout, so
   * the layout's root must be one or a ClassCastException follows.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView threadListFilterAll;

  @NonNull
  public final CheckboxCustom threadListFilterAllCheck;

  @NonNull
  public final TextView threadListFilterRead;

  @NonNull
  public final CheckboxCustom threadListFilterReadCheck;

  @NonNull
  public final TextView threadListFilterReplied;

  @NonNull
  public final CheckboxCustom threadListFilterRepliedCheck;

  @NonNull
  public final TextView threadListFilterUnread;

  @NonNull
  public final CheckboxCustom threadListFilterUnreadCheck;

  @NonNull
  public final TextView threadsFilterTitle;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that confirms every
   * view exists before calling it.
   */
  public ThreadListFilterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView threadListFilterAll, @NonNull CheckboxCustom threadListFilterAllCheck,
      @NonNull TextView threadListFilterRead, @NonNull CheckboxCustom threadListFilterReadCheck,
      @NonNull TextView threadListFilterReplied,
      @NonNull CheckboxCustom threadListFilterRepliedCheck,
      @NonNull TextView threadListFilterUnread, @NonNull CheckboxCustom threadListFilterUnreadCheck,
      @NonNull TextView threadsFilterTitle) {
    this.rootView = rootView;
    this.threadListFilterAll = threadListFilterAll;
    this.threadListFilterAllCheck = threadListFilterAllCheck;
    this.threadListFilterRead = threadListFilterRead;
    this.threadListFilterReadCheck = threadListFilterReadCheck;
    this.threadListFilterReplied = threadListFilterReplied;
    this.threadListFilterRepliedCheck = threadListFilterRepliedCheck;
    this.threadListFilterUnread = threadListFilterUnread;
    this.threadListFilterUnreadCheck = threadListFilterUnreadCheck;
    this.threadsFilterTitle = threadsFilterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadListFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent only supplies layout
    // parameters here; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.thread_list_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout lacking any required ID throws
    // here as well.
    return bind(root);
  }

  @NonNull
  public static ThreadListFilterDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each step looks up one view and breaks out of the labeled block on null, so the block
    // returns only when all nine lookups succeed. The order is all, all check, read, read check,
    // replied, replied check, unread, unread check, then title. The first null in that order
    // decides which ID is reported: if both read views were missing, only thread_list_filter_read
    // is named.
    missingId: {
      id = R.id.thread_list_filter_all;
      TextView threadListFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterAll == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_all_check;
      CheckboxCustom threadListFilterAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterAllCheck == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_read;
      TextView threadListFilterRead = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterRead == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_read_check;
      CheckboxCustom threadListFilterReadCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterReadCheck == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_replied;
      TextView threadListFilterReplied = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterReplied == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_replied_check;
      CheckboxCustom threadListFilterRepliedCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterRepliedCheck == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_unread;
      TextView threadListFilterUnread = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterUnread == null) {
        break missingId;
      }

      id = R.id.thread_list_filter_unread_check;
      CheckboxCustom threadListFilterUnreadCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadListFilterUnreadCheck == null) {
        break missingId;
      }

      id = R.id.threads_filter_title;
      TextView threadsFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (threadsFilterTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups pass, so a missing child is
      // reported before a wrong root type would be.
      return new ThreadListFilterDialogBinding((RelativeLayout) rootView, threadListFilterAll,
          threadListFilterAllCheck, threadListFilterRead, threadListFilterReadCheck,
          threadListFilterReplied, threadListFilterRepliedCheck, threadListFilterUnread,
          threadListFilterUnreadCheck, threadsFilterTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message, so
    // the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
