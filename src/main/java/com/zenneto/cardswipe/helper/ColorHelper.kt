/*
 * Inserts a two-digit hex alpha after every '#' in a colour string; a null colour returns null.
 */
package com.zenneto.cardswipe.helper

import kotlin.math.roundToLong

object ColorHelper {
    fun getColorWithAlpha(originalColor: String?, alpha: Float): String? {
        // Alpha 0.5 gives 127.5, rounded to 128, hex "80"; alpha 0.02 gives 5, padded to "05".
        val wantedAlpha = java.lang.Long.toHexString((alpha * 255).roundToLong())
        val alphaColorString = if (wantedAlpha.length == 1) "0$wantedAlpha" else wantedAlpha
        return originalColor?.replace("#", "#$alphaColorString")
    }
}
