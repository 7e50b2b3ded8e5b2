/*
 * Shows the four thread filters as rows in a dialog. initOnClickListeners pairs each row with its
 * ThreadListFilter; a click dismisses the dialog and then passes that filter to the listener.
 * onCreateView inflates the binding, wires the clicks, removes the title, sets a translucent
 * window background and checks the box that matches the filter given to the constructor.
 */
package com.zenneto.ui.thread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.data.thread.Thread.Companion.ThreadListFilter
import com.zenneto.databinding.ThreadListFilterDialogBinding
import com.zenneto.ui.base.dialog.BaseDialog

/**
 * Choice of the thread list filter; the current one is checked. Building it shows it.
 */
class ThreadListFilterDialog(
    activity: FragmentActivity,
    private val filter: ThreadListFilter,
    private val listener: OnActionListener
) : BaseDialog(activity) {

    /**
     * Assigned only in onCreateView, and initOnClickListeners reads it, so the listeners can only
     * be wired after the inflation.
     */
    lateinit var bind: ThreadListFilterDialogBinding

    fun interface OnActionListener {
        fun changeThreadsFilter(filter: ThreadListFilter)
    }

    /**
     * A row that is left out of this map never reacts to clicks.
     */
    private fun initOnClickListeners() {
        mapOf(
            bind.threadListFilterAll to ThreadListFilter.ALL,
            bind.threadListFilterUnread to ThreadListFilter.NEW,
            bind.threadListFilterRead to ThreadListFilter.READ,
            bind.threadListFilterReplied to ThreadListFilter.REPLIED
        ).forEach { (view, threadListFilter) ->
            view.setOnClickListener {
                // Closed before the choice is reported, so the list never reloads under the dialog.
                dismissAllowingStateLoss()
                listener.changeThreadsFilter(threadListFilter)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ThreadListFilterDialogBinding.inflate(inflater, container, false)

        initOnClickListeners()

        // When dialog is null, the safe calls skip both window settings.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)

        // Each check is set from the current filter, so the boxes of the other filters are
        // cleared. A filter other than these four leaves every box unchecked.
        bind.threadListFilterAllCheck.isChecked = filter == ThreadListFilter.ALL
        bind.threadListFilterUnreadCheck.isChecked = filter == ThreadListFilter.NEW
        bind.threadListFilterReadCheck.isChecked = filter == ThreadListFilter.READ
        bind.threadListFilterRepliedCheck.isChecked = filter == ThreadListFilter.REPLIED

        return bind.root
    }
}
