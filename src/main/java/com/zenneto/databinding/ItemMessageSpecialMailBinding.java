/*
 * Holds typed references to the views of the item_message_special_mail layout: the LinearLayout
 * root, hour and mail TextViews, and nested bindings for the included special header and separator
 * blocks. inflate builds the tree and hands it to bind. bind looks up the children in order
 * header, hour, mail, separator, wraps the two included blocks, and builds the binding. Any
 * missing child aborts with an exception that carries its resource name.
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

public final class ItemMessageSpecialMailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlocMessageHeaderSpecialBinding messageHeader;

  @NonNull
  public final TextView messageHour;

  @NonNull
  public final TextView messageMail;

  @NonNull
  public final BlocMessageSeparatorBinding messageSeparator;

  public ItemMessageSpecialMailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull BlocMessageHeaderSpecialBinding messageHeader,
      @NonNull TextView messageHour, @NonNull TextView messageMail,
      @NonNull BlocMessageSeparatorBinding messageSeparator) {
    this.rootView = rootView;
    this.messageHeader = messageHeader;
    this.messageHour = messageHour;
    this.messageMail = messageMail;
    this.messageSeparator = messageSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSpecialMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so layout params can come from parent. Attaching
    // afterwards through addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_special_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSpecialMailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayout, before any id is
      // checked.
      LinearLayout layout = (LinearLayout) rootView;

      // id tracks the view currently being looked up, so a break leaves it set to the failing id
      // for the error message after the block.
      id = R.id.message_header;
      View messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }
      BlocMessageHeaderSpecialBinding binding_messageHeader = BlocMessageHeaderSpecialBinding.bind(messageHeader);

      id = R.id.message_hour;
      // The result is typed as TextView at assignment. A view with this id of another class would
      // raise ClassCastException, not the missing-view error.
      TextView messageHour = ViewBindings.findChildViewById(rootView, id);
      if (messageHour == null) {
        break missingId;
      }

      id = R.id.message_mail;
      // messageMail is the mail-specific content view. Like the others, it must exist or binding
      // stops here.
      TextView messageMail = ViewBindings.findChildViewById(rootView, id);
      if (messageMail == null) {
        break missingId;
      }

      id = R.id.message_separator;
      View messageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (messageSeparator == null) {
        break missingId;
      }
      // Reaching this line means all four lookups passed. The two included blocks are now wrapped
      // in their own bindings.
      BlocMessageSeparatorBinding binding_messageSeparator = BlocMessageSeparatorBinding.bind(messageSeparator);

      return new ItemMessageSpecialMailBinding((LinearLayout) rootView, layout,
          binding_messageHeader, messageHour, messageMail, binding_messageSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking message_mail breaks at the third check, so the exception names
    // message_mail even though the header and hour were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
