package com.zenneto.helper

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp

/**
 * Font helper to use font in external package.
 */

object FontHelper {

    /**
     * Allows to set italic font to external package view.
     *
     * @param view View to set italic font.
     */
    fun setFontItalic(view: TextView?) {
                view?.let {
                    // A null view does nothing. If getFont returns null, Typeface.create uses the
                    // default family, still italic.
                    it.typeface = Typeface.create(ResourcesCompat.getFont(AumApp.context, R.font.times_new_roman_italic), Typeface.ITALIC)
                }
    }

}
