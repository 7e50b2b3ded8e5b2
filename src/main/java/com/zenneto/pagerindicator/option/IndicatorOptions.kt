package com.zenneto.pagerindicator.option

import android.graphics.Color

/**
 * Look and state of the dot indicator: one dot a page, the current one drawn with the checked
 * color and size.
 */
class IndicatorOptions {
    var normalDotColor: Int = Color.parseColor("#4dafb6bd")
    var checkedDotColor: Int = Color.WHITE
    var normalDotSize: Float = 0f
    var checkedDotSize: Float = 0f
    var dotMargin: Float = 0f
    var pageSize: Int = 0
    var currentPosition: Int = 0
}
