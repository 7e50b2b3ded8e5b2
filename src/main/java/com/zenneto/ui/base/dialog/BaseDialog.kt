package com.zenneto.ui.base.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's dialogs. Building a dialog shows it over the given activity, so callers never
 * call show themselves. Every BaseDialog is closed when its activity pauses (BaseActivity.onPause),
 * which is why none of them is ever restored with the activity state.
 */
abstract class BaseDialog(activity: FragmentActivity) : DialogFragment() {

    /**
     * Told when the dialog is closed by the activity pause.
     */
    var mDialogListener: OnDialogListener? = null

    init {
        // A transaction after onSaveInstanceState would throw, so a dialog asked for once the
        // activity has saved its state is simply not shown.
        val fragmentManager = activity.supportFragmentManager
        if (!fragmentManager.isStateSaved) {
            show(fragmentManager, javaClass.simpleName)
        }
    }

    fun dismissOnPauseActivity() {
        mDialogListener?.actionOnPauseActivityDismiss()
        dismissAllowingStateLoss()
    }
}
