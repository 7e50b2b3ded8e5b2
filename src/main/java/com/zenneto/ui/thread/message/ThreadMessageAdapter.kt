/*
 * Shows one conversation in a RecyclerView through a ListAdapter, diffed by
 * ThreadMessageDiffCallback. getItemViewType picks authorization requests and the preface by
 * typeMessage and leaves every other message to ThreadViewHolderHelper.getMessageType.
 * onCreateViewHolder maps 4 to the audio layout and any other value to the mail layout. Mail and
 * audio rows share sender alignment, the hour text and a tap handler. Authorization answers and
 * retries of failed drafts go out through OnActionListener, and onCurrentListChanged asks it to
 * scroll when my new message becomes the newest.
 */
package com.zenneto.ui.thread.message

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.databinding.MessageAudioItemBinding
import com.zenneto.databinding.MessageAuthRequestItemBinding
import com.zenneto.databinding.MessageMailItemBinding
import com.zenneto.databinding.MessagePrefaceItemBinding
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.thread.ThreadViewHolderHelper

/**
 * Messages of a conversation, newest first (the list is laid out reversed). userId is the other
 * user: every message not sent by them is shown on my side.
 */
class ThreadMessageAdapter(
    private val userId: String,
    private val audioVisibleDuration: Long,
    private val listener: OnActionListener?
) : ListAdapter<ThreadMessage, RecyclerView.ViewHolder>(ThreadMessageDiffCallback()) {

    /**
     * Callbacks to the screen: failMessage offers to resend a failed draft, featureAuth is handed
     * to the authorization request binding, and toBottom scrolls to the newest message.
     */
    interface OnActionListener {
        fun failMessage(message: ThreadMessage)
        fun featureAuth(message: ThreadMessage, featureType: String, isAccepted: Boolean)
        fun toBottom()
    }

    companion object {
        // Past the message types of ThreadViewHolderHelper.getMessageType (1 text, 2 mail, 4 audio)
        private const val TYPE_AUTH_REQUEST = 10
        private const val TYPE_PREFACE = 11
    }

    override fun getItemViewType(position: Int): Int {
        // The typeMessage checks come first, so these two messages never reach getMessageType.
        return when (getItem(position).typeMessage) {
            "authorization_audio_request" -> TYPE_AUTH_REQUEST
            "preface" -> TYPE_PREFACE
            else -> ThreadViewHolderHelper.getMessageType(currentList, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_AUTH_REQUEST -> AuthRequestViewHolder(MessageAuthRequestItemBinding.inflate(inflater, parent, false))
            TYPE_PREFACE -> PrefaceViewHolder(MessagePrefaceItemBinding.inflate(inflater, parent, false))
            // Any other type, text included, is drawn with the mail layout.
            4 -> AudioViewHolder(MessageAudioItemBinding.inflate(inflater, parent, false))
            else -> MailViewHolder(MessageMailItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)

        // The holder class, not the view type, picks the binding; the two plain holders are filled
        // here.
        when (holder) {
            is AuthRequestViewHolder -> ThreadViewHolderHelper.bindAuthorizationRequest(holder.bind, message, userId, listener)
            is PrefaceViewHolder -> holder.bind.messagePrefaceText.text = message.content
            is AudioViewHolder -> holder.bind(message)
            is MailViewHolder -> holder.bind(message)
        }
    }

    /**
     * A message I just sent lands at the top of the list: the list follows it.
     */
    override fun onCurrentListChanged(previousList: MutableList<ThreadMessage>, currentList: MutableList<ThreadMessage>) {
        super.onCurrentListChanged(previousList, currentList)

        // An empty new list asks for no scroll.
        val newest = currentList.firstOrNull() ?: return
        // For example, previous newest id 5, new newest id 6 sent by me: toBottom. If 6 came from
        // the other user, or the previous list was empty as on the first load, there is no scroll.
        if (previousList.isNotEmpty() && previousList.first().id != newest.id && isMe(newest)) {
            listener?.toBottom()
        }
    }

    private fun isMe(message: ThreadMessage) = message.from != userId

    /**
     * Puts the bubble and the hour on the side of the sender.
     */
    private fun alignOnSender(message: ThreadMessage, bubble: View, hour: View) {
        // Gravity is only set when the views sit in a LinearLayout.
        val gravity = if (isMe(message)) Gravity.END else Gravity.START

        (bubble.layoutParams as? LinearLayout.LayoutParams)?.gravity = gravity
        (hour.layoutParams as? LinearLayout.LayoutParams)?.gravity = gravity

        // My bubbles and the other user's get different background colours.
        bubble.setBackgroundColor(ContextCompat.getColor(AumApp.context, if (isMe(message)) R.color.pink_dark else R.color.gray_dark))
    }

    /**
     * A tap shows the hour for a moment; on a draft that failed it offers to send it again.
     */
    private fun initOnClickListeners(holder: RecyclerView.ViewHolder, message: ThreadMessage, bubble: View, hour: View) {
        // The message is the one bound when the listener was set; the position is read at tap
        // time.
        bubble.setOnClickListener {
            if (message.draft && !message.loading) {
                listener?.failMessage(message)
            } else {
                // Any other tap hands the hour to the helper with the list and the row's current
                // position.
                ThreadViewHolderHelper.setMessageHourVisibility(currentList, hour, holder.bindingAdapterPosition)
            }
        }
    }

    inner class MailViewHolder(private val bind: MessageMailItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage) {
            alignOnSender(message, bind.messageBubble, bind.messageHour)

            bind.messageMail.text = message.content
            // Alpha rather than visibility keeps the hour's space, so the row height does not
            // change when it shows.
            bind.messageHour.text = TimestampHelper.getDate(message.date, R.string.timestamp_date_with_hour)
            bind.messageHour.alpha = if (message.isDateVisible) 1f else 0f

            // A draft is sending while loading; otherwise it failed and waits for a retry.
            bind.messageLoader.visibility = if (message.draft && message.loading) View.VISIBLE else View.GONE
            // A failed draft shows the failure mark, and a tap on it offers a retry.
            bind.messageFailed.visibility = if (message.draft && !message.loading) View.VISIBLE else View.GONE

            initOnClickListeners(this, message, bind.messageBubble, bind.messageHour)
        }
    }

    inner class AudioViewHolder(private val bind: MessageAudioItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage) {
            alignOnSender(message, bind.messageBubble, bind.messageHour)

            // The upload loader is passed so an audio that is still sending can show its progress.
            ThreadViewHolderHelper.bindContentAudio(bind.messageAudio, bind.audioDeleteDuration, bind.audioUploadLoader, message, audioVisibleDuration)

            bind.messageHour.text = TimestampHelper.getDate(message.date, R.string.timestamp_date_with_hour)
            bind.messageHour.alpha = if (message.isDateVisible) 1f else 0f

            initOnClickListeners(this, message, bind.messageBubble, bind.messageHour)
        }
    }

    /**
     * The holder has no bind method of its own; ThreadViewHolderHelper fills it.
     */
    class AuthRequestViewHolder(val bind: MessageAuthRequestItemBinding) : RecyclerView.ViewHolder(bind.root)

    /**
     * Its only field, the text, is set in onBindViewHolder.
     */
    class PrefaceViewHolder(val bind: MessagePrefaceItemBinding) : RecyclerView.ViewHolder(bind.root)
}
