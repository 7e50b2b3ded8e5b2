package com.zenneto.helper.thread.audio

import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.databinding.ThreadFragmentBinding
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.thread.ThreadFragment

import java.lang.ref.WeakReference

/**
 * Push-to-talk recording of thread audio messages: the record button is held while recording,
 * releasing it keeps the recording for listening and sending.
 */
object AudioRecorderHelper {

    private var recorder: MediaRecorder? = null

    private var fragmentReference: WeakReference<ThreadFragment>? = null

    private var recordStartTime = 0L

    var isRecording = false
        private set

    /**
     * Name of the pending recording (see ThreadMessageFileHelper), null when there is none.
     */
    var recordedFile: String? = null

    private var mReadyToBeSent = false

    /**
     * True once a finished recording may be sent; the upload of its draft sets it back to false.
     */
    val readyToBeSent: Boolean
        get() = mReadyToBeSent

    fun setReadyToBeSent(ready: Boolean) {
        mReadyToBeSent = ready
    }

    fun pushToRecord(fragment: ThreadFragment, bind: ThreadFragmentBinding, view: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                startRecording(fragment, bind)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
                finishRecording()
            }
        }
    }

    private fun startRecording(fragment: ThreadFragment, bind: ThreadFragmentBinding) {
        if (isRecording) return

        // A recording that was not sent is replaced by the new one.
        if (recordedFile != null) stopRecordPlayer(true)

        fragmentReference = WeakReference(fragment)

        // Server setting in ms; one minute when it is unknown.
        val maxDuration = ApplicationDao.get()?.configThreadAudioMaxDuration?.takeIf { it > 0 } ?: 60_000L
        val fileName = "audio_${System.currentTimeMillis()}.mp4"

        try {
            newRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(ThreadMessageFileHelper.getTempFile(fileName, true).path)
                setMaxDuration(maxDuration.toInt())
                setOnInfoListener { _, what, _ ->
                    // Reaching the maximum ends the recording as if the button was released.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) finishRecording()
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            LogHelper.e("AudioRecorderHelper/startRecording", e)
            releaseRecorder()
            ThreadMessageFileHelper.deleteTempFile(fileName)
            NotificationHelper.displayNotification(AumApp.getString(R.string.error))
            return
        }

        recordedFile = fileName
        recordStartTime = SystemClock.elapsedRealtime()
        isRecording = true
        setReadyToBeSent(false)

        fragment.isAudioMessageActivated = true
        AudioRecorderUIHelper.setRecorderUi(bind, maxDuration)
    }

    private fun finishRecording() {
        if (!isRecording) return

        val recordDuration = SystemClock.elapsedRealtime() - recordStartTime

        stopRecording()

        // Under one second the recording is dropped and the instruction is shown.
        if (recordDuration < 1000L || recordedFile == null) {
            resetRecorder()
            AudioRecorderUIHelper.showInstruction()

            fragmentReference?.get()?.apply {
                isAudioMessageActivated = false
                initFeatures()
            }
        } else {
            setReadyToBeSent(true)
            AudioRecorderUIHelper.setListeningUi(ThreadMessageFileHelper.getAudioFileDuration(recordedFile, true))
        }
    }

    /**
     * Ends the recording and keeps its file.
     */
    fun stopRecording() {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            // stop() throws when no audio was captured; the file is then unusable.
            LogHelper.e("AudioRecorderHelper/stopRecording", e)
            ThreadMessageFileHelper.deleteTempFile(recordedFile)
            recordedFile = null
        }

        releaseRecorder()
        isRecording = false

        AudioRecorderUIHelper.stopTimer(false)
    }

    /**
     * Drops the recording and its file.
     */
    fun resetRecorder() {
        releaseRecorder()
        isRecording = false

        ThreadMessageFileHelper.deleteTempFile(recordedFile)
        recordedFile = null
        setReadyToBeSent(false)

        AudioRecorderUIHelper.cancelRecorderUi()
        AudioRecorderUIHelper.stopTimer(true)
    }

    /**
     * Leaves the listening bar. The file is deleted only when asked: a sent recording is still
     * read by its draft upload.
     */
    fun stopRecordPlayer(deleteFile: Boolean) {
        if (AudioPlayerHelper.isPlaying && AudioPlayerHelper.playingAudio == recordedFile) {
            AudioPlayerHelper.onAudioPlayerCompletion()
        }

        if (deleteFile) ThreadMessageFileHelper.deleteTempFile(recordedFile)

        recordedFile = null
        setReadyToBeSent(false)

        AudioRecorderUIHelper.cancelRecorderUi()
        AudioRecorderUIHelper.stopTimer(true)

        fragmentReference?.get()?.initFeatures()
    }

    private fun releaseRecorder() {
        recorder?.release()
        recorder = null
    }

    @Suppress("DEPRECATION")
    private fun newRecorder(): MediaRecorder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(AumApp.context) else MediaRecorder()
}
