/*
 * Draws the cover of a reminder: a looping Lottie animation when a raw resource id is given, and
 * otherwise the rounded picture loaded from coverUrl. The two are never shown together. The elvis
 * operator picks the branch, and both branches display content at the x6Big size. The animation's
 * play state and speed are held in remembered state and feed its progress value.
 */
package com.zenneto.compose.composable.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenneto.compose.composable.common.RoundedPicture
import com.zenneto.compose.theme.AppTheme

@Composable
fun ReminderCover(
    reminderLottieRes: Int?,
    coverUrl: String?,
) {
    ConstraintLayout {
        val (ref1, ref2) = createRefs()

        // The let block ends with Box, which returns Unit rather than null. So the run branch
        // below runs only when reminderLottieRes itself is null.
        reminderLottieRes?.let {
            // The composition loads asynchronously and is null until it is ready, so nothing is
            // drawn during that time.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(it))
            // Nothing here changes these two states, so playback always stays on at normal speed
            // (1f).
            val isPlaying by remember { mutableStateOf(true) }
            val speed by remember { mutableStateOf(1f) }
            // Int.MAX_VALUE iterations keep the animation looping in practice. restartOnPlay makes
            // it start again from the beginning whenever isPlaying becomes true.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                isPlaying = isPlaying,
                restartOnPlay = true,
                speed = speed,
                iterations = Int.MAX_VALUE,
            )

            Box(
                modifier = Modifier
                    .constrainAs(ref2, ReminderRefConstraint(ref1))
                    .padding(
                        horizontal = AppTheme.dimen.big,
                        vertical = AppTheme.dimen.small,
                    ),
            ) {
                // The size matches the fallback picture's x6Big square, so the cover keeps about
                // the same footprint in either branch, apart from the box padding.
                LottieAnimation(
                    composition = composition,
                    progress = progress,
                    modifier = Modifier.size(AppTheme.dimen.x6Big),
                )
            }
        } ?: run {
            // Without an animation, the cover picture is shown instead
            RoundedPicture(
                modifier = Modifier
                    .constrainAs(ref1, ReminderPictureConstraint),
                urlCover = coverUrl,
                width = AppTheme.dimen.x6Big,
                height = AppTheme.dimen.x6Big,
            )
        }
    }
}
