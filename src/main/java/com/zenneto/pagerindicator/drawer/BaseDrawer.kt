/*
 * Base for dot drawers. onMeasure derives the widest and narrowest dot size from the options and
 * stores them for measureWidth and the subclass's measureHeight. It then reports both results
 * through one reused MeasureResult.
 */
package com.zenneto.pagerindicator.drawer

import android.graphics.Paint
import com.zenneto.pagerindicator.option.IndicatorOptions

abstract class BaseDrawer(internal var mIndicatorOptions: IndicatorOptions) : IDrawer {
    internal var mPaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    inner class MeasureResult {
        var measureWidth: Int = 0
            private set
        var measureHeight: Int = 0
            private set

        internal fun setMeasureResult(width: Int, height: Int) {
            measureWidth = width
            measureHeight = height
        }
    }

    private val mMeasureResult = MeasureResult()
    internal var maxWidth: Float = 0.toFloat()
    private var minWidth: Float = 0.toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureResult {
        // These are set before measuring because both measure functions read them; the measure
        // specs themselves are not consulted here.
        maxWidth = mIndicatorOptions.normalDotSize.coerceAtLeast(mIndicatorOptions.checkedDotSize)
        minWidth = mIndicatorOptions.normalDotSize.coerceAtMost(mIndicatorOptions.checkedDotSize)

        mMeasureResult.setMeasureResult(measureWidth(), measureHeight())
        return mMeasureResult
    }

    abstract fun measureHeight(): Int

    fun measureWidth(): Int {
        val gaps = (mIndicatorOptions.pageSize - 1).toFloat()
        // Allows one widest dot, the other dots at the narrower size, one margin per gap, plus 6.
        // For example, pageSize 3, margin 4 and dot sizes 8 and 12 give 8 + 12 + 16 + 6 = 42.
        return (mIndicatorOptions.dotMargin * gaps + maxWidth + gaps * minWidth).toInt() + 6
    }
}
