/*
 * Caps a badge count for display: 31 or more shows "+30".
 */
package com.zenneto.helper

object BadgeHelper {

    fun getCount(count: Int): String =
        if (count > 30) "+30" else "$count"
}
