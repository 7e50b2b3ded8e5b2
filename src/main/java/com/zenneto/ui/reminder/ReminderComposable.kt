/*
 * Renders a clickable, full-width reminder row. The start block holds an optional looping Lottie
 * animation over a cover image, and the end block holds optional title and description text. The
 * outer ConstraintLayout puts both blocks in a spread-inside horizontal chain across the parent.
 * The end block starts at the start block's end and fills the remaining width. The constraint
 * classes from the sibling files supply the constrain blocks, and the ones built from a reference
 * are remembered under that reference, so a new instance is made only when the reference changes.
 */
package com.zenneto.ui.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenneto.ui.compose.theme.AppTheme

/**
 * A null reminderLottieRes, reminderTitle or reminderDescription just leaves out its element,
 * while the cover image is always drawn from coverUrl.
 */
@Composable
fun ReminderItem(
    backgroundColor: Color,
    reminderTextColor: Color,
    reminderLottieRes: Int?,
    reminderTitle: String?,
    reminderDescription: String?,
    coverUrl: String,
    onClick: () -> Unit
) {
    // wrapContentHeight lets the row take the height of its taller block, and zIndex orders its
    // drawing among siblings in the same parent.
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .zIndex(AppTheme.dimen.zIndexMedium)
            .background(backgroundColor)
            .clickable {
                onClick()
            }
    ) {
        val (
            containerStart,
            containerEnd
        ) = createRefs()

        // SpreadInside puts the first item at the chain's start and the last at its end, with any
        // leftover space between them.
        val chain = createHorizontalChain(
            containerStart,
            containerEnd,
            chainStyle = ChainStyle.SpreadInside
        )
        // Without this anchoring the chain would have no outer bounds to spread between.
        constrain(chain, HorizontalChainConstraint)

        // cover with the reminder animation
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(
                    ref = containerStart,
                    constrainBlock = TopStartConstraint
                )
                .wrapContentHeight()
        ) {
            // Both children link to the parent top and share a start edge, so the animation and
            // cover overlap at the top-start corner.
            val (lottie, cover) = createRefs()

            // icon
            if (reminderLottieRes != null) {
                // The composition loads asynchronously and can be null until the raw resource is
                // parsed.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(reminderLottieRes))
                // isPlaying and speed are never changed here, so playback runs at normal speed
                // while the item stays composed.
                val isPlaying by remember { mutableStateOf(true) }
                val speed by remember { mutableStateOf(1f) }
                // IterateForever restarts the animation whenever it ends, so progress keeps
                // cycling from 0 to 1.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = isPlaying,
                    speed = speed,
                    iterations = LottieConstants.IterateForever
                )

                // Progress is passed as a lambda so the state is read while drawing, and each
                // frame does not recompose this function.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .constrainAs(
                            ref = lottie,
                            constrainBlock = remember(cover) { CoverStartConstraint(cover) }
                        )
                )
            }

            // The start block wraps the cover and the overlapping animation, so its size follows
            // whichever is larger.
            CoverImage(
                imageUrl = coverUrl,
                modifier = Modifier
                    .constrainAs(
                        ref = cover,
                        constrainBlock = ParentTopStartConstraint
                    )
            )
        }

        // title and description
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(
                    ref = containerEnd,
                    constrainBlock = remember(containerStart) { CoverContainerConstraint(containerStart) }
                )
                .padding(end = AppTheme.dimen.x6Big)
                .fillMaxWidth()
        ) {
            // The title's bottom and the description's top link to each other, so the two texts
            // form a pair centered vertically in this block.
            val (title, description) = createRefs()

            // Linking both horizontal edges to the parent centers the text's box, while
            // TextAlign.Start aligns its lines inside that box.
            reminderTitle?.let {
                AppText(
                    text = it,
                    type = AppText.Type.body_small,
                    color = reminderTextColor,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .constrainAs(title) {
                            top.linkTo(parent.top)
                            // This link to the description's top keeps the title above the
                            // description instead of letting it reach the parent's bottom.
                            bottom.linkTo(description.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }

            reminderDescription?.let {
                AppText(
                    text = it,
                    type = AppText.Type.info_micro,
                    color = reminderTextColor,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .constrainAs(description) {
                            // This mirrors the title's link, so the description sits below the
                            // title.
                            top.linkTo(title.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }
        }
    }
}
