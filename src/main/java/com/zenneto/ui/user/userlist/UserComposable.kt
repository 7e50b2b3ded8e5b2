/*
 * Draws a tappable user list row and two text-stack helpers in Compose. HorizontalUserItem uses a
 * ConstraintLayout vertical chain to stack the row body above a thin translucent separator. It
 * passes the cover, info and icon references, with its data, to userItemInnerContent, which fills
 * the body. MainText stacks an optional title, a fixed spacer and an optional description, and
 * SecondaryText stacks two optional right-aligned annexe lines. Each layout pins its chain to the
 * parent's top and bottom, and a null text argument only skips drawing that Text.
 */
package com.zenneto.ui.user.userlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenneto.ui.compose.theme.AppTheme

/**
 * Only onClick is attached at this level, on the whole row through clickable. onClickPicture is
 * only forwarded with the other display arguments.
 */
@Composable
fun HorizontalUserItem(
    coverUrl: String?,
    isOnline: Boolean?,
    titleText: String?,
    descText: String?,
    descColor: Color? = null,
    annexeTopText: String? = null,
    annexeTopTextColor: Color? = null,
    annexeBottomText: String? = null,
    isHidden: Boolean = false,
    isNotAvailable: Boolean = false,
    onClick: () -> Unit,
    onClickPicture: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = AppTheme.color.white
                )
            ) { onClick() }
    ) {
        val (topChain, bottomChain) = createRefs()

        // SpreadInside places the first chain member against the top edge and the last against the
        // bottom edge, so the separator always sits at the bottom of the row.
        createVerticalChain(
            topChain, bottomChain,
            chainStyle = ChainStyle.SpreadInside
        ).apply {
            constrain(this) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        }

        // TOP CHAIN CONTENT
        ConstraintLayout(modifier = Modifier
            .constrainAs(topChain) {
                // This link and the matching top link on the separator join the two chain members
                // to each other, in addition to the chain itself.
                bottom.linkTo(bottomChain.top)
            }
            .wrapContentHeight()
            .fillMaxWidth()) {
            val (coverRef, infoRef, iconRef) = createRefs()
            // The arguments are positional, so their order must match userItemInnerContent's
            // parameter order exactly. Swapping two adjacent String? or Color? values would still
            // compile but show the wrong text.
            userItemInnerContent(
                coverRef, onClickPicture, coverUrl,
                isHidden, isNotAvailable, isOnline, titleText, descText, descColor,
                annexeTopText, annexeTopTextColor, annexeBottomText, infoRef, iconRef
            )
        }

        // BOTTOM CHAIN CONTENT
        Box(
            modifier = Modifier
                .constrainAs(bottomChain) {
                    top.linkTo(topChain.bottom)
                }
                .height(AppTheme.dimen.separatorHeight)
                .background(AppTheme.color.whiteTranslucent30)
                .fillMaxWidth()
        )
    }
}

@Composable
fun MainText(
    modifier: Modifier,
    titleText: String?,
    descText: String?,
    descColor: Color?,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (title, spacer, desc) = createRefs()

        // Packed keeps title, spacer and description together as one group, centred vertically
        // between the parent's top and bottom.
        createVerticalChain(
            title, spacer, desc,
            chainStyle = ChainStyle.Packed
        ).apply {
            constrain(this) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        }

        // When titleText is null no Text is placed, but the spacer and description are still laid
        // out below the title reference.
        titleText?.let {
            Text(
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                },
                text = titleText,
                color = AppTheme.color.white,
                fontSize = AppTheme.font.textSmall,
                letterSpacing = AppTheme.font.interlettersBig,
                style = AppTheme.font.novocentoDemiBold
            )
        }
        Spacer(modifier = Modifier
            .constrainAs(spacer) {
                top.linkTo(title.bottom)
            }
            .size(AppTheme.dimen.extraSmall))
        descText?.let {
            Text(
                modifier = Modifier
                    .constrainAs(desc) {
                        top.linkTo(spacer.bottom)
                    }
                    .wrapContentHeight(),
                text = descText,
                color = descColor ?: AppTheme.color.whiteTranslucent50,
                fontSize = AppTheme.font.textSmall,
                letterSpacing = AppTheme.font.interlettersExtraSmall,
                style = AppTheme.font.bemboItalic
            )
        }
    }
}

@Composable
fun SecondaryText(
    modifier: Modifier,
    annexeTopText: String?,
    annexeTopTextColor: Color?,
    annexeBottomText: String?,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (topText, bottomText) = createRefs()

        // Packed groups the two annexe lines together, centred vertically in the space the
        // caller's modifier gives.
        createVerticalChain(
            topText, bottomText,
            chainStyle = ChainStyle.Packed
        ).apply {
            constrain(this) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        }

        // The top line aligns to the parent's end, and its bottom padding provides the gap that
        // MainText gets from a Spacer.
        annexeTopText?.let {
            Text(
                modifier = Modifier
                    .constrainAs(topText) {
                        end.linkTo(parent.end)
                    }
                    .padding(bottom = AppTheme.dimen.extraSmall),
                text = annexeTopText,
                color = annexeTopTextColor ?: AppTheme.color.whiteTranslucent50,
                fontSize = AppTheme.font.textMinus,
                style = AppTheme.font.bemboItalic
            )
        }
        annexeBottomText?.let {
            Text(
                modifier = Modifier
                    .constrainAs(bottomText) {
                        top.linkTo(topText.bottom)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight(),
                text = annexeBottomText,
                color = AppTheme.color.whiteTranslucent50,
                fontSize = AppTheme.font.textMinus,
                style = AppTheme.font.bemboItalic
            )
        }
    }
}
