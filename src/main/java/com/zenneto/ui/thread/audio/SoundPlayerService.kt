/*
 * Plays short bundled sound resources through a bound service. Each play call releases the current
 * player and builds a new one from a resource id, so the player made in onBind is replaced on the
 * first play.
 */
package com.zenneto.ui.thread.audio

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.zenneto.AumApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SoundPlayerService : Service(), MediaPlayer.OnCompletionListener {
    var mediaPlayer: MediaPlayer? = null
    var soundPlayerBinder = SoundPlayBinder()

    override fun onBind(intent: Intent?): IBinder {
        mediaPlayer = MediaPlayer().apply {
            setOnCompletionListener(this@SoundPlayerService)
        }

        return soundPlayerBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        stop()
        mediaPlayer?.release()
        mediaPlayer = null

        return super.onUnbind(intent)
    }

    inner class SoundPlayBinder : Binder() {
        val service: SoundPlayerService
            get() = this@SoundPlayerService
    }

    /**
     * Stops the player when the sound ends; the next play releases it anyway.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        stop()
    }

    /**
     * MediaPlayer.create returns a player that is already prepared, so start can follow at once;
     * if creation fails it returns null and the safe calls skip the rest.
     */
    fun play(localSoundId: Int) {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(AumApp.context, localSoundId)
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun stop() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
