/*
 * Plays audio thread messages through a bound AudioPlayerService and keeps one shared playback
 * state with its button, seek bar and timer. setAudioFileInPlayer plays a cached file at once or
 * downloads it on the IO dispatcher. launchPlayer hands the file to onPlayerAction, which stops
 * any different audio, toggles playerState and lets playerButtonAction play or pause.
 * setProgressbarAndDuration runs a countdown that refreshes the UI every 100 ms for the remaining
 * time. onAudioPlayerCompletion stops playback and resets every field, so the next action starts
 * from PAUSE.
 */
package com.zenneto.helper.thread.audio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.databinding.MessageAudioBlocBinding
import com.zenneto.helper.log.LogHelper
import com.zenneto.ui.thread.audio.AudioPlayerService
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AudioPlayerHelper {
    /**
     * A non-null intent means the service has already been bound and started;
     * destroyAudioPlayerService clears it.
     */
    private var audioPlayerIntent: Intent? = null
    var audioPlayerService: AudioPlayerService? = null
    /**
     * Holds the file last sent to the service; onPlayerAction compares against it to stop a
     * different audio before switching.
     */
    private var lastPlayedAudio: String? = null

     var playingButton: ImageView? = null
     var playingProgressBar: SeekBar? = null
     var playingTimer: TextView? = null
    var progressbarAndDurationAnimation: ProgressbarAndDurationAnimation? = null
        private set

     var playingAudio: String? = null
        private set
     /**
      * Toggled on every onPlayerAction; starting at PAUSE makes the first action play.
      */
     private var playerState: PlayerState =
        PlayerState.PAUSE
     internal var isPlaying = false
     internal var isPaused = false

    // Play / Pause / Duration ------------------------------------------------------------
    fun initAudioPlayerService() {
        try {
            // Nothing is bound unless an activity is visible and the audio module is enabled.
            if (AumApp.activityVisible && ApplicationDao.isModuleThreadAudioEnable()) {
                if (audioPlayerIntent == null) {
                    audioPlayerIntent = Intent(AumApp.context, AudioPlayerService::class.java)
                    // Binding delivers the service instance to audioConnection asynchronously;
                    // destroyAudioPlayerService undoes both the bind and the start.
                    AumApp.context.bindService(audioPlayerIntent!!, audioConnection, Context.BIND_IMPORTANT)
                    AumApp.context.startService(audioPlayerIntent!!)
                } else {
                    // When already bound, onBind is called on the instance directly; if the
                    // instance has not arrived yet, nothing happens.
                    audioPlayerService?.onBind(audioPlayerIntent!!)
                }
            }
        } catch (e: java.lang.IllegalStateException) {
            LogHelper.e("AudioPlayerHelper/initAudioPlayerService", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

     fun destroyAudioPlayerService() {
        if (audioPlayerIntent != null) {
            AumApp.context.unbindService(audioConnection)
            AumApp.context.stopService(audioPlayerIntent!!)
        }
        // Both fields are cleared even when nothing was bound, so the next init binds again.
        audioPlayerService = null
        audioPlayerIntent = null
    }

    // Connect to the service
    private val audioConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as AudioPlayerService.AudioPlayBinder
            // audioPlayerService stays null until this callback runs, and every call through it is
            // null-safe until then.
            audioPlayerService = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    fun setAudioFileInPlayer(message: ThreadMessage, bind: MessageAudioBlocBinding) {
        val audioCacheFile = message.getAudioCacheFile()
        if (!audioCacheFile.isNullOrBlank() && ThreadMessageFileHelper.getTempFile(audioCacheFile, true).exists()) {
            // A file already in the cache is played without a new download.
            launchPlayer(message, bind)
        } else {
            // Without a local file, the audio is fetched on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch { AudioDownloadHelper.downloadAudioFile(message, bind) }
        }
    }


    fun launchPlayer(message: ThreadMessage, bind: MessageAudioBlocBinding) {
        AudioPlayerUIHelper.onLoadingPlayer(bind,false)

        val audioCacheFile = message.getAudioCacheFile()
        val audioPlayButton = bind.audioPlayButton
        val audioSeekBar = bind.audioSeekBar
        val audioChrono = bind.audioChrono

        onPlayerAction(
            playingAudio = audioCacheFile,
            button = audioPlayButton,
            progressBar = audioSeekBar,
            timer = audioChrono
        )
    }

     fun onPlayerAction(
        playingAudio: String?, button: ImageView,
        progressBar: SeekBar, timer: TextView
    ) {
        // Picking a different audio first stops and fully resets the old one, which also resets
        // playerState to PAUSE.
        lastPlayedAudio?.let {
            if (it != playingAudio) onAudioPlayerCompletion()
        }

        // Set values
        playingAudio?.let { AudioPlayerHelper.playingAudio = it }

        AudioPlayerUIHelper.setAudioMessageInPlayer(button, progressBar, timer)

        // A first tap goes from PAUSE to PLAY; a second tap on the same audio returns to PAUSE.
        playerState = if (playerState == PlayerState.PLAY) PlayerState.PAUSE else PlayerState.PLAY

        playerButtonAction(playingAudio)
    }

    fun playerButtonAction(newPlayingAudio: String?) {
        when (playerState) {
            PlayerState.PLAY -> {
                // A null or empty name does nothing, and the isPlaying check keeps a running audio
                // from being started again.
                if (newPlayingAudio != null && newPlayingAudio.isNotEmpty()) {
                    if (!isPlaying) playAudioPlayer(newPlayingAudio)
                }
            }

            PlayerState.PAUSE -> pauseOrStopAudioPlayer(false)
            else -> {}
        }
    }

    fun playAudioPlayer(newPlayingAudio: String) {
        // Bind the service if no player is available
        if (audioPlayerService?.mediaPlayer == null) initAudioPlayerService()
        audioPlayerService?.play(newPlayingAudio, isPaused)
        // Records the field playingAudio, which onPlayerAction has just set, not the parameter.
        lastPlayedAudio = playingAudio
    }

    internal fun pauseOrStopAudioPlayer(stop: Boolean) {
        // Only act when an audio is loaded
        if (playingAudio != null) {
            playingButton?.setImageDrawable(ContextCompat.getDrawable(AumApp.context, R.drawable.ic_audio_play))
            // The UI is updated before stop or pause, while the media player still holds its
            // position.
            AudioPlayerUIHelper.updateProgressbarAndDuration(audioPlayerService?.mediaPlayer, stop)

            // Stop or Pause the player
            if (stop) audioPlayerService?.stop() else audioPlayerService?.pause()

            isPlaying = false
            // Pausing the audio last played sets isPaused, which is passed to the service's next
            // play; stopping, or pausing another audio, clears it.
            isPaused = !stop && lastPlayedAudio == playingAudio
        }
    }

    fun setProgressbarAndDuration() {
        // isPlaying becomes true only here, so playerButtonAction will not play again until a
        // pause or stop clears it.
        isPlaying = true

        var begin = 0
        var end = 0
        try {
            // Positions are in milliseconds; if reading throws, both stay 0 and the countdown has
            // zero length.
            begin = audioPlayerService?.mediaPlayer?.currentPosition ?: 0
            end = audioPlayerService?.mediaPlayer?.duration ?: 0
        } catch (e: java.lang.Exception) {
            LogHelper.e("AudioPlayerHelper.kt/setProgressbarAndDuration", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        playingProgressBar?.max = end

        // Animate the progressBar and the duration
        progressbarAndDurationAnimation = ProgressbarAndDurationAnimation((end - begin).toLong())
        progressbarAndDurationAnimation?.start()

        // Update the UI
        playingButton?.setImageDrawable(ContextCompat.getDrawable(AumApp.context, R.drawable.ic_audio_pause))
    }

    fun onAudioPlayerCompletion() {
        // A last UI refresh runs before the stop, while the player still reports its position.
        AudioPlayerUIHelper.updateProgressbarAndDuration(audioPlayerService?.mediaPlayer)
        pauseOrStopAudioPlayer(true)

        // Restore init values
        playingAudio = null
        playingButton = null
        playingProgressBar = null
        playingTimer = null
        lastPlayedAudio = null
        playerState = PlayerState.PAUSE
    }

    enum class PlayerState { PLAY, PAUSE }

    class ProgressbarAndDurationAnimation(millisInFuture: Long) : CountDownTimer(millisInFuture, 100) {
        /**
         * Each tick reads the media player's live state rather than millisUntilFinished.
         */
        override fun onTick(millisUntilFinished: Long) { AudioPlayerUIHelper.updateProgressbarAndDuration(audioPlayerService?.mediaPlayer) }

        override fun onFinish() {}
    }

    fun getInitTimeInfo(duration: Long): String {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds are passed; truncation makes
        // 1999 ms show 0 minutes and 1 second.
        val totalSeconds = duration / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return AumApp.getString(R.string.timestamp_thread_duration_format, minutes, seconds)
    }
}
