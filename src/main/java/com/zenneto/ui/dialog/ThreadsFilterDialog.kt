/*
 * Shows a filter chooser for message threads as soon as it is constructed, with the row for the
 * current filter checked. Tapping any of the four rows dismisses the dialog and then reports the
 * chosen ThreadsFilter to the listener; the view is inflated in onCreateView, which must happen
 * before click listeners are wired.
 */
package com.zenneto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.datamvvm.thread.Thread.Companion.ThreadsFilter
import com.zenneto.databinding.ThreadsFilterDialogBinding
import com.zenneto.ui.activity.main.Ac_Logged

class ThreadsFilterDialog(
    val activity : Ac_Logged,
    val listener: OnActionListener,
    val filter : ThreadsFilter?
) : BaseDialog(){

    /**
     * Assigned only in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind : ThreadsFilterDialogBinding

    init { show(activity, this) }

    interface OnActionListener{
        fun changeThreadsFilter(threadsFilter: ThreadsFilter?)
    }

    /**
     * Reads bind, so it must run after the binding is inflated.
     */
    fun initOnClickListeners() {
        bind.threadsFilterAll.setOnClickListener {
            // Dismissal comes before the callback, so the listener acts with the dialog already
            // closing.
            dismissAllowingStateLoss()
            listener.changeThreadsFilter(ThreadsFilter.ALL)
        }

        bind.threadsFilterUnread.setOnClickListener {
            dismissAllowingStateLoss()
            listener.changeThreadsFilter(ThreadsFilter.NEW)
        }

        bind.threadsFilterRead.setOnClickListener {
            dismissAllowingStateLoss()
            listener.changeThreadsFilter(ThreadsFilter.READ)
        }

        bind.threadsFilterReplied.setOnClickListener {
            dismissAllowingStateLoss()
            listener.changeThreadsFilter(ThreadsFilter.REPLIED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = ThreadsFilterDialogBinding.inflate(inflater, container, false)

        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)

        // A null filter falls to else, so ALL is checked, the same as ThreadsFilter.ALL.
        when (filter) {
            ThreadsFilter.ALL -> bind.threadsFilterAllCheck.isChecked = true
            ThreadsFilter.NEW -> bind.threadsFilterUnreadCheck.isChecked = true
            ThreadsFilter.READ -> bind.threadsFilterReadCheck.isChecked = true
            ThreadsFilter.REPLIED -> bind.threadsFilterRepliedCheck.isChecked = true
            else -> bind.threadsFilterAllCheck.isChecked = true
        }
        return bind.root
    }
}
