package com.zenneto.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Colors of the Compose screens, provided through LocalAppColors (see AppTheme).
 */
data class Color(
    val white: ComposeColor,
    val whiteTranslucent30: ComposeColor,
    val whiteTranslucent50: ComposeColor,
    val grayBackground: ComposeColor,
    val grayBackground2: ComposeColor,
    val grayDark: ComposeColor,
    val translucent: ComposeColor
)

/**
 * The app keeps its dark look whatever the system theme: both palettes are the same.
 */
val darkThemeColors = Color(
    white = ComposeColor(0xFFFFFFFF),
    whiteTranslucent30 = ComposeColor(0x4DFFFFFF),
    whiteTranslucent50 = ComposeColor(0x80FFFFFF),
    grayBackground = ComposeColor(0xFF303030),
    grayBackground2 = ComposeColor(0xFF3C3C3C),
    grayDark = ComposeColor(0xFF424242),
    translucent = ComposeColor(0x00000000)
)

val lightThemeColors = darkThemeColors

val LocalAppColors = staticCompositionLocalOf { darkThemeColors }
