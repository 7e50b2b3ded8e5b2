/*
 * Binds chat message rows: it maps message types to view-type codes, wires the accept and refuse
 * buttons on authorization requests, fills audio bubbles from the shared audio player state, and
 * toggles each message's time label. Accept and refuse both go through setResponseAuthFeature,
 * which forwards only audio requests to the listener. The time label keeps its visible flag on the
 * dataset item and a pending hide job per view in hourHideJobs, so a tap and the delayed auto-hide
 * pass share that state.
 */
package com.zenneto.helper.thread

import android.view.View
import android.widget.TextView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.thread.ThreadDao
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.databinding.MessageAudioBlocBinding
import com.zenneto.databinding.MessageAuthRequestItemBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.helper.thread.audio.AudioPlayerUIHelper
import com.zenneto.helper.thread.audio.AudioRecorderHelper
import com.zenneto.ui.thread.message.ThreadMessageAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object ThreadViewHolderHelper {
	/**
	 * Holds at most one pending auto-hide job per time-label view; weak keys let views that are no
	 * longer referenced drop out.
	 */
	private val hourHideJobs = WeakHashMap<View, Job>()

	// View types: 1 text, 2 mail, 4 audio
	fun getMessageType(dataset: List<ThreadMessage>, position: Int): Int {
		// Any type other than "mail" or "audio", including authorization requests, maps to 1.
		return when (dataset[position].typeMessage) {
			"mail" -> 2
			"audio" -> 4
			else -> 1
		}
	}

	fun bindAuthorizationRequest(
		bind: MessageAuthRequestItemBinding,
		message: ThreadMessage,
		userId: String?,
		listener: ThreadMessageAdapter.OnActionListener?
	) {
		val oUser =  ThreadDao.getFromUserId(userId?.toLong())
		// Only audio requests set the description; other types leave the text the view already
		// had.
		if (message.typeMessage == "authorization_audio_request") {
			bind.threadNewFeatureDesc.text =
				AumApp.getString(R.string.thread_auth_audio, oUser?.user?.summary?.pseudo)
		}
		bind.threadFeatureAccept.text = AumApp.getString(R.string.thread_auth_accept)
		bind.threadFeatureRefuse.setOnClickListener {
			setResponseAuthFeature(listener, message, false)
		}
		bind.threadFeatureAccept.setOnClickListener {
			setResponseAuthFeature(listener, message, true)
		}
	}

	fun setResponseAuthFeature(
		listener: ThreadMessageAdapter.OnActionListener?,
		message: ThreadMessage,
		isAccepted: Boolean
	) {
		// Unknown types give null, so the listener is never called for them.
		val type = when (message.typeMessage) {
			"authorization_audio_request" -> "audio"
			else -> { null }
		}
		type?.let { listener?.featureAuth(message, it, isAccepted) }
	}

	fun bindContentAudio(
		bind: MessageAudioBlocBinding,
		audioDeleteDuration: TextView,
		audioUploadLoader: View?,
		message: ThreadMessage,
		audioVisibleDuration: Long
	) {
		if (message.isAudioVisible(audioVisibleDuration)) {
			AudioPlayerUIHelper.setAudioMessageView(
				bind,
				audioDeleteDuration,
				null,
				true
			)
			// The duration is multiplied by 1000, so 12 becomes 12000 before formatting.
			bind.audioChrono.text = AudioPlayerHelper.getInitTimeInfo(message.audioDuration.toLong() * 1000L)
			audioDeleteDuration.text = AumApp.getString(
				R.string.thread_audio_delete_duration,
				message.getAudioVisibleDurationLeftString(audioVisibleDuration)
			)
			audioUploadLoader?.visibility =
				if (message.draft && message.loading) View.VISIBLE else View.GONE

			// Only the bubble whose cache file matches the file the player is playing shows pause
			// and is attached to the player controls.
			if (AudioPlayerHelper.playingAudio == message.getAudioCacheFile() && AudioPlayerHelper.isPlaying) {
				bind.audioPlayButton.setImageDrawable(
						ResourceExtension.getDrawable(R.drawable.ic_audio_pause)
					)
				AudioPlayerUIHelper.setAudioMessageInPlayer(
					bind.audioPlayButton,
					bind.audioSeekBar,
					bind.audioChrono
				)
			} else {
				bind.audioPlayButton.setImageDrawable(
						ResourceExtension.getDrawable(R.drawable.ic_audio_play)
					)
				// With max and progress both 1, the seek bar shows as full while not playing.
				bind.audioSeekBar.max = 1
				bind.audioSeekBar.progress = 1
			}

			bind.audioPlayButton.setOnClickListener {
				// Taps are ignored while the message is loading or a recording is in progress.
				if (!message.loading && !AudioRecorderHelper.isRecording) {
					AudioPlayerUIHelper.onLoadingPlayer(bind, true)
					AudioPlayerHelper.setAudioFileInPlayer(message, bind)
				}
			}
		} else {
			AudioPlayerUIHelper.setAudioMessageView(bind, audioDeleteDuration, audioUploadLoader, false)
		}
	}

	fun setMessageHourVisibility(dataset: List<ThreadMessage>, messageHourView: View, pos: Int, fromHandler: Boolean = false){
		if (pos == -1) {
			return
		}
		try {
			// A user tap cancels the pending hide job so it cannot toggle the flag back later; the
			// delayed pass skips this.
			if (!fromHandler) hourHideJobs.remove(messageHourView)?.cancel()
			dataset[pos].isDateVisible = !dataset[pos].isDateVisible
			// Fading in happens only when a tap makes the label visible; the delayed pass after
			// 1500 ms always fades out.
			val inAnimed = dataset[pos].isDateVisible && !fromHandler
			messageHourView.animate()?.alpha(if (inAnimed) 1f else 0f)?.setDuration(300)
			if (dataset[pos].isDateVisible) {
				// Once visible, a second pass is queued on Main after a delay; it toggles the flag back and
				// fades the view out.
				hourHideJobs[messageHourView] = CoroutineScope(Dispatchers.Main).launch {
					delay(1500)
					setMessageHourVisibility(dataset, messageHourView, pos, true)
				}

			}
		} catch (e: IndexOutOfBoundsException) {
			// If the position is no longer in the dataset, the label is hidden at once.
			messageHourView.alpha = 0f
		}
	}
}
