/*
 * Builds the dialog from its layout binding, wires its button to dismiss and then run onOk, and
 * fills in the title and message. Back or a touch outside also closes it, and in that case onOk is
 * not run.
 */
package com.zenneto.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.OkDialogBinding

/**
 * Information dialog with a single button. Without a title only the message is shown. onOk runs
 * after the dialog closes from its button.
 */
class OkDialog(
    activity: FragmentActivity,
    private val title: String? = null,
    private val message: String?,
    private val onOk: (() -> Unit)? = null
) : BaseDialog(activity) {

    lateinit var bind: OkDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = OkDialogBinding.inflate(inflater, container, false)

        bind.ok.setOnClickListener {
            dismissAllowingStateLoss()
            onOk?.invoke()
        }

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        bind.title.text = title
        // An empty title is hidden just like a null one, so the message is left on its own.
        bind.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        bind.text.text = message

        return bind.root
    }
}
