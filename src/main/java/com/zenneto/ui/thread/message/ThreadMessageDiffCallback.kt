package com.zenneto.ui.thread.message

import androidx.recyclerview.widget.DiffUtil
import com.zenneto.data.thread.messages.ThreadMessage

/**
 * A draft and the message it became are different items, even with the same id.
 */
class ThreadMessageDiffCallback : DiffUtil.ItemCallback<ThreadMessage>() {

    override fun areItemsTheSame(oldItem: ThreadMessage, newItem: ThreadMessage): Boolean =
        oldItem.id == newItem.id && oldItem.draft == newItem.draft && oldItem.typeMessage == newItem.typeMessage

    override fun areContentsTheSame(oldItem: ThreadMessage, newItem: ThreadMessage): Boolean =
        oldItem == newItem
}
