/*
 * Builds the app theme: AppTheme picks a dimension set from screen height and a palette from the
 * dark flag, then provides dimensions, colors and font as composition locals around MaterialTheme
 * and the caller's content.
 */
package com.zenneto.compose.theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val dimension = getDimensions(LocalConfiguration.current)
    val colors = if (darkTheme) darkThemeColors else lightThemeColors

    ProvideDimension(dimension) {
        ProvideColor(colors) {
            ProvideFont(AppTheme.font) {
                MaterialTheme(
                    content = content
                )
            }
        }
    }
}

@Composable
fun ProvideColor(color: Color, content: @Composable () -> Unit) {
    // Keyed on color, so switching between light and dark palettes replaces the provided value.
    val colorPalette = remember(color) { color }

    CompositionLocalProvider(
        LocalAppColors provides colorPalette,
        content = content
    )
}

@Composable
fun ProvideFont(font: Font, content: @Composable () -> Unit) {
    // Unkeyed, so the first font passed is kept across recompositions.
    val externalFont = remember { font }

    CompositionLocalProvider(
        LocalAppFonts provides externalFont,
        content = content
    )
}

@Composable
fun ProvideDimension(dimension: Dimension, content: @Composable () -> Unit) {
    // Unkeyed remember keeps the first dimension while this call stays in the composition, even if
    // later arguments differ.
    val externalDimension = remember { dimension }

    CompositionLocalProvider(
        LocalAppDimens provides externalDimension,
        content = content
    )
}

/**
 * The 675 dp bound is inclusive: a height of 675 or 700 gets H675Dimensions, while 640 gets
 * defaultDimensions.
 */
fun getDimensions(configuration: Configuration): Dimension =
    if (configuration.screenHeightDp >= 675) {
        // Normal height
        H675Dimensions
    } else {
        // Small height
        defaultDimensions
    }
