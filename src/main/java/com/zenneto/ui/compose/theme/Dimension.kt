package com.zenneto.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing and sizes of the Compose screens, provided through LocalAppDimens (see AppTheme).
 */
data class Dimension(
    val extraSmall: Dp,
    val mediumLess: Dp,
    val medium: Dp,
    val big: Dp,
    val x2Big: Dp,
    val x3Big: Dp,
    val x4Big: Dp,
    val x6Big: Dp,
    val x8Big: Dp,
    val circlePicture: Dp,
    val separatorHeight: Dp,
    val zIndexMedium: Float
)

/**
 * Screens shorter than 675dp.
 */
val defaultDimensions = Dimension(
    extraSmall = 4.dp,
    mediumLess = 12.dp,
    medium = 16.dp,
    big = 20.dp,
    x2Big = 24.dp,
    x3Big = 32.dp,
    x4Big = 40.dp,
    x6Big = 56.dp,
    x8Big = 72.dp,
    circlePicture = 56.dp,
    separatorHeight = 1.dp,
    zIndexMedium = 5f
)

/**
 * Screens 675dp tall or more: the pictures get bigger.
 */
val h675Dimensions = defaultDimensions.copy(
    circlePicture = 64.dp
)

val LocalAppDimens = staticCompositionLocalOf { defaultDimensions }
