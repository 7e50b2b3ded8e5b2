/*
 * Plays a recorded audio file through one MediaPlayer that lives only while a client is bound, and
 * keeps a progress display in step through AudioPlayerHelper. Binding creates the player and
 * registers the service as its prepared and completion listener. Unbinding stops and releases it,
 * so the player calls in play, pause and stop are skipped by the safe calls when nothing is bound.
 * A fresh play resets the player, loads a temp file and prepares asynchronously; onPrepared then
 * starts playback. Exceptions from these calls are recorded to Crashlytics instead of being
 * thrown.
 */
package com.zenneto.ui.service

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
import java.io.File

class AudioPlayerService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Clients can read the player to query its state; it is null before onBind and after onUnbind.
     */
    var mediaPlayer: MediaPlayer? = null
        private set

    private val audioPlayerBinder = AudioPlayBinder()

    override fun onBind(intent: Intent?): IBinder {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnCompletionListener(this)
        return audioPlayerBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        stop()
        // Stopping comes before release so the progress animation is cancelled too.
        mediaPlayer?.release()
        mediaPlayer = null
        return super.onUnbind(intent)
    }

    /**
     * Reached only after prepareAsync in play finishes; playback and the progress display start
     * together here.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        try {
            mp?.start()
            AudioPlayerHelper.setProgressbarAndDuration()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

    }

    override fun onCompletion(mp: MediaPlayer?) {
        AudioRecorderUIHelper.cancelRecorderUi()
        AudioPlayerHelper.onAudioPlayerCompletion()
    }

    /**
     * isPaused true resumes the already loaded source without reloading it; false loads the named
     * file from scratch.
     */
    fun play(filename: String, isPaused: Boolean) {
        if(isPaused) {
            try {
                mediaPlayer?.start()
                AudioPlayerHelper.setProgressbarAndDuration()
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        } else {
            val file: File = ThreadMessageFileHelper.getTempFile(filename, true)
            try {
                // setDataSource is only valid on an idle MediaPlayer, so reset brings a used
                // player back to that state first.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(AumApp.context, Uri.fromFile(file))
                // Returns at once; playback is started later by onPrepared, not here.
                mediaPlayer?.prepareAsync()
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    fun pause() {
        try {
            // Pausing is only attempted while playing, because MediaPlayer rejects pause in states
            // such as stopped or idle.
            if (mediaPlayer?.isPlaying == true)
                mediaPlayer?.pause()

            // The animation is cancelled even when the player was not playing.
            AudioPlayerHelper.progressbarAndDurationAnimation?.cancel()

        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun stop() {
        try {
            mediaPlayer?.stop()
            AudioPlayerHelper.progressbarAndDurationAnimation?.cancel()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Lets a client in the same process reach this service instance directly after binding.
     */
    inner class AudioPlayBinder : Binder() {
        val service: AudioPlayerService
            get() = this@AudioPlayerService
    }

}
