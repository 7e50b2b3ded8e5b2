/*
 * Runs a bound service that owns one MediaPlayer, created on bind and released on unbind. Clients
 * reach the instance through the binder's getService and call play, pause and stop. A fresh play
 * resets the player, loads the temp file for the given name and prepares it asynchronously.
 * onPrepared then starts playback and the progress UI. onCompletion clears the recorder UI and
 * notifies AudioPlayerHelper. Playback errors are logged locally and to Crashlytics instead of
 * being thrown to callers.
 */
package com.zenneto.ui.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.thread.audio.AudioFileHelper
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.helper.thread.audio.AudioRecorderUIHelper

class S_AudioPlayer : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Returned from every onBind call.
     */
    private val audioPlayerBinder = AudioPlayBinder()
    /**
     * Null before the first bind and after unbind, so the safe calls below then do nothing.
     */
    var mediaPlayer : MediaPlayer? = null

    override fun onBind(arg0: Intent?): IBinder {
        // A new player is created on each bind, and onUnbind releases it.
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setOnPreparedListener(this)
        mediaPlayer?.setOnCompletionListener(this)
        return audioPlayerBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Stopping before release also cancels the progress animation.
        stop()
        mediaPlayer?.release()
        mediaPlayer = null
        return super.onUnbind(intent)
    }

    /**
     * Called after the prepareAsync in play finishes, so start only runs on a prepared player.
     */
    override fun onPrepared(player: MediaPlayer?) {
        try {
            player?.start()
            AudioPlayerHelper.setProgressbarAndDuration()
        } catch (e : Exception){
            LogHelper.e("S_AudioPlayer.kt/onPrepared",e)
            FirebaseCrashlyticsHelper.logError("S_AudioPlayer.kt/onPrepared : $e")
        }
    }

    override fun onCompletion(player: MediaPlayer?) {
        AudioRecorderUIHelper.cancelRecorderUi()
        AudioPlayerHelper.onAudioPlayerCompletion()
    }

    inner class AudioPlayBinder : Binder() {
        fun getService(): S_AudioPlayer {
            return this@S_AudioPlayer// return this service instance so clients can call public methods
        }
    }

    /**
     * With resume true, fileName is ignored and the already loaded source continues from where
     * pause left it. With resume false, the file is loaded from the start.
     */
    fun play(fileName : String, resume : Boolean){
        if(resume){
            try {
                mediaPlayer?.start()
                AudioPlayerHelper.setProgressbarAndDuration()
            } catch (e : Exception){
                LogHelper.e("S_AudioPlayer.kt/start",e)
                FirebaseCrashlyticsHelper.logError("S_AudioPlayer.kt/start : $e")
            }
        } else {
            val tempFile = AudioFileHelper.getTempFile(fileName)
            try {
                // reset returns the player to idle so setDataSource is accepted even when an
                // earlier file was loaded.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(AumApp.context, Uri.fromFile(tempFile))
                // Returns at once, and playback begins in onPrepared.
                mediaPlayer?.prepareAsync()
            } catch (e : Exception){
                LogHelper.e("S_AudioPlayer.kt/play ",e)
                FirebaseCrashlyticsHelper.logError("S_AudioPlayer.kt/play : $e")
            }
        }
    }

    fun pause(){
        try {
            // pause is only issued while the player is playing.
            if(mediaPlayer?.isPlaying == true){
                mediaPlayer?.pause()
            }
            AudioPlayerHelper.progressbarAndDurationAnimation?.cancel()
        } catch (e : Exception){
            LogHelper.e("S_AudioPlayer.kt/pause",e)
            FirebaseCrashlyticsHelper.logError("S_AudioPlayer.kt/pause : $e")
        }
    }

    fun stop(){
        try {
            mediaPlayer?.stop()
            AudioPlayerHelper.progressbarAndDurationAnimation?.cancel()
        } catch (e : Exception){
            LogHelper.e("S_AudioPlayer.kt/stop",e)
            FirebaseCrashlyticsHelper.logError("S_AudioPlayer.kt/stop : $e")
        }
    }
}
