/*
 * Plays short bundled sound resources for clients bound to it. Each play releases the current
 * player and builds a new one from the resource id, so a new sound cuts off the previous one.
 * Completion only stops the player, which stays allocated until the next play or unbind. Failures
 * are recorded to Crashlytics.
 */
package com.zenneto.ui.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.zenneto.AumApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class S_SoundPlayer : Service(), MediaPlayer.OnCompletionListener {

    var mediaPlayer: MediaPlayer? = null
        private set

    private val soundPlayerBinder = SoundPlayBinder()

    override fun onBind(intent: Intent?): IBinder {
        // This player has no data source; the first play call replaces it.
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnCompletionListener(this)
        return soundPlayerBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        stop()
        mediaPlayer?.release()
        mediaPlayer = null
        return super.onUnbind(intent)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        stop()
    }

    fun play(localSoundId: Int) {
        try {
            mediaPlayer?.release()
            // MediaPlayer.create returns an already prepared player, so start can follow directly;
            // it returns null on failure, leaving mediaPlayer null.
            mediaPlayer = MediaPlayer.create(AumApp.context, localSoundId)
            // The new instance has no listener, so it is attached again on every play.
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.start()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

    }

    fun stop() {
        try {
            mediaPlayer?.stop()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

    }

    inner class SoundPlayBinder : Binder() {
        val service: S_SoundPlayer
            get() = this@S_SoundPlayer
    }

}
