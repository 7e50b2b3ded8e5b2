/*
 * The view is built in onCreateView, which wires both buttons, drops the title and gives the
 * window a translucent background. Accepting checks the field, closes the keyboard, dismisses the
 * dialog and only then calls the listener.
 */
package com.zenneto.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.AccountDeletionDialogBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.ui.base.dialog.BaseDialog

/**
 * Asks for the account password before deleting the account. Accepting hands the typed password
 * to the listener, which sends it with the deletion request; an empty field accepts nothing.
 */
class AccountDeletionDialog(
    context: FragmentActivity,
    private val listener: OnActionListener
) : BaseDialog(context) {

    /**
     * The click listeners read this field, so they are wired only after inflation.
     */
    lateinit var bind: AccountDeletionDialogBinding

    fun interface OnActionListener {
        fun onAccepted(password: String)
    }

    private fun initOnClickListeners() {
        bind.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        bind.acceptButton.setOnClickListener {
            // A null Editable becomes an empty string, so it fails the same check.
            val password = bind.password.text?.toString().orEmpty()
            if (password.isEmpty()) {
                // The dialog stays open with the error on the field so the user can try again.
                bind.passwordCase.error = getString(R.string.prompt_password)
                return@setOnClickListener
            }
            KeyboardHelper.closeKeyboard(bind.password)
            dismissAllowingStateLoss()
            // The dialog is already dismissed when the listener runs.
            listener.onAccepted(password)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = AccountDeletionDialogBinding.inflate(inflater, container, false)
        initOnClickListeners()

        // dialog may be null here, in which case these window calls do nothing.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        bind.cancelButton.setText(R.string.dialog_cancel)
        bind.acceptButton.setText(R.string.dialog_confirm)

        return bind.root
    }
}
