/*
 * Holds typed references to the views of the item_message_special_gif layout: its LinearLayout
 * root, an ImageView for the GIF, an hour TextView, and nested bindings for the included special
 * header and separator. inflate creates the tree and delegates to bind. bind resolves each child
 * by id in sequence, wraps the included blocks, and either returns the populated binding or throws
 * naming the first missing id.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ItemMessageSpecialGifBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView messageGif;

  @NonNull
  public final BlocMessageHeaderSpecialBinding messageHeader;

  @NonNull
  public final TextView messageHour;

  @NonNull
  public final BlocMessageSeparatorBinding messageSeparator;

  public ItemMessageSpecialGifBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull ImageView messageGif,
      @NonNull BlocMessageHeaderSpecialBinding messageHeader, @NonNull TextView messageHour,
      @NonNull BlocMessageSeparatorBinding messageSeparator) {
    this.rootView = rootView;
    this.messageGif = messageGif;
    this.messageHeader = messageHeader;
    this.messageHour = messageHour;
    this.messageSeparator = messageSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSpecialGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. When
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_message_special_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSpecialGifBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root must be a LinearLayout, otherwise this cast throws ClassCastException before any
      // id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // Each lookup first stores its id in id, so the shared failure path after the block knows
      // which view was missing.
      id = R.id.message_gif;
      // findChildViewById's result is assigned straight to ImageView. A view with this id of
      // another type would fail with ClassCastException here rather than take the missing-view
      // path.
      ImageView messageGif = ViewBindings.findChildViewById(rootView, id);
      if (messageGif == null) {
        break missingId;
      }

      id = R.id.message_header;
      View messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }
      // The header view found by id is wrapped by its own binding class, which resolves the
      // header's inner views and can throw in turn.
      BlocMessageHeaderSpecialBinding binding_messageHeader = BlocMessageHeaderSpecialBinding.bind(messageHeader);

      id = R.id.message_hour;
      TextView messageHour = ViewBindings.findChildViewById(rootView, id);
      if (messageHour == null) {
        break missingId;
      }

      id = R.id.message_separator;
      View messageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (messageSeparator == null) {
        break missingId;
      }
      // The separator is the final required child. Once it is bound, every field passed to the
      // constructor is non-null.
      BlocMessageSeparatorBinding binding_messageSeparator = BlocMessageSeparatorBinding.bind(messageSeparator);

      return new ItemMessageSpecialGifBinding((LinearLayout) rootView, layout, messageGif,
          binding_messageHeader, messageHour, binding_messageSeparator);
    }
    // Example: if message_gif is missing, the break happens at the first check, and the message
    // names the message_gif resource even if other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
