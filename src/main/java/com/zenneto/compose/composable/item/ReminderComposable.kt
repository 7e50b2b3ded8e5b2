/*
 * Draws one clickable reminder row: a cover area at the start and a text column after it, placed
 * by a horizontal chain inside a ConstraintLayout. The cover is a Lottie animation when a raw
 * resource id is given, otherwise an image loaded from coverUrl through Coil. Title and
 * description show only when they are non-null, and a tap anywhere on the row calls onClick.
 */
package com.zenneto.compose.composable.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenneto.compose.theme.AppTheme

@Composable
fun ReminderItem(
    reminderBackgroundColor: Color,
    reminderTextColor: Color,
    reminderLottieRes: Int?,
    reminderTitle: String?,
    reminderDescription: String?,
    coverUrl: String,
    onClick: () -> Unit
) {
    // The background and clickable modifiers apply to the whole row, so the tap area covers both
    // the cover and the text.
    ConstraintLayout(
        modifier = Modifier.wrapContentHeight()
            .fillMaxWidth()
            .zIndex(AppTheme.dimen.zIndexMedium)
            .background(reminderBackgroundColor)
            .clickable { onClick() }
    ) {

        val (reminderCover, reminderText) = createRefs()

        // SpreadInside pushes the first and last chain items to the chain ends, so with two items
        // the cover sits at parent start and the text at parent end.
        constrain(createHorizontalChain(reminderCover, reminderText, chainStyle = ChainStyle.SpreadInside)) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        ConstraintLayout(
            modifier = Modifier.constrainAs(reminderCover) {

            }
                .wrapContentHeight()
        ) {

            // Lottie animation when a resource is given, otherwise the cover image
            if (reminderLottieRes != null) {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(reminderLottieRes))
                // isPlaying and speed are remembered states that nothing here changes, so the
                // animation always plays at speed 1.
                val isPlaying by remember { mutableStateOf(true) }
                val speed by remember { mutableStateOf(1f) }
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = isPlaying,
                    speed = speed
                )
                // Progress is passed as a lambda so each frame reads the latest animated value.
                LottieAnimation(
                    composition = composition,
                    progress = { progress }
                )
            } else {
                // A null contentDescription marks the image as decorative for accessibility
                // services.
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null
                )
            }
        }

        ConstraintLayout(
            modifier = Modifier.constrainAs(reminderText) {
                // The text block starts at the cover's end edge and keeps x6Big padding at its
                // end.
                start.linkTo(reminderCover.end)
            }
                .padding(end = AppTheme.dimen.x6Big)
                .fillMaxWidth()
        ) {

            Column {
                // A null title or description adds no Text, but an empty string still adds one.
                reminderTitle?.let { Text(text = it, color = reminderTextColor) }
                reminderDescription?.let { Text(text = it, color = reminderTextColor) }
            }
        }
    }
}
