/*
 * Holds typed references to the views of the item_message_robot_other layout: its LinearLayout
 * root, nested bindings for the included date and header blocks, and the robot message TextView.
 * inflate builds the view tree and passes it to bind. bind finds each required child by id, wraps
 * each included block in its own binding, and builds the instance. getRoot returns the root so
 * callers can add it to a hierarchy.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ItemMessageRobotOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlocMessageDateBinding messageDate;

  @NonNull
  public final BlocMessageHeaderBinding messageHeader;

  @NonNull
  public final TextView messageRobotText;

  public ItemMessageRobotOtherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull BlocMessageDateBinding messageDate, @NonNull BlocMessageHeaderBinding messageHeader,
      @NonNull TextView messageRobotText) {
    this.rootView = rootView;
    this.messageDate = messageDate;
    this.messageHeader = messageHeader;
    this.messageRobotText = messageRobotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRobotOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params, while
    // this method still decides whether to attach. If attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_message_robot_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRobotOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException before any child lookup.
      LinearLayout layout = (LinearLayout) rootView;

      // id is assigned before each lookup, so after a break it still holds the id that failed. The
      // checks run in the order date, header, text, so only the first missing view is reported.
      id = R.id.message_date;
      View messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }
      BlocMessageDateBinding binding_messageDate = BlocMessageDateBinding.bind(messageDate);

      id = R.id.message_header;
      View messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }
      BlocMessageHeaderBinding binding_messageHeader = BlocMessageHeaderBinding.bind(messageHeader);

      id = R.id.message_robot_text;
      TextView messageRobotText = ViewBindings.findChildViewById(rootView, id);
      if (messageRobotText == null) {
        break missingId;
      }

      return new ItemMessageRobotOtherBinding((LinearLayout) rootView, layout,
          binding_messageDate, binding_messageHeader, messageRobotText);
    }
    // For example, if message_header is absent, id still holds R.id.message_header. The thrown
    // message then ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
