package com.zenneto.helper.thread.audio

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.zenneto.databinding.MessageAudioBlocBinding
import com.zenneto.helper.log.LogHelper

/**
 * Views of the audio player: the one playing (button, progress bar, timer held by
 * AudioPlayerHelper) and the audio bloc of each message.
 */
object AudioPlayerUIHelper {

    /**
     * Makes these views the ones updated by the player.
     */
    fun setAudioMessageInPlayer(button: ImageView, progressBar: SeekBar, timer: TextView) {
        AudioPlayerHelper.playingButton = button
        AudioPlayerHelper.playingProgressBar = progressBar
        AudioPlayerHelper.playingTimer = timer
    }

    /**
     * Progress follows the player position and the timer shows the time left. Once stopped, the
     * bar is full and the timer shows the whole duration again.
     */
    fun updateProgressbarAndDuration(mediaPlayer: MediaPlayer?, stop: Boolean = false) {
        var position = 0
        var duration = 0
        try {
            position = mediaPlayer?.currentPosition ?: 0
            duration = mediaPlayer?.duration ?: 0
        } catch (e: IllegalStateException) {
            // A released or idle player has no position.
            LogHelper.e("AudioPlayerUIHelper/updateProgressbarAndDuration", e)
        }

        if (stop) {
            AudioPlayerHelper.playingProgressBar?.max = 1
            AudioPlayerHelper.playingProgressBar?.progress = 1
            if (duration > 0) AudioPlayerHelper.playingTimer?.text = AudioPlayerHelper.getInitTimeInfo(duration.toLong())
        } else {
            AudioPlayerHelper.playingProgressBar?.max = duration
            AudioPlayerHelper.playingProgressBar?.progress = position
            AudioPlayerHelper.playingTimer?.text = AudioPlayerHelper.getInitTimeInfo((duration - position).coerceAtLeast(0).toLong())
        }
    }

    /**
     * While the audio is fetched, the loader replaces the play button.
     */
    fun onLoadingPlayer(bind: MessageAudioBlocBinding, loading: Boolean) {
        bind.audioDownloadLoader.visibility = if (loading) View.VISIBLE else View.GONE
        bind.audioPlayButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * An audio past its visible duration shows the deleted message instead of the player.
     */
    fun setAudioMessageView(bind: MessageAudioBlocBinding, audioDeleteDuration: TextView, audioUploadLoader: View?, isVisible: Boolean) {
        val playerVisibility = if (isVisible) View.VISIBLE else View.GONE
        val deletedVisibility = if (isVisible) View.GONE else View.VISIBLE

        bind.audioPlayerContainer.visibility = playerVisibility
        bind.audioPlayerButtonContainer.visibility = playerVisibility
        bind.audioPlayButton.visibility = playerVisibility
        bind.audioSeekBar.visibility = playerVisibility
        bind.audioChrono.visibility = playerVisibility
        audioDeleteDuration.visibility = playerVisibility

        bind.audioDeletedMessage.visibility = deletedVisibility
        bind.audioDeletedMessageIcon.visibility = deletedVisibility

        bind.audioDownloadLoader.visibility = View.GONE
        audioUploadLoader?.visibility = View.GONE
    }
}
