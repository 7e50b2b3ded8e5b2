/*
 * Builds a full-width clickable user row for Compose. HorizontalUserItem stacks a content area
 * above a thin translucent separator in a vertical chain. It hands every argument except onClick
 * to horizontalUserItemContent unchanged. MainText and SecondaryText each lay out two optional
 * lines of text in a packed vertical chain: MainText aligns them to the start, SecondaryText to
 * the end. A null string leaves its Text out, and a null color falls back to translucent white.
 * The only remembered state is the row's interaction source.
 */
package com.zenneto.compose.composable.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenneto.compose.theme.AppTheme

@Composable
fun HorizontalUserItem(
    coverUrl: String? = null,
    isOnline : Boolean? = null,
    titleText: String? = null,
    descText: String? = null,
    descColor: Color? = null,
    annexeTopText: String? = null,
    annexeTopTextColor: Color? = null,
    annexeBottomText: String? = null,
    onClick: () -> Unit,
    onClickPicture: () -> Unit
) {
    // The whole row is the click target. Remembering the MutableInteractionSource keeps its press
    // state across recompositions, so the white ripple is not reset mid-press. The lambda forwards
    // to whatever onClick is passed in.
    val boxModifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(
                color = AppTheme.color.white
                                       ),
            onClick = { onClick() }
                  )
    ConstraintLayout(modifier = boxModifier) {
        val (cover, separator) = createRefs()
        // SpreadInside, with both chain ends linked to the parent, pins the cover to the top edge
        // and the separator to the bottom edge. The separator therefore stays at the row's foot
        // whatever height the content takes.
        constrain(createVerticalChain(cover, separator,
                                      chainStyle = ChainStyle.SpreadInside)) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        ConstraintLayout(modifier = Modifier
            .constrainAs(cover) {
                top.linkTo(parent.top)
                // Linking the cover's bottom to separator.top, while the separator links back to
                // cover.bottom, joins the two references so the chain can spread them.
                bottom.linkTo(separator.top)
            }
            .wrapContentHeight()
            .fillMaxWidth()) {
            horizontalUserItemContent(coverUrl = coverUrl,
                                      isOnline = isOnline,
                                      titleText = titleText,
                                      descText = descText,
                                      descColor = descColor,
                                      annexeTopText = annexeTopText,
                                      annexeTopTextColor = annexeTopTextColor,
                                      annexeBottomText = annexeBottomText,
                                      onClickPicture = onClickPicture)
        }
        // The separator's height comes from the theme's separatorHeight, and it fills the row
        // width. Its thickness changes only through the theme.
        Box(modifier = Modifier
            .constrainAs(separator) {
                top.linkTo(cover.bottom)
                bottom.linkTo(parent.bottom)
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
    descColor: Color?
                   ){
    ConstraintLayout(modifier = modifier) {
        val (title, desc) = createRefs()
        // Packed keeps the title and description together, centred vertically as a pair inside
        // whatever height the modifier gives.
        constrain(createVerticalChain(title, desc, chainStyle = ChainStyle.Packed)) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        // Each Text is emitted only when its string is non-null. A missing title or description
        // simply leaves its slot in the chain empty.
        if(titleText != null){
            Text(text = titleText,
                 modifier = Modifier
                     .constrainAs(title) {
                         start.linkTo(parent.start)
                     },
                 color = AppTheme.color.white,
                 fontSize = AppTheme.font.textSmall,
                 letterSpacing = AppTheme.font.interlettersBig,
                 style = AppTheme.font.novocentoDemiBold,
                )
        }
        if(descText != null) {
            Text(
                text = descText,
                modifier = Modifier
                    .constrainAs(desc) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                    }
                    .wrapContentHeight(),
                color = descColor ?: AppTheme.color.whiteTranslucent50,
                fontSize = AppTheme.font.textSmall,
                letterSpacing = AppTheme.font.interlettersExtraSmall,
                style = AppTheme.font.bemboItalic,
               )
        }
    }
}

/**
 * Mirrors MainText, but aligns both lines to the parent's end and uses the smaller textMinus size.
 * Only the top line takes a caller-supplied color.
 */
@Composable
fun SecondaryText(modifier: Modifier,
                  annexeTopText: String?,
                  annexeTopTextColor: Color?,
                  annexeBottomText: String?) {
    ConstraintLayout(modifier = modifier) {
        val (annexeTop, annexeBottom) = createRefs()
        constrain(createVerticalChain(annexeTop, annexeBottom,
                                      chainStyle = ChainStyle.Packed)) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        if(annexeTopText != null) {
            Text(text = annexeTopText,
                 modifier = Modifier
                     .constrainAs(annexeTop) {
                         end.linkTo(parent.end)
                     }
                     .padding(bottom = AppTheme.dimen.extraSmall),
                 color = annexeTopTextColor ?: AppTheme.color.whiteTranslucent50,
                 fontSize = AppTheme.font.textMinus,
                 style = AppTheme.font.bemboItalic)
        }
        if(annexeBottomText != null) {
            Text(text = annexeBottomText,
                 modifier = Modifier
                     .constrainAs(annexeBottom) {
                         // The bottom line sits under annexeTop and is always whiteTranslucent50,
                         // since no color parameter reaches it.
                         top.linkTo(annexeTop.bottom)
                         end.linkTo(parent.end)
                     }
                     .wrapContentHeight(),
                 color = AppTheme.color.whiteTranslucent50,
                 fontSize = AppTheme.font.textMinus,
                 style = AppTheme.font.bemboItalic)
        }
    }
}
