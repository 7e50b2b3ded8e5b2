/*
 * Holds typed references to the views of the message_audio_item layout, including the nested
 * binding of the audio bloc, and inflates that layout through the data binding library. The
 * constructor stores what a subclass found, and the three-argument inflate forwards to the
 * four-argument one with the default component.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

/**
 * Audio message of a thread, aligned on the side of its sender.
 */
public abstract class MessageAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView audioDeleteDuration;

  @NonNull
  public final android.widget.ProgressBar audioUploadLoader;

  /**
   * Binding of the included audio bloc layout rather than a plain view; its own fields reach the
   * player views inside it.
   */
  @NonNull
  public final com.zenneto.databinding.MessageAudioBlocBinding messageAudio;

  @NonNull
  public final android.widget.LinearLayout messageBubble;

  @NonNull
  public final android.widget.TextView messageHour;

  /**
   * Views are stored in the order of the parameters. _localFieldCount sizes the tracked local
   * fields: one in the subclass shown, used for the included audio binding.
   */
  public MessageAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView audioDeleteDuration, android.widget.ProgressBar audioUploadLoader, com.zenneto.databinding.MessageAudioBlocBinding messageAudio, android.widget.LinearLayout messageBubble, android.widget.TextView messageHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioDeleteDuration = audioDeleteDuration;
    this.audioUploadLoader = audioUploadLoader;
    this.messageAudio = messageAudio;
    this.messageBubble = messageBubble;
    this.messageHour = messageHour;
  }

  @NonNull
  public static MessageAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.message_audio_item into root, attaching only if attachToRoot is true, and
    // returns the library's binding for that layout.
    return ViewDataBinding.<MessageAudioItemBinding>inflateInternal(inflater, R.layout.message_audio_item, root, attachToRoot, component);
  }
}
