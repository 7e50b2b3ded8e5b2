/*
 * Restyles the button whenever its drawable state changes, so changing isEnabled swaps the
 * background and the text color without any further call.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.adopteunmec.androidmx.R
import com.zenneto.extension.ResourceExtension

/**
 * Text button styled by its enabled state: turquoise when enabled, outlined when disabled.
 */
class StateButtonCustom(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    init { init() }
    private fun init() {
        // Only the text present at construction is lowercased; text set later keeps its case.
        text = text.toString().lowercase()
        setStyleByState()
    }

    /**
     * Runs on every state change (pressed, focused, enabled), so the background and text color are
     * set again each time, not only when isEnabled changes.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        setStyleByState()
    }

    fun setStyleByState() {
        background = when (isEnabled) {
            true -> ResourceExtension.getDrawable(R.drawable.ripple_button_rounded_turquoise)
            false -> ResourceExtension.getDrawable(R.drawable.ripple_button_rounded_stroke_white_translucent50)
        }
        setTextColor(when (isEnabled) {
            true -> ResourceExtension.getColor(R.color.gray_dark)
            false -> ResourceExtension.getColor(R.color.white)
        })
    }
}
