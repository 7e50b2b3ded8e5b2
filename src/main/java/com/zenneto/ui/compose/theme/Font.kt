package com.zenneto.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.adopteunmec.androidmx.R
import androidx.compose.ui.text.font.Font as ComposeFont

/**
 * Text sizes, letter spacings and styles of the Compose screens, provided through LocalAppFonts.
 * The serif styles use the bundled italic serif face; the titles use the bundled sans-serif one.
 */
data class Font(
    val textMinus: TextUnit = 12.sp,
    val textSmall: TextUnit = 14.sp,
    val textLarge: TextUnit = 18.sp,
    val textTitle: TextUnit = 22.sp,
    val interlettersExtraSmall: TextUnit = 0.02.em,
    val interlettersBig: TextUnit = 0.1.em,
    val bembo: TextStyle = TextStyle(fontFamily = FontFamily.Serif),
    val bemboItalic: TextStyle = TextStyle(
        fontFamily = FontFamily(ComposeFont(R.font.times_new_roman_italic, style = FontStyle.Italic)),
        fontStyle = FontStyle.Italic
    ),
    val novocentoDemiBold: TextStyle = TextStyle(
        fontFamily = FontFamily(ComposeFont(R.font.neuehaasunica, weight = FontWeight.SemiBold)),
        fontWeight = FontWeight.SemiBold
    )
)

val LocalAppFonts = staticCompositionLocalOf { Font() }
