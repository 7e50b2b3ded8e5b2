/*
 * Tells ListAdapter which rows are the same thread, matched by id, and whether that thread's data
 * changed.
 */
package com.zenneto.uimvvm.thread

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<ThreadViewModel>() {
    override fun areItemsTheSame(old: ThreadViewModel, model: ThreadViewModel): Boolean {
        return old.thread.id == model.thread.id
    }

    override fun areContentsTheSame(old: ThreadViewModel, model: ThreadViewModel): Boolean {
        // Relies on the thread type's own equals.
        return old.thread == model.thread
    }
}
