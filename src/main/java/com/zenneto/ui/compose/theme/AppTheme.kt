/*
 * Exposes the theme's colors, dimensions and fonts by reading composition locals, so these getters
 * work only inside a composition.
 */
package com.zenneto.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val color: Color
        @Composable
        get() = LocalAppColors.current

    val dimen: Dimension
        @Composable
        get() = LocalAppDimens.current

    val font: Font
        @Composable
        @ReadOnlyComposable
        get() = LocalAppFonts.current
}
