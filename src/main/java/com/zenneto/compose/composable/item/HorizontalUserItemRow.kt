/*
 * Lays out one user row inside a ConstraintLayout: a rounded cover picture, a title and
 * description block, and a secondary block of annexe texts, placed left to right. All three are
 * linked in a single horizontal chain, and each is then placed by its own constraint set. Only the
 * picture reacts to taps, by calling onClickPicture. Every text and colour argument is nullable
 * and passed unchanged to MainText and SecondaryText.
 */
package com.zenneto.compose.composable.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenneto.compose.composable.common.RoundedPicture
import com.zenneto.compose.theme.AppTheme

@Composable
fun HorizontalUserItemRow(
    coverUrl: String?,
    isOnline: Boolean?,
    titleText: String?,
    descText: String?,
    descColor: Color?,
    annexeTopText: String?,
    annexeTopTextColor: Color?,
    annexeBottomText: String?,
    onClickPicture: () -> Unit,
) {
    ConstraintLayout {
        // Each ref belongs to one child: ref1 the picture, ref2 the main texts, ref3 the annexe
        // texts, so the chain below orders them left to right.
        val (ref1, ref2, ref3) = createRefs()

        // SpreadInside puts the first and last items at the chain's ends and shares the remaining
        // space around the middle item.
        constrain(
            createHorizontalChain(ref1, ref2, ref3, chainStyle = ChainStyle.SpreadInside),
            UserChainConstraint,
        )

        RoundedPicture(
            modifier = Modifier
                .constrainAs(ref1, UserFirstConstraint)
                .clickable { onClickPicture() },
            urlCover = coverUrl,
            width = AppTheme.dimen.circlePicture,
            height = AppTheme.dimen.big,
            isOnline = isOnline,
        )

        // The title block is placed relative to the picture through ref1, so it moves when the
        // picture's size or position changes.
        MainText(
            modifier = Modifier
                .constrainAs(ref2, UserTitleConstraint(ref1))
                .fillMaxWidth(),
            titleText = titleText,
            descText = descText,
            descColor = descColor,
        )

        // The padding comes after constrainAs, so it is applied inside the slot the constraints
        // give this block.
        SecondaryText(
            modifier = Modifier
                .constrainAs(ref3, UserAnnexeConstraint)
                .padding(AppTheme.dimen.small),
            annexeTopText = annexeTopText,
            annexeTopTextColor = annexeTopTextColor,
            annexeBottomText = annexeBottomText,
        )
    }
}
