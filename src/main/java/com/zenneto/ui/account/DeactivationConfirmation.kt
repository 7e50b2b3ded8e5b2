package com.zenneto.ui.account

import com.zenneto.ui.base.dialog.CancelableDialog

/**
 * Runs the deactivation once the user confirmed it in the dialog.
 */
open class DeactivationConfirmation(private val apiCallAfterConfirmation: () -> Unit) : CancelableDialog.OnActionListener {
    override fun onAccepted() {
        apiCallAfterConfirmation()
    }
}
