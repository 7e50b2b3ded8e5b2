/*
 * Returns the larger of two floats. On a tie, yFloat is returned.
 */
package com.zenneto.helper

object MathHelper {

    fun getMaxFloat(xFloat: Float, yFloat: Float): Float = if (xFloat > yFloat) xFloat else yFloat
}
