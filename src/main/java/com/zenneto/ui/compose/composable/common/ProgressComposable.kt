/*
 * Shows a circular progress indicator centered in a full-width constraint layout. Its width,
 * stroke width and color come from the caller or, when null, from the app theme.
 */
package com.zenneto.ui.compose.composable.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenneto.ui.compose.theme.AppTheme

@Composable
fun CircularProgress(
    width: Dp? = null,
    strokeWidth: Dp? = null,
    color: Color? = null,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // One reference is created here so the constraint block below has something to attach the
        // indicator to.
        val (progress) = createRefs()
        CircularProgressIndicator(
            modifier = Modifier
                .constrainAs(progress) {
                    // Linking each pair of opposite edges to the parent centers the indicator
                    // within the layout.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(width ?: AppTheme.dimen.x3Big),
            strokeWidth = strokeWidth ?: AppTheme.dimen.extraSmall,
            color = color ?: AppTheme.color.white
        )
    }
}
