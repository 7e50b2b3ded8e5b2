/*
 * Picks the default picture drawable: big selects the 500x500 variant, otherwise 200x200, each in
 * a dark (default) or light version.
 */
package com.zenneto.helper

import com.adopteunmec.androidmx.R

object CoilHelper {

    fun getSquarePlaceholder(big: Boolean = false, dark: Boolean = true): Int =
        if (big) {
            if (dark) R.drawable.ic_default_picture_500x500_dark
            else R.drawable.ic_default_picture_500x500_light
        } else {
            if (dark) R.drawable.ic_default_picture_200x200_dark
            else R.drawable.ic_default_picture_200x200_light
        }
}
