package com.zenneto.helper.thread.audio

import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ThreadFragmentBinding
import com.zenneto.helper.animation.AnimationHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Views of the thread input while an audio message is recorded (record bar) or listened to before
 * sending (listening bar). The binding of the thread being recorded is kept until the next
 * recording.
 */
object AudioRecorderUIHelper {

    private var bind: ThreadFragmentBinding? = null

    private var recordProgressAnimator: ObjectAnimator? = null

    /**
     * Record bar in place of the text input; its progress bar fills up in maxDuration ms.
     */
    fun setRecorderUi(bind: ThreadFragmentBinding, maxDuration: Long) {
        this.bind = bind

        with(bind) {
            threadEdittext.isEnabled = false
            threadEdittext.visibility = View.GONE
            threadEditAudio.visibility = View.GONE
            audioRetryExplain.visibility = View.GONE
            threadRecordAudio.visibility = View.VISIBLE
            threadSend.isEnabled = false

            threadRecordTimer.base = SystemClock.elapsedRealtime()
            threadRecordTimer.start()

            threadAudioRecordProgressBar.max = maxDuration.toInt()
            threadAudioRecordProgressBar.progress = 0
            recordProgressAnimator?.cancel()
            recordProgressAnimator = ObjectAnimator.ofInt(threadAudioRecordProgressBar, "progress", 0, maxDuration.toInt()).apply {
                duration = maxDuration
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Listening bar of a finished recording: play button, progress and total duration.
     */
    fun setListeningUi(duration: Long) {
        bind?.apply {
            threadRecordAudio.visibility = View.GONE
            threadEdittext.visibility = View.GONE
            threadEditAudio.visibility = View.VISIBLE

            threadAudioPlayButton.setImageDrawable(ContextCompat.getDrawable(AumApp.context, R.drawable.ic_audio_play))
            threadAudioProgressBar.max = 1
            threadAudioProgressBar.progress = 0
            threadAudioTimer.text = AudioPlayerHelper.getInitTimeInfo(duration)

            threadSend.isEnabled = true
        }
    }

    /**
     * Stops the record timer; with reset the timer and the record progress go back to zero.
     */
    fun stopTimer(reset: Boolean) {
        recordProgressAnimator?.cancel()
        recordProgressAnimator = null

        bind?.apply {
            threadRecordTimer.stop()

            if (reset) {
                threadRecordTimer.base = SystemClock.elapsedRealtime()
                threadAudioRecordProgressBar.progress = 0
            }
        }
    }

    /**
     * Hides the record bar. The text input comes back through activeKeyboard.
     */
    fun cancelRecorderUi() {
        bind?.threadRecordAudio?.visibility = View.GONE
    }

    fun activeKeyboard(editText: EditText) {
        editText.isEnabled = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }

    /**
     * Told when the button was released too early: the message explains how to record, then fades
     * out.
     */
    fun showInstruction() {
        val explain = bind?.audioRetryExplain ?: return

        explain.findViewById<TextView>(R.id.audio_retry_explain_message)?.text = AumApp.getString(R.string.thread_audio_instruction)
        AnimationHelper.viewToggleAlpha(explain, true)

        CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            AnimationHelper.viewToggleAlpha(explain, false)
        }
    }
}
