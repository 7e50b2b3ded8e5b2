package com.zenneto.ui.base.dialog

/**
 * Told when a dialog is closed because its activity left the foreground.
 */
interface OnDialogListener {
    fun actionOnPauseActivityDismiss()
}
