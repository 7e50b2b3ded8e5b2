// Stand-in for the talravan extension library (com.talravan.extension), which no registry serves here: only the members this app calls.
package com.talravan.extension

import android.content.res.Resources
import kotlin.math.roundToInt

object IntExtension {
    /** This many density-independent pixels in pixels, at the device's screen density. */
    fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
}
