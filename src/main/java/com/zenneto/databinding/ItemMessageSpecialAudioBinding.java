/*
 * Holds typed references to the views of the item_message_special_audio layout: the root
 * LinearLayout, two TextViews, and nested bindings for the included audio, special header and
 * separator blocks. inflate creates the tree and passes it to bind. bind checks every required
 * child in a fixed order and builds the instance, or throws as soon as one is missing. getRoot
 * exposes the root.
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

public final class ItemMessageSpecialAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView audioDeleteDuration;

  @NonNull
  public final BlocItemMessageAudioBinding messageAudio;

  @NonNull
  public final BlocMessageHeaderSpecialBinding messageHeader;

  @NonNull
  public final TextView messageHour;

  @NonNull
  public final BlocMessageSeparatorBinding messageSeparator;

  public ItemMessageSpecialAudioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioDeleteDuration, @NonNull LinearLayout layout,
      @NonNull BlocItemMessageAudioBinding messageAudio,
      @NonNull BlocMessageHeaderSpecialBinding messageHeader, @NonNull TextView messageHour,
      @NonNull BlocMessageSeparatorBinding messageSeparator) {
    this.rootView = rootView;
    this.audioDeleteDuration = audioDeleteDuration;
    this.messageAudio = messageAudio;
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
  public static ItemMessageSpecialAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent can supply layout params. It is added only
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_special_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSpecialAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the first check, and it runs before the root cast. A missing audio_delete_duration
      // is therefore reported even when the root is not a LinearLayout.
      id = R.id.audio_delete_duration;
      TextView audioDeleteDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioDeleteDuration == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is some other view type.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.message_audio;
      // The included audio block is found as a plain View and then passed to that block's own
      // bind. That nested bind can throw if the block's required children are missing.
      View messageAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageAudio == null) {
        break missingId;
      }
      BlocItemMessageAudioBinding binding_messageAudio = BlocItemMessageAudioBinding.bind(messageAudio);

      id = R.id.message_header;
      View messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }
      BlocMessageHeaderSpecialBinding binding_messageHeader = BlocMessageHeaderSpecialBinding.bind(messageHeader);

      // messageHour is a direct TextView and needs no nested binding. Its presence is checked
      // here, so later code can rely on the field being non-null.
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
      // This is the last required view. Reaching the return means all five lookups succeeded.
      BlocMessageSeparatorBinding binding_messageSeparator = BlocMessageSeparatorBinding.bind(messageSeparator);

      return new ItemMessageSpecialAudioBinding((LinearLayout) rootView, audioDeleteDuration,
          layout, binding_messageAudio, binding_messageHeader, messageHour, binding_messageSeparator);
    }
    // Only the first failing id reaches this point. Example: a layout that lacks both message_hour
    // and message_separator reports only message_hour, because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
