/*
 * Holds typed references to the views of an audio message item, so callers look each view up only
 * once. The static bind method finds each required child by its resource id in a fixed order. On
 * the first child it cannot find, it throws a NullPointerException naming that id; otherwise it
 * passes every view it found to the constructor, which stores the exposed ones in final fields.
 * getRoot returns the ConstraintLayout that the lookups started from.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SeekBarNotTouchable;

public final class BlocItemMessageAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView audioChrono;

  @NonNull
  public final TextView audioDeletedMessage;

  @NonNull
  public final ImageView audioDeletedMessageIcon;

  @NonNull
  public final ProgressBar audioDownloadLoader;

  @NonNull
  public final ImageView audioPlayButton;

  @NonNull
  public final RelativeLayout audioPlayerButtonContainer;

  @NonNull
  public final SeekBarNotTouchable audioSeekBar;

  /**
   * bind is the usual caller and throws before reaching here when any lookup fails, so every
   * argument it passes is a view that was found.
   */
  public BlocItemMessageAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioChrono, @NonNull TextView audioDeletedMessage,
      @NonNull ImageView audioDeletedMessageIcon, @NonNull ProgressBar audioDownloadLoader,
      @NonNull ImageView audioPlayButton, @NonNull RelativeLayout audioPlayerButtonContainer,
      @NonNull ConstraintLayout audioPlayerContainer, @NonNull SeekBarNotTouchable audioSeekBar,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.audioChrono = audioChrono;
    this.audioDeletedMessage = audioDeletedMessage;
    this.audioDeletedMessageIcon = audioDeletedMessageIcon;
    this.audioDownloadLoader = audioDownloadLoader;
    this.audioPlayButton = audioPlayButton;
    this.audioPlayerButtonContainer = audioPlayerButtonContainer;
    this.audioSeekBar = audioSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemMessageAudioBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, the error path below still
    // knows which lookup failed.
    int id;
    // Each lookup that returns null leaves the block through break, which skips the return and
    // falls through to the throw. Because the lookups run in a fixed order, only the first missing
    // view is reported.
    missingId: {
      id = R.id.audio_chrono;
      TextView audioChrono = ViewBindings.findChildViewById(rootView, id);
      if (audioChrono == null) {
        break missingId;
      }

      id = R.id.audio_deleted_message;
      TextView audioDeletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (audioDeletedMessage == null) {
        break missingId;
      }

      id = R.id.audio_deleted_message_icon;
      ImageView audioDeletedMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioDeletedMessageIcon == null) {
        break missingId;
      }

      id = R.id.audio_download_loader;
      ProgressBar audioDownloadLoader = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadLoader == null) {
        break missingId;
      }

      id = R.id.audio_play_button;
      ImageView audioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.audio_player_button_container;
      RelativeLayout audioPlayerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerButtonContainer == null) {
        break missingId;
      }

      id = R.id.audio_player_container;
      ConstraintLayout audioPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerContainer == null) {
        break missingId;
      }

      id = R.id.audio_seek_bar;
      SeekBarNotTouchable audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new BlocItemMessageAudioBinding((ConstraintLayout) rootView, audioChrono,
          audioDeletedMessage, audioDeletedMessageIcon, audioDownloadLoader, audioPlayButton,
          audioPlayerButtonContainer, audioPlayerContainer, audioSeekBar, (ConstraintLayout) rootView);
    }
    // Turns the failed numeric id into its full resource name, so the exception message says which
    // view is absent; for example, a layout without the seek bar reports the seek bar id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
