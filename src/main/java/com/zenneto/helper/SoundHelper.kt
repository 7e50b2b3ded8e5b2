/*
 * Keeps one bound SoundPlayerService for playing short local sounds. initSoundService binds and
 * starts it, and the connection callback stores the instance once binding completes.
 * playLocalSound plays through it, and destroySoundService stops it and clears both references so
 * the next init binds again.
 */
package com.zenneto.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.IBinder
import com.zenneto.AumApp
import com.zenneto.ui.thread.audio.SoundPlayerService
import com.google.firebase.crashlytics.FirebaseCrashlytics

object SoundHelper {

    private var soundPlayerService: SoundPlayerService? = null

    var soundPlayerIntent: Intent? = null

    fun setSoundPlayerService(soundPlayerService: SoundPlayerService?) {
        this.soundPlayerService = soundPlayerService
    }

    private val soundConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Binding is asynchronous, so a playLocalSound call that triggered the init finds no
            // service yet and plays nothing.
            setSoundPlayerService((service as SoundPlayerService.SoundPlayBinder).service)
        }

        override fun onServiceDisconnected(name: ComponentName) = Unit
    }


    fun initSoundService() {
        try {
            // Returns early while no activity is visible, or when a stored intent and service
            // exist and the service's onBind gives a binder, treating it as already bound.
            if (!AumApp.activityVisible || soundPlayerIntent?.let { soundPlayerService?.onBind(it) } != null) {
                return
            }
            Intent(AumApp.getContext(), SoundPlayerService::class.java).also { intent ->
                soundPlayerIntent = intent
                AumApp.getContext().bindService(intent, soundConnection, Context.BIND_IMPORTANT)
                AumApp.getContext().startService(intent)
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun destroySoundService() {
        soundPlayerIntent?.let {
            AumApp.getContext().stopService(it)
        }
        soundPlayerService = null
        soundPlayerIntent = null
    }

    fun playLocalSound(localSoundId: Int) {
        // Silent and vibrate ringer modes suppress every sound.
        if (getSoundSettings() != AudioManager.RINGER_MODE_NORMAL) return
        if (soundPlayerService?.mediaPlayer == null) initSoundService()
        soundPlayerService?.play(localSoundId)
    }

    fun getSoundSettings(): Int {
        return (AumApp.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode
    }
}
