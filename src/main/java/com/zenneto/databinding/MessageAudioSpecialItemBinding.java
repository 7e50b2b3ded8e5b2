/*
 * Holds typed references to the views of the message_audio_special_item layout: two nested
 * bindings, the special header and the audio bloc, plus two text views. The constructor stores
 * what a subclass found, and the inflate overloads go through the data binding library, the
 * three-argument one using the default component.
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
 * Audio message of a special thread, under its header.
 */
public abstract class MessageAudioSpecialItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView audioDeleteDuration;

  @NonNull
  public final com.zenneto.databinding.MessageAudioBlocBinding messageAudio;

  /**
   * Nested binding of the included header layout, not a plain view.
   */
  @NonNull
  public final com.zenneto.databinding.MessageHeaderSpecialBlocBinding messageHeader;

  @NonNull
  public final android.widget.TextView messageHour;

  /**
   * _localFieldCount sizes the tracked local fields: two in the subclass shown, one for each
   * nested binding.
   */
  public MessageAudioSpecialItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView audioDeleteDuration, com.zenneto.databinding.MessageAudioBlocBinding messageAudio, com.zenneto.databinding.MessageHeaderSpecialBlocBinding messageHeader, android.widget.TextView messageHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioDeleteDuration = audioDeleteDuration;
    this.messageAudio = messageAudio;
    this.messageHeader = messageHeader;
    this.messageHour = messageHour;
  }

  @NonNull
  public static MessageAudioSpecialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageAudioSpecialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.message_audio_special_item into root, attaching only if attachToRoot is
    // true, and returns the binding the library builds for it.
    return ViewDataBinding.<MessageAudioSpecialItemBinding>inflateInternal(inflater, R.layout.message_audio_special_item, root, attachToRoot, component);
  }
}
