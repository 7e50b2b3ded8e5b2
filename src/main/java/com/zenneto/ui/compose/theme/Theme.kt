package com.zenneto.ui.compose.theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun AppTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Reading the configuration here makes a configuration change such as rotation recompose this
    // function and recompute the dimensions.
    val configuration: Configuration = LocalConfiguration.current
    val dimens = getDimensions(configuration)
    val colors = if (isDarkTheme) darkThemeColors else lightThemeColors

    // All three providers wrap MaterialTheme, so the content can read dimensions, colors and
    // fonts.
    ProvideDimension(dimens) {
        ProvideColor(colors) {
            ProvideFont(AppTheme.font) {
                MaterialTheme(content = content)
            }
        }
    }
}

/**
 * Provides the Color Pallete
 * @param color current ui color pallete
 * @param content UI Content
 */
@Composable
fun ProvideColor(
    color: Color,
    content: @Composable () -> Unit,
) {
    val colorPallet = remember(color) { color }

    CompositionLocalProvider(
        LocalAppColors provides colorPallet,
        content = content
    )
}

/**
 * Provides font for the app
 * @param font compose font
 * @param content UI Content
 */
@Composable
fun ProvideFont(font: Font, content: @Composable () -> Unit) {
    val fontPallet = remember { font }

    CompositionLocalProvider(
        LocalAppFonts provides fontPallet,
        content = content
    )
}

/**
 * Provides the android themes dimensions
 *  @param dimens dimension configuration
 */

@Composable
fun ProvideDimension(
    dimens: Dimension,
    content: @Composable () -> Unit
) {
    val dimenPalette = remember(dimens) { dimens }

    CompositionLocalProvider(
        LocalAppDimens provides dimenPalette,
        content = content
    )
}

/**
 * Provides dimens based on the device screen sizes
 */
fun getDimensions(configuration: Configuration): Dimension {
    // Heights of 675dp or more get h675Dimensions; anything lower, including 0 or negative values,
    // falls to defaultDimensions. For example, 640 gives the defaults and 800 gives
    // h675Dimensions.
    return when (configuration.screenHeightDp) {
        in 675..Int.MAX_VALUE -> {
            h675Dimensions
        }

        else -> {
            defaultDimensions
        }
    }
}
