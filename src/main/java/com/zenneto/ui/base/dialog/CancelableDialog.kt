/*
 * Asks the user to confirm an action, with a caller-given message. Construction through BaseDialog
 * shows the dialog. onCreateView inflates the binding, wires the cancel and accept buttons, and
 * fills the message and labels, where the cancel label is always the fixed dialog_cancel string.
 */
package com.zenneto.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.CancelableDialogBinding

/**
 * Asks the user to confirm an action. The listener hears only the accept button; cancel just
 * closes the dialog. A null acceptText keeps the layout's label.
 */
class CancelableDialog(
    context: FragmentActivity,
    private val listener: OnActionListener,
    private val title: String?,
    private val acceptText: String? = null
) : BaseDialog(context) {

    /**
     * Assigned in onCreateView before initOnClickListeners reads it.
     */
    lateinit var bind: CancelableDialogBinding

    /**
     * Because this is a fun interface, a caller can pass a lambda, such as
     * CancelableDialog(activity, { delete() }, title).
     */
    fun interface OnActionListener {
        fun onAccepted()
    }

    private fun initOnClickListeners() {
        bind.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        // The dialog is closed before onAccepted runs, so the listener acts with the dialog
        // already going away.
        bind.acceptButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener.onAccepted()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = CancelableDialogBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        // A null title leaves the message text empty.
        bind.explainationText.text = title
        bind.cancelButton.setText(R.string.dialog_cancel)
        acceptText?.let { bind.acceptButton.text = it }

        return bind.root
    }
}
