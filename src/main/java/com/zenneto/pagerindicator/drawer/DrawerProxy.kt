package com.zenneto.pagerindicator.drawer

import android.graphics.Canvas
import android.graphics.Paint
import com.zenneto.pagerindicator.option.IndicatorOptions

/**
 * Measures and draws the dots of a PagerIndicator from its options: a row of circles, the current
 * page at the checked size and color, the others at the normal ones, centered vertically.
 */
class DrawerProxy(private var mIndicatorOptions: IndicatorOptions) {

    /**
     * A single instance is reused for every measure pass.
     */
    class MeasureResult {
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
    private val mPaint = Paint().apply { isAntiAlias = true }

    private val maxWidth: Float
        get() = mIndicatorOptions.normalDotSize.coerceAtLeast(mIndicatorOptions.checkedDotSize)
    private val minWidth: Float
        get() = mIndicatorOptions.normalDotSize.coerceAtMost(mIndicatorOptions.checkedDotSize)

    fun setIndicatorOptions(indicatorOptions: IndicatorOptions) {
        mIndicatorOptions = indicatorOptions
    }

    /**
     * One dot at the larger size, the rest at the smaller, plus margins: 4 pages, sizes 8 and 6,
     * margin 4 gives 4*3 + 8 + 3*6 + 6 = 44. The height is the larger dot plus the same 6 px.
     */
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureResult {
        val gaps = (mIndicatorOptions.pageSize - 1).coerceAtLeast(0).toFloat()
        val width = (mIndicatorOptions.dotMargin * gaps + maxWidth + gaps * minWidth).toInt() + 6
        val height = maxWidth.toInt() + 6
        mMeasureResult.setMeasureResult(width, height)
        return mMeasureResult
    }

    fun onDraw(canvas: Canvas) {
        val pageSize = mIndicatorOptions.pageSize
        if (pageSize <= 1) return
        val centerY = mMeasureResult.measureHeight / 2f
        var left = 3f
        for (index in 0 until pageSize) {
            val isChecked = index == mIndicatorOptions.currentPosition
            val size = if (isChecked) mIndicatorOptions.checkedDotSize else mIndicatorOptions.normalDotSize
            mPaint.color = if (isChecked) mIndicatorOptions.checkedDotColor else mIndicatorOptions.normalDotColor
            canvas.drawCircle(left + size / 2f, centerY, size / 2f, mPaint)
            left += size + mIndicatorOptions.dotMargin
        }
    }
}
