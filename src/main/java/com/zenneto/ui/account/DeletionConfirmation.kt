package com.zenneto.ui.account

/**
 * Runs the deletion, with the password typed in the deletion dialog, once the user confirmed it.
 */
open class DeletionConfirmation(private val apiCallAfterConfirmation: (String) -> Unit) : AccountDeletionDialog.OnActionListener {
    override fun onAccepted(password: String) {
        apiCallAfterConfirmation(password)
    }
}
