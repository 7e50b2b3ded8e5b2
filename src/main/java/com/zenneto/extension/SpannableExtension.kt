/*
 * Applies text-styling spans to a Spannable: bolding every occurrence of a substring, or laying
 * one span over the whole text. The font and color helpers build their span and pass it to
 * setSpanOnAll, and setBoldStringOn lets callers pass the Spannable as an ordinary argument.
 */
package com.zenneto.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.zenneto.AumApp
import com.zenneto.util.CustomTypefaceSpan

object SpannableExtension {

    fun Spannable.setBoldString(boldString: String) {
        var startIndex : Int? = 0
        // The contains check means the first indexOf cannot return -1. Each pass bolds the match
        // found from startIndex, then searches again from startIndex + 1. For example, bolding "a"
        // in "a-a" spans 0..1, then 2..3, and then stops.
        if (this.contains(boldString)) {
            while (startIndex != null) {
                val index = this.indexOf(boldString, startIndex, false)
                this.setSpan(StyleSpan(Typeface.BOLD), index, index + boldString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val nextIndex = this.indexOf(boldString, startIndex + 1, false)
                startIndex = if (nextIndex == -1) null else nextIndex
            }
        }
    }

    fun Spannable.setSpanOnAll(spanStyle: Any) {
        // The span covers 0 to length, and the exclusive flags keep text inserted at either edge
        // from taking the style.
        this.setSpan(spanStyle, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun Spannable.setFont(@FontRes font: Int) {
        // When getFont yields null, no span is added and the text keeps its current font.
        ResourcesCompat.getFont(AumApp.context, font)?.let { typeface ->
            setSpanOnAll(CustomTypefaceSpan("", typeface))
        }
    }

    fun Spannable.setTextColor(@ColorRes color: Int) {
        setSpanOnAll(ForegroundColorSpan(ResourceExtension.getColor(color)))
    }

    /**
     * The extension above also compiles to setBoldString(Spannable, String), so this overload
     * needs its own JVM name to avoid a signature clash.
     */
    @JvmName("setBoldStringOn")
    fun setBoldString(spannable: Spannable, boldString: String) = spannable.setBoldString(boldString)
}
