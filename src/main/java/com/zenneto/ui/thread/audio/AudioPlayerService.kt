/*
 * Plays a message's audio file through a single MediaPlayer that lives from bind to unbind, with
 * clients reaching the service through AudioPlayBinder and then calling play, pause and stop. A
 * fresh play resets the player, loads a temp file from ThreadMessageFileHelper and prepares it
 * asynchronously, and onPrepared then starts playback. Starting playback also starts the progress
 * display in AudioPlayerHelper, and pause and stop cancel its animation. Playback errors are
 * recorded to Crashlytics rather than thrown.
 */
package com.zenneto.ui.thread.audio

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import com.zenneto.AumApp
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.helper.thread.audio.AudioRecorderUIHelper
import com.zenneto.helper.thread.audio.ThreadMessageFileHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AudioPlayerService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    var mediaPlayer: MediaPlayer? = null
    var audioPlayerBinder = AudioPlayBinder()

    override fun onBind(intent: Intent?): IBinder {
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener(this@AudioPlayerService)
        }
        mediaPlayer?.setOnCompletionListener(this)

        return audioPlayerBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Stops before releasing so the progress animation is cancelled too; nulling the field
        // afterwards turns later calls into no-ops through the safe calls.
        stop()
        mediaPlayer?.release()
        mediaPlayer = null

        return super.onUnbind(intent)
    }

    inner class AudioPlayBinder : Binder() {
        fun getService(): AudioPlayerService {
            return this@AudioPlayerService
        }
    }

    /**
     * Runs only after prepareAsync has finished loading the file, so start never runs on an
     * unprepared player.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        try {
            mp?.start()

            AudioPlayerHelper.setProgressbarAndDuration()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * With isPaused true the current player resumes from where it stopped without reloading;
     * otherwise the file is loaded from scratch.
     */
    fun play(filename: String, isPaused: Boolean) {
        if (isPaused) {
            try {
                mediaPlayer?.start()

                AudioPlayerHelper.setProgressbarAndDuration()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            val file = ThreadMessageFileHelper.getTempFile(filename, true)

            try {
                // Reset returns an already used player to the idle state, which setDataSource
                // requires.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(AumApp.context, Uri.fromFile(file))
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun pause() {
        try {
            // The player is paused only while it is playing, but the animation is cancelled in
            // every case.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            }

            AudioPlayerHelper.progressbarAndDurationAnimation?.cancel()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun stop() {
        try {
            mediaPlayer?.stop()

            AudioPlayerHelper.progressbarAndDurationAnimation?.cancel()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        AudioRecorderUIHelper.cancelRecorderUi()
        AudioPlayerHelper.onAudioPlayerCompletion()
    }
}
