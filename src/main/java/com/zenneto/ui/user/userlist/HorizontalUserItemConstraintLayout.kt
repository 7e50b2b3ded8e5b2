/*
 * Lays out one horizontal user row inside a given ConstraintLayout scope: a round cover picture,
 * an optional icon over it, a main text block and a secondary text block. The instance is itself
 * the composable content, so `invoke` does everything: it resets the scope, creates refs and a
 * chain across the parent, then places each child with `constrainAs`. The scope's helpers hash is
 * read before the reset and compared after composing, and `onHelpersChanged` fires only when they
 * differ. `isHidden` switches the row into a masked form with an overlay icon, no title and a
 * white description.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenneto.ui.user.userlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.adopteunmec.androidmx.R
import com.zenneto.ui.compose.composable.common.RoundedPicture
import com.zenneto.ui.compose.theme.AppTheme

class HorizontalUserItemConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onClickPicture: () -> Unit,
    private val coverUrl: String,
    private val isHidden: Boolean,
    private val isNotAvailable: Boolean,
    private val isOnline: Boolean?,
    private val titleText: String,
    private val descText: String,
    private val descColor: Color?,
    private val annexeTopText: String,
    private val annexeTopTextColor: Color?,
    private val annexeBottomText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = with(scope) {
        // Must be read before `reset()`, which starts a fresh pass, so the final comparison
        // detects whether this composition built different helpers than the last one.
        val previousHelpersHashCode = helpersHashCode
        reset()

        val constraintSetChanged = createRefs()
        // `lock` is left out of the chain because it is only placed when `isHidden` is true and
        // sits on top of the cover.
        val (cover, lock, title, annexeTop) = constraintSetChanged

        // With SpreadInside, cover and annexeTop sit at the chain ends and title takes the space
        // between them.
        val rows = createHorizontalChain(
            cover, title, annexeTop,
            chainStyle = ChainStyle.SpreadInside,
        )

        // Anchors both chain ends to the parent, so the row spans the full parent width.
        constrain(rows) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        with(cover) {
            // Keyed on the callback, so the wrapper keeps the same identity across recompositions
            // until a different callback arrives.
            val onClickPictureRef = remember(onClickPicture) {
                { onClickPicture() }
            }
            RoundedPicture(
                modifier = Modifier
                    .constrainAs(
                        ref = cover,
                        constrainBlock = {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                    )
                    .clickable(
                        onClick = onClickPictureRef
                    ),
                coverUrl = coverUrl,
                sizePicture = AppTheme.dimen.circlePicture,
                sizeLock = AppTheme.dimen.big,
                isHidden = isHidden,
                isNotAvailable = isNotAvailable,
                isOnline = isOnline,
            )

            // Not available gives the close icon at mediumLess size. Otherwise the lock icon is
            // shown at big size, and both are centred on the cover.
            if (isHidden) {
                val lockPainter = painterResource(
                    if (isNotAvailable) R.drawable.ic_close_dark else R.drawable.ic_lock
                )
                val lockConstraints: ConstrainScope.() -> Unit = remember(cover) {
                    { centerTo(cover) }
                }
                Image(
                    modifier = Modifier
                        .constrainAs(lock, lockConstraints)
                        .size(
                            if (isNotAvailable) AppTheme.dimen.mediumLess
                            else AppTheme.dimen.big
                        ),
                    painter = lockPainter,
                    contentDescription = null,
                )
            }
        }

        // Remembered per `cover` ref, so the constraint block is rebuilt only when that ref
        // changes.
        val titleConstraints: ConstrainScope.() -> Unit = remember(cover) {
            {
                start.linkTo(cover.end)
                centerVerticallyTo(parent)
            }
        }

        with(title) {
            // When hidden, the title is passed as null and `descColor` is overridden with white.
            MainText(
                modifier = Modifier
                    .constrainAs(title, titleConstraints)
                    .fillMaxWidth(),
                titleText = if (isHidden) null else titleText,
                descText = descText,
                descColor = if (isHidden) AppTheme.color.white else descColor,
            )
        }

        // Vertically centred in the parent, with padding of medium at the start and big at the
        // end, clear of the title.
        with(annexeTop) {
            SecondaryText(
                modifier = Modifier
                    .constrainAs(annexeTop) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        start = AppTheme.dimen.medium,
                        end = AppTheme.dimen.big
                    ),
                annexeTopText = annexeTopText,
                annexeTopTextColor = annexeTopTextColor,
                annexeBottomText = annexeBottomText
            )
        }
        // Helpers changed during this composition: let the layout know
        if (helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
