/*
 * Binding helpers for message rows in a conversation thread, holding one piece of shared state:
 * the pending jobs that hide a message's hour label. getMessageType picks a row's view type from
 * the message type and its content. The bind methods then fill the matching layout: authorization
 * prompts whose buttons report back to the listener, Giphy images loaded by id, and audio messages
 * wired to the shared audio player and recorder helpers. The hour label toggles on tap and hides
 * itself after a delay, through a coroutine on the main dispatcher.
 */
package com.zenneto.ui.adapter.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.thread.ThreadDao
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.databinding.MessageAudioBlocBinding
import com.zenneto.databinding.MessageAuthRequestItemBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.helper.thread.audio.AudioPlayerUIHelper
import com.zenneto.helper.thread.audio.AudioRecorderHelper
import com.zenneto.uimvvm.thread.message.ThreadMessageAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object ThreadViewHolderHelper {

    /**
     * Holds at most one pending hide job per hour view; the weak keys let a view that is no longer
     * referenced elsewhere leave the map.
     */
    private val hourHideJobs = WeakHashMap<View, Job>()

    // View types: 1 default, 2 mail or gif without giphy tags, 3 giphy gif, 4 audio
    fun getMessageType(dataset: List<ThreadMessage>, position: Int): Int {
        val message = dataset[position]

        when (message.typeMessage) {
            "mail" ->
                return 2
            "audio" ->
                return 4
            "gif" ->
                if (message.content?.contains("[giphy]") == true && message.content?.contains("[/giphy]") == true) {
                    return 3
                }
                else {
                    return 2
                }
        }

        // Any other type, or a null type, gets 1.
        return 1
    }

    fun bindAuthorizationRequest(bind: MessageAuthRequestItemBinding, message: ThreadMessage, userId: String?, listener: ThreadMessageAdapter.OnActionListener?) {
        bind.apply {
            // The thread is looked up only to get the other user's pseudo for the description; a
            // missing thread or user puts a null pseudo into the format.
            val thread = ThreadDao.getFromUserId(userId?.toLong())

            // Other request types keep the description text from the layout.
            if (message.typeMessage == "authorization_audio_request") {
                threadNewFeatureDesc.text = AumApp.getString(R.string.thread_auth_audio, thread?.user?.summary?.pseudo)
            }

            threadFeatureAccept.text = AumApp.getString(R.string.thread_auth_accept)

            threadFeatureRefuse.setOnClickListener {
                setResponseAuthFeature(listener, message, false)
            }
            threadFeatureAccept.setOnClickListener {
                setResponseAuthFeature(listener, message, true)
            }
        }
    }

    fun setResponseAuthFeature(listener: ThreadMessageAdapter.OnActionListener?, message: ThreadMessage, isAccepted: Boolean) {
        // Only the audio request maps to a feature, so for any other type both buttons do nothing.
        val featureName = when (message.typeMessage) {
            "authorization_audio_request" -> "audio"
            else -> null
        }

        if (featureName != null) {
            listener?.featureAuth(message, featureName, isAccepted)
        }
    }

    fun bindContentGif(bind: ImageView, messageContent: String?) {
        // Giphy id sits between "[giphy]" (7 chars) and "[/giphy]"
        val giphyId = messageContent?.substring(7, messageContent.indexOf("[/giphy]"))

        GlideHelper.glide(AumApp.getString(R.string.giphy_url, giphyId), bind)
    }

    fun bindContentAudio(bind: MessageAudioBlocBinding, audioDeleteDuration: TextView, audioUploadLoader: View?, message: ThreadMessage, audioVisibleDuration: Long) {
        // When this check fails, only the alternate view set by setAudioMessageView with false is
        // shown, and no player controls are bound.
        if (message.isAudioVisible(audioVisibleDuration)) {
            AudioPlayerUIHelper.setAudioMessageView(bind, audioDeleteDuration, true)

            // audioDuration is multiplied by 1000 before formatting, so 12 becomes 12000.
            bind.audioChrono.text =
                    AudioPlayerHelper.getInitTimeInfo(message.audioDuration * 1000L)

            val audioDeleteDurationLeft = message.getAudioVisibleDurationLeftString(audioVisibleDuration)
            audioDeleteDuration.text = AumApp.getString(R.string.thread_audio_delete_duration, audioDeleteDurationLeft)

            // The loader shows only for a draft that is still loading.
            audioUploadLoader?.visibility = if (message.draft && message.loading) View.VISIBLE else View.GONE

            // Rows are rebound as they scroll, so the play state is read back from the player.
            // Only the message whose cache file is the one playing, and only while it plays, gets
            // the pause icon and the live seek bar.
            if (AudioPlayerHelper.getPlayingAudio() == message.audioCacheFile && AudioPlayerHelper.isPlaying()) {
                bind.audioPlayButton.setImageDrawable(ResourceExtension.getDrawable(R.drawable.ic_audio_pause))

                AudioPlayerUIHelper.setAudioMessageInPlayer(bind.audioPlayButton, bind.audioSeekBar, bind.audioChrono)
            }
            else {
                bind.audioPlayButton.setImageDrawable(ResourceExtension.getDrawable(R.drawable.ic_audio_play))

                // A max of 1 with a progress of 1 draws the seek bar as full when the message is
                // not playing.
                bind.audioSeekBar.max = 1
                bind.audioSeekBar.progress = 1
            }

            bind.audioPlayButton.setOnClickListener {
                // Taps are ignored while the message is loading or a recording is in progress;
                // otherwise the loader shows before the file is handed to the player.
                if (!message.loading && !AudioRecorderHelper.isRecording()) {
                    AudioPlayerUIHelper.onLoadingPlayer(bind, true)
                    AudioPlayerHelper.setAudioFileInPlayer(message, bind)
                }
            }
        }
        else {
            AudioPlayerUIHelper.setAudioMessageView(bind, audioDeleteDuration, false)
        }
    }

    fun setMessageHourVisibility(dataset: List<ThreadMessage>, messageHourView: View, pos: Int, fromHandler: Boolean = false) {
        if (pos == RecyclerView.NO_POSITION) return

        try {
            val message = dataset[pos]
            // A tap cancels the pending hide so that it cannot flip the flag a second time; the
            // delayed call skips this step so that it does not cancel itself.
            if (!fromHandler) hourHideJobs.remove(messageHourView)?.cancel()
            message.isDateVisible = !message.isDateVisible

            // The label fades in only on a tap that made the hour visible; a tap that hid it, or
            // the delayed call, fades it out.
            messageHourView.animate()?.alpha(if (message.isDateVisible && !fromHandler) 1f else 0f)?.setDuration(300)

            if (message.isDateVisible) {
                // Trace: a tap sets isDateVisible to true and fades in, then 1500 ms later the
                // delayed call flips it back to false and fades out without scheduling again. A
                // second tap before then cancels this job and hides the hour at once.
                hourHideJobs[messageHourView] = CoroutineScope(Dispatchers.Main).launch {
                    delay(1500)
                    setMessageHourVisibility(dataset, messageHourView, pos, true)
                }
            }
        }
        catch (exception: IndexOutOfBoundsException) {
            // If the list has shrunk so that pos is past its end, the hour is simply hidden.
            messageHourView.alpha = 0f
        }
    }
}
