/*
 * Renders special thread messages from AsyncListDiffer's current list, each as a mail, gif or
 * audio row. getItemViewType packs the message's preface flag and its message type from
 * ThreadViewHolderHelper into one number. onCreateViewHolder and onBindViewHolder both decode that
 * number with Ad_ThreadMessage.getTypeMessage, so they pick the same holder class. Every holder
 * fills the shared header, hides the own-message separator part and hands content and hour to
 * ThreadViewHolderHelper. It then wires clicks that toggle the hour, using the row's adapter
 * position as read at click time.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.realmAum.thread.ThreadMessage
import com.zenneto.databinding.BlocMessageSeparatorBinding
import com.zenneto.databinding.ItemMessageSpecialAudioBinding
import com.zenneto.databinding.ItemMessageSpecialGifBinding
import com.zenneto.databinding.ItemMessageSpecialMailBinding
import com.zenneto.extension.StringExtension
import com.zenneto.ui.adapter.Ad_Base
import com.zenneto.ui.adapter.helper.ThreadViewHolderHelper

/**
 * audioVisibleDuration is only forwarded to ThreadViewHolderHelper.bindContentAudio when audio
 * rows bind.
 */
class Ad_ThreadMessageSpecial(val audioVisibleDuration: Long) : Ad_Base<ThreadMessage>() {

    /**
     * Rows match by id and count as unchanged when equal by equals, so only edited messages
     * rebind.
     */
    val diffCallback = object : DiffUtil.ItemCallback<ThreadMessage>() {
        override fun areItemsTheSame(old: ThreadMessage, new: ThreadMessage) =
            old.id == new.id

        override fun areContentsTheSame(old: ThreadMessage, new: ThreadMessage) =
            old == new
    }

    override val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Example: a preface message whose helper type is 4 gives 1 * 10 + 4 = 14, and the same type
     * without preface gives 24; position must be a valid index in differ.currentList.
     */
    override fun getItemViewType(position: Int) =
        // multiplies by 10 because the last digit represents the message type
        (if (differ.currentList[position].preface) 1 else 2) * 10 +
                ThreadViewHolderHelper.getMessageType(differ.currentList, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A decoded type of 3 inflates the gif layout and 4 the audio layout; any other value,
        // unknown ones included, falls back to the mail layout.
        return when (Ad_ThreadMessage.getTypeMessage(viewType)) {
            3 -> {
                val bind = ItemMessageSpecialGifBinding.inflate(inflater, parent, false)
                MessageSpecialGifViewHolder(bind)
            }
            4 -> {
                val bind = ItemMessageSpecialAudioBinding.inflate(inflater, parent, false)
                MessageSpecialAudioViewHolder(bind)
            }
            else -> {
                val bind = ItemMessageSpecialMailBinding.inflate(inflater, parent, false)
                MessageSpecialMailViewHolder(bind)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // This mapping must stay identical to the one in onCreateViewHolder, since each branch
        // casts the holder and a mismatch would throw ClassCastException.
        when (Ad_ThreadMessage.getTypeMessage(getItemViewType(position))) {
            3 -> {
                (holder as MessageSpecialGifViewHolder).bind(item, position)
            }
            4 -> {
                (holder as MessageSpecialAudioViewHolder).bind(item, position)
            }
            else -> {
                (holder as MessageSpecialMailViewHolder).bind(item, position)
            }
        }
    }

    inner class MessageSpecialMailViewHolder(private val bind: ItemMessageSpecialMailBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage, position: Int) {
            // itemViewType is the type this holder was created for, so the preface title shows
            // only when getTypeView of it returns 1.
            bindPreface(bind.messageHeader.messagePrefaceTitle, Ad_ThreadMessage.getTypeView(itemViewType))
            bindDate(bind.messageHeader.messageHeaderDate, message)
            bindSeparator(bind.messageSeparator)

            ThreadViewHolderHelper.bindContentMail(bind.messageMail, message.content)
            ThreadViewHolderHelper.bindHour(bind.messageHour, message)

            initOnClickListeners(bind.root, bind.messageMail, bind.messageHour, position)
        }
    }

    inner class MessageSpecialGifViewHolder(private val bind: ItemMessageSpecialGifBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage, position: Int) {
            bindPreface(bind.messageHeader.messagePrefaceTitle, Ad_ThreadMessage.getTypeView(itemViewType))
            bindDate(bind.messageHeader.messageHeaderDate, message)
            bindSeparator(bind.messageSeparator)

            ThreadViewHolderHelper.bindContentGif(bind.messageGif, message.content)
            ThreadViewHolderHelper.bindHour(bind.messageHour, message)

            initOnClickListeners(bind.root, null, bind.messageHour, position)
        }
    }

    inner class MessageSpecialAudioViewHolder(private val bind: ItemMessageSpecialAudioBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind(message: ThreadMessage, position: Int) {
            bindPreface(bind.messageHeader.messagePrefaceTitle, Ad_ThreadMessage.getTypeView(itemViewType))
            bindDate(bind.messageHeader.messageHeaderDate, message)
            bindSeparator(bind.messageSeparator)

            ThreadViewHolderHelper.bindContentAudio(bind.messageAudio, bind.audioDeleteDuration, null, message, audioVisibleDuration)
            ThreadViewHolderHelper.bindHour(bind.messageHour, message)

            initOnClickListeners(bind.root, null, bind.messageHour, position)
        }
    }

    /*************************************
     * PRIVATE METHODS
     *************************************/
    private fun bindPreface(view: TextView, typeView: Int) {
        view.visibility = if (typeView == 1) View.VISIBLE else View.GONE
    }

    private fun bindDate(view: TextView, message: ThreadMessage) {
        // A null headerDate leaves the text null. Otherwise the date is split on single spaces and
        // each word goes through StringExtension.capitalize, with a null result turned into an
        // empty word. Words are rejoined with one space each, so doubled spaces survive as empty
        // words.
        view.text = message.headerDate?.split(' ')?.joinToString(" ") { StringExtension.capitalize(it) ?: "" }
    }

    private fun bindSeparator(binding: BlocMessageSeparatorBinding) {
        // Only the messageSeparatorMe part is hidden, on every bind; this code leaves the other
        // parts of the separator block as it finds them.
        binding.messageSeparatorMe.visibility = View.GONE
    }

    /**
     * The row position and the list are both read at click time. Gif and audio rows
     * pass no messageMail, so only their root reacts to clicks.
     */
    private fun initOnClickListeners(root: View, messageMail: View?, messageHour: View, position: Int) {
        root.setOnClickListener {
            // The adapter position read at click time stays correct after AsyncListDiffer moves
            // rows without rebinding this holder; NO_POSITION, as for a detached row, makes the
            // click do nothing.
            val current = currentPosition(root)
            if (current != RecyclerView.NO_POSITION) {
                ThreadViewHolderHelper.setMessageHourVisibility(differ.currentList, messageHour, current)
            }
        }

        // Mail rows repeat the root's handler on messageMail, so taps on the mail content also
        // toggle the hour.
        messageMail?.setOnClickListener {
            val current = currentPosition(root)
            if (current != RecyclerView.NO_POSITION) {
                ThreadViewHolderHelper.setMessageHourVisibility(differ.currentList, messageHour, current)
            }
        }
    }

    /**
     * Returns NO_POSITION when root is not currently a direct child of a RecyclerView; otherwise
     * it returns what getChildAdapterPosition reports, which is also NO_POSITION for a removed or
     * pending row.
     */
    private fun currentPosition(root: View): Int =
        (root.parent as? RecyclerView)?.getChildAdapterPosition(root) ?: RecyclerView.NO_POSITION
}
