/*
 * Provides two EditText helpers. The first runs a callback and closes the keyboard on the IME Done
 * action. The second lets the field keep its touch gestures once the enclosing NestedScrollView
 * can scroll no further down.
 */
package com.zenneto.extension

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.zenneto.helper.KeyboardHelper

fun EditText.onEditorAction(editTextOnEditorAction: ((TextView) -> Unit)?) {
    // A null callback sets no listener, so any existing editor listener stays in place.
    if (editTextOnEditorAction != null)
        this.apply {
            setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        editTextOnEditorAction.invoke(v)
                        KeyboardHelper.closeKeyboard(v)
                        true
                    }
                    else -> false
                }

            }
        }
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.enhancedScrollBehaviourOnScrollView(scrollView: NestedScrollView) {
    this.setOnTouchListener { v, event ->
        if (!scrollView.canScrollVertically(1)) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_SCROLL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
        }
        // Returning false lets the EditText handle the touch itself.
        false
    }
}
