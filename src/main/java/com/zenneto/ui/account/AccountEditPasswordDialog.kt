/*
 * Shows a dialog with a title, a subtitle and two password fields, and hands both entered strings
 * to a listener when the accept button is pressed. onCreateView inflates the binding, wires the
 * buttons, sets up the window and opens the keyboard on the first field. initOnClickListeners
 * reads bind, so it can only run after onCreateView has assigned it.
 */
package com.zenneto.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.AccountEditPasswordDialogBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.dialog.BaseDialog

class AccountEditPasswordDialog(
    private val activity: LoggedActivity,
    val title: String,
    val subTitle: String,
    var listener: OnActionListener
) : BaseDialog(activity) {
    lateinit var bind: AccountEditPasswordDialogBinding

    fun interface OnActionListener {
        fun onResult(oldPassword: String, newPassword: String)
    }

    private fun initOnClickListeners() {
        bind.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        bind.acceptButton.setOnClickListener {
            // The dialog is dismissed before the listener is called, so the callback runs while
            // the dialog is already closing and cannot read the fields through it afterwards.
            dismissAllowingStateLoss()
            listener.onResult(bind.password.text.toString(), bind.passwordConfirm.text.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = AccountEditPasswordDialogBinding.inflate(inflater, container, false)

        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true
        bind.title.text = title
        bind.subtitle.text = subTitle

        KeyboardHelper.openKeyboard(activity, bind.password)

        return bind.root
    }
}
