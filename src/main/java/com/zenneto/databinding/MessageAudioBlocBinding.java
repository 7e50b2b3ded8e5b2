/*
 * Holds typed references to the views of the message_audio_bloc layout and offers static factories
 * that inflate that layout into a binding. The public view fields are final and filled once by the
 * constructor, which a subclass calls with views it has already located. The inflate overloads go
 * through the data binding library, which builds the concrete binding for the layout. The
 * three-argument inflate is the usual entry point and forwards to the four-argument one with the
 * default binding component.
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
 * Audio player of a message: play button (or download loader), seek bar and chrono; or the deleted notice once the audio is no longer visible.
 */
public abstract class MessageAudioBlocBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView audioChrono;

  @NonNull
  public final android.widget.TextView audioDeletedMessage;

  @NonNull
  public final android.widget.ImageView audioDeletedMessageIcon;

  @NonNull
  public final android.widget.ProgressBar audioDownloadLoader;

  @NonNull
  public final android.widget.ImageView audioPlayButton;

  @NonNull
  public final android.widget.RelativeLayout audioPlayerButtonContainer;

  @NonNull
  public final android.widget.LinearLayout audioPlayerContainer;

  @NonNull
  public final com.zenneto.ui.base.customView.SeekBarNotTouchable audioSeekBar;

  /**
   * The view arguments are taken in the order of the fields and stored as given. _localFieldCount
   * is handed to ViewDataBinding and sets how many observable local fields this binding can track;
   * the subclass shown passes zero.
   */
  public MessageAudioBlocBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView audioChrono, android.widget.TextView audioDeletedMessage, android.widget.ImageView audioDeletedMessageIcon, android.widget.ProgressBar audioDownloadLoader, android.widget.ImageView audioPlayButton, android.widget.RelativeLayout audioPlayerButtonContainer, android.widget.LinearLayout audioPlayerContainer, com.zenneto.ui.base.customView.SeekBarNotTouchable audioSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioChrono = audioChrono;
    this.audioDeletedMessage = audioDeletedMessage;
    this.audioDeletedMessageIcon = audioDeletedMessageIcon;
    this.audioDownloadLoader = audioDownloadLoader;
    this.audioPlayButton = audioPlayButton;
    this.audioPlayerButtonContainer = audioPlayerButtonContainer;
    this.audioPlayerContainer = audioPlayerContainer;
    this.audioSeekBar = audioSeekBar;
  }

  @NonNull
  public static MessageAudioBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageAudioBlocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.message_audio_bloc into root, attaching only when
    // attachToRoot is true, and returns the binding the library creates for that layout as this
    // type.
    return ViewDataBinding.<MessageAudioBlocBinding>inflateInternal(inflater, R.layout.message_audio_bloc, root, attachToRoot, component);
  }
}
