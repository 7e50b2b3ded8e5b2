// Stand-in for the talravan extension library (com.talravan.extension), which no registry serves here: only the members this app calls.
package com.talravan.extension

import android.view.HapticFeedbackConstants
import android.view.View

object ViewExtension {
    /** A short haptic tick on view (as for a key press), when the view allows haptic feedback. */
    fun hapticFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
