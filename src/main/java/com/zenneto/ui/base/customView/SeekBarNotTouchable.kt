/*
 * Shows progress with seek bar styling but ignores touches. onTouchEvent returns false without
 * calling super, so the thumb never moves and the touch goes back to the parent.
 */
package com.zenneto.ui.base.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar used as a progress display: touches never move it.
 */
class SeekBarNotTouchable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
