package com.zenneto.helper

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.zenneto.AumApp

object KeyboardHelper {

    private val inputMethodManager: InputMethodManager
        get() = AumApp.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Hides the screen keyboard and takes the focus away from the given fields. Null views are
     * skipped.
     */
    fun closeKeyboard(vararg views: View?) {
        views.filterNotNull().forEach { view ->
            view.clearFocus()
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Focuses editText and shows the keyboard for it. This runs once the field is attached, so it
     * may be called while the screen or dialog is still being built.
     */
    fun openKeyboard(activity: Activity?, editText: EditText) {
        if (activity?.isFinishing == true) return
        editText.post {
            editText.requestFocus()
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Hides the keyboard whichever view holds the focus.
     */
    fun forceHideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        activity.currentFocus?.clearFocus()
    }

    /**
     * The same measure as BaseActivity.keyboardEvent: more than 500 px of the window hidden means
     * the keyboard is open.
     */
    fun isKeyboardOpen(activity: Activity): Boolean {
        val rootView = activity.window.decorView.rootView
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        return rootView.height - (r.bottom - r.top) > 500
    }
}
