/*
 * Places one user row's pieces into the ConstraintLayout scope the caller opened, each bound to
 * one of the three references it passes in. The picture hugs the start and is centred vertically,
 * the optional icon sits centred on the picture, and the text row spans from the picture's end to
 * the parent's end. isHidden changes three things at once: the overlay icon appears, the title is
 * dropped and the description is drawn white whatever descColor says.
 */
package com.zenneto.ui.user.userlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.adopteunmec.androidmx.R
import com.zenneto.ui.compose.composable.common.RoundedPicture
import com.zenneto.ui.compose.theme.AppTheme

/**
 * Content of a user row: the cover at coverRef (with a lock or close icon at iconRef for a hidden
 * profile), then at infoRef the main text and, at the end, the annex texts. A hidden profile shows
 * no title.
 */
@Composable
fun ConstraintLayoutScope.userItemInnerContent(
    coverRef: ConstrainedLayoutReference,
    onClickPicture: () -> Unit,
    coverUrl: String?,
    isHidden: Boolean,
    isNotAvailable: Boolean,
    isOnline: Boolean?,
    titleText: String?,
    descText: String?,
    descColor: Color?,
    annexeTopText: String?,
    annexeTopTextColor: Color?,
    annexeBottomText: String?,
    infoRef: ConstrainedLayoutReference,
    iconRef: ConstrainedLayoutReference,
) {
    // A null coverUrl reaches RoundedPicture as an empty string. Padding comes before clickable,
    // so only the area inside the padding reacts to taps.
    RoundedPicture(
        modifier = Modifier
            .constrainAs(coverRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            .padding(AppTheme.dimen.medium)
            .clickable { onClickPicture() },
        coverUrl = coverUrl ?: "",
        sizePicture = AppTheme.dimen.circlePicture,
        sizeLock = AppTheme.dimen.big,
        isHidden = isHidden,
        isNotAvailable = isNotAvailable,
        isOnline = isOnline,
    )

    if (isHidden) {
        Image(
            modifier = Modifier
                .constrainAs(iconRef) { centerTo(coverRef) }
                .size(if (isNotAvailable) AppTheme.dimen.mediumLess else AppTheme.dimen.big),
            painter = painterResource(if (isNotAvailable) R.drawable.ic_close_dark else R.drawable.ic_lock),
            contentDescription = null,
        )
    }

    // fillToConstraints stretches the row over the whole gap between the picture and the parent's
    // end, which gives the weighted main text a bounded width to share.
    Row(
        modifier = Modifier.constrainAs(infoRef) {
            start.linkTo(coverRef.end)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight 1 the Row measures SecondaryText first and hands whatever width is left to
        // MainText, so a long main text shrinks while the annex texts keep their size.
        MainText(
            modifier = Modifier.weight(1f),
            titleText = if (isHidden) null else titleText,
            descText = descText,
            descColor = if (isHidden) AppTheme.color.white else descColor,
        )

        SecondaryText(
            modifier = Modifier.padding(start = AppTheme.dimen.medium, end = AppTheme.dimen.big),
            annexeTopText = annexeTopText,
            annexeTopTextColor = annexeTopTextColor,
            annexeBottomText = annexeBottomText,
        )
    }
}
