/*
 * Shows the messages of a special thread with a ListAdapter, diffed by ThreadMessageDiffCallback.
 * getItemViewType sends the preface to its own layout and the oldest text message to a first robot
 * layout. onCreateViewHolder maps 2 to mail, 4 to audio and anything else to the other robot
 * layout. Every row carries a date header: mail and audio hide its preface title, and robot rows
 * hide tome and chapter. There is no listener; a tap on a mail or audio row only shows its hour.
 */
package com.zenneto.ui.thread.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.adopteunmec.androidmx.R
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.databinding.MessageAudioSpecialItemBinding
import com.zenneto.databinding.MessageHeaderBlocBinding
import com.zenneto.databinding.MessageMailSpecialItemBinding
import com.zenneto.databinding.MessagePrefaceItemBinding
import com.zenneto.databinding.MessageRobotFirstItemBinding
import com.zenneto.databinding.MessageRobotOtherItemBinding
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.thread.ThreadViewHolderHelper

/**
 * Messages of a special thread (written by the site, never answered): each one under a header
 * with its date, newest first.
 */
class ThreadMessageSpecialAdapter(
    private val audioVisibleDuration: Long
) : ListAdapter<ThreadMessage, RecyclerView.ViewHolder>(ThreadMessageDiffCallback()) {

    companion object {
        // Past the message types of ThreadViewHolderHelper.getMessageType (1 text, 2 mail, 4 audio)
        private const val TYPE_PREFACE = 11
        private const val TYPE_ROBOT_FIRST = 12
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        // The helper's type is worked out for every position, the preface included, before the
        // checks below.
        val type = ThreadViewHolderHelper.getMessageType(currentList, position)

        return when {
            // The preface check comes first, whatever type the helper returned.
            message.typeMessage == "preface" -> TYPE_PREFACE
            // The oldest robot message opens the thread with its own layout.
            type == 1 && isOldestMessage(position) -> TYPE_ROBOT_FIRST
            else -> type
        }
    }

    /**
     * The oldest entry, the preface aside (it always closes the list).
     */
    private fun isOldestMessage(position: Int): Boolean {
        // For example, [m0, m1, m2, preface] gives 2, so m2 is the oldest. A list holding only a
        // preface gives -1, which matches no position.
        val lastIndex = currentList.indexOfLast { it.typeMessage != "preface" }
        return position == lastIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_PREFACE -> PrefaceViewHolder(MessagePrefaceItemBinding.inflate(inflater, parent, false))
            TYPE_ROBOT_FIRST -> RobotFirstViewHolder(MessageRobotFirstItemBinding.inflate(inflater, parent, false))
            // A text message other than the oldest, or any unknown type, falls to the other robot
            // layout.
            2 -> MailViewHolder(MessageMailSpecialItemBinding.inflate(inflater, parent, false))
            4 -> AudioViewHolder(MessageAudioSpecialItemBinding.inflate(inflater, parent, false))
            else -> RobotOtherViewHolder(MessageRobotOtherItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)

        when (holder) {
            is PrefaceViewHolder -> holder.bind.messagePrefaceText.text = message.content
            is RobotFirstViewHolder -> holder.bind(message)
            is RobotOtherViewHolder -> holder.bind(message)
            is MailViewHolder -> holder.bind(message)
            is AudioViewHolder -> holder.bind(message)
        }
    }

    /*************************************
     * PRIVATE METHODS
     *************************************/

    private fun bindDate(view: TextView, message: ThreadMessage) {
        // The header shows the date format; bindHour uses the hour format.
        view.text = TimestampHelper.getDate(message.date, R.string.timestamp_date_format)
    }

    private fun bindHeader(header: MessageHeaderBlocBinding, message: ThreadMessage) {
        // Robot messages carry no tome or chapter: only the date is shown.
        header.messageHeaderTome.visibility = View.GONE
        header.messageHeaderChapter.visibility = View.GONE
        bindDate(header.messageHeaderDate, message)
    }

    /**
     * Alpha keeps the hour's space whether it is shown or not.
     */
    private fun bindHour(view: TextView, message: ThreadMessage) {
        view.text = TimestampHelper.getDate(message.date, R.string.timestamp_hour_format)
        view.alpha = if (message.isDateVisible) 1f else 0f
    }

    /**
     * A tap anywhere on the row shows the hour for a moment.
     */
    private fun initOnClickListeners(holder: RecyclerView.ViewHolder, root: View, messageHour: View) {
        root.setOnClickListener {
            ThreadViewHolderHelper.setMessageHourVisibility(currentList, messageHour, holder.bindingAdapterPosition)
        }
    }

    inner class MailViewHolder(private val bind: MessageMailSpecialItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage) {
            // Mail and audio headers hide the preface title and show only the date.
            bind.messageHeader.messagePrefaceTitle.visibility = View.GONE
            bindDate(bind.messageHeader.messageHeaderDate, message)

            bind.messageMail.text = message.content
            bindHour(bind.messageHour, message)

            initOnClickListeners(this, bind.root, bind.messageHour)
        }
    }

    inner class AudioViewHolder(private val bind: MessageAudioSpecialItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage) {
            bind.messageHeader.messagePrefaceTitle.visibility = View.GONE
            bindDate(bind.messageHeader.messageHeaderDate, message)

            // No upload loader is passed: a special thread shows no sending progress.
            ThreadViewHolderHelper.bindContentAudio(bind.messageAudio, bind.audioDeleteDuration, null, message, audioVisibleDuration)
            bindHour(bind.messageHour, message)

            initOnClickListeners(this, bind.root, bind.messageHour)
        }
    }

    inner class RobotFirstViewHolder(private val bind: MessageRobotFirstItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage) {
            bindHeader(bind.messageHeader, message)
            bind.messageRobotText.text = message.content
        }
    }

    inner class RobotOtherViewHolder(private val bind: MessageRobotOtherItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage) {
            bindHeader(bind.messageHeader, message)
            // The robot row writes the hour into its own date view, next to the header date.
            bind.messageDate.messageDate.text = TimestampHelper.getDate(message.date, R.string.timestamp_hour_format)

            // The text is bound by the layout from the message.
            bind.setThreadMessage(message)
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // show its previous message for a moment.
            bind.executePendingBindings()
        }
    }

    /**
     * Its only field, the preface text, is set in onBindViewHolder.
     */
    class PrefaceViewHolder(val bind: MessagePrefaceItemBinding) : RecyclerView.ViewHolder(bind.root)
}
