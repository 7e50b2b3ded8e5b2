/*
 * Draws a full-screen error or empty state: an optional uppercased title, an optional description
 * and an outlined button, stacked as one group in the vertical middle of a ConstraintLayout. When
 * isEmpty is true, a background image is added behind them. The function holds no state and takes
 * everything from its parameters. The button hands errorType back through onClick, so the caller
 * decides what a tap does.
 */
package com.zenneto.ui.compose.composable.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.adopteunmec.androidmx.R
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.ui.compose.theme.AppTheme

@Composable
fun ErrorView(
    errorType: ErrorHelper.ErrorType,
    errorButtonText: String,
    titleText: String? = null,
    descriptionText: String? = null,
    isEmpty: Boolean? = false,
    onClick: (ErrorHelper.ErrorType) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Four references are created, but emptyImage is only attached to a composable when
        // isEmpty is true.
        val (title, description, button, emptyImage) = createRefs()
        // The packed style keeps title, description and button together with no spread between
        // them, so the group moves as one block.
        val chain = createVerticalChain(title, description, button, chainStyle = ChainStyle.Packed)

        // isEmpty is nullable, and comparing it to true makes null behave like false.
        if(isEmpty == true) {
            Box(
                modifier = Modifier.constrainAs(emptyImage) {
                    // Linking all four edges to the parent centres the image in the layout. Its
                    // size comes from the Box's measurement, which here is driven by the paint
                    // modifier.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.paint(
                    painter = painterResource(id = R.drawable.bg_error_empty),
                    contentScale = ContentScale.FillBounds
                )
            )
        }

        // Tying the chain's ends to the parent's top and bottom centres the packed group
        // vertically.
        constrain(chain) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        // A null title draws no text, and the title reference is left without content.
        if(titleText != null) {
            Text(
                text = titleText.uppercase(),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.padding(start = AppTheme.dimen.x4Big, end = AppTheme.dimen.x4Big, bottom = AppTheme.dimen.x2Big),
                color = AppTheme.color.white,
                fontSize = AppTheme.font.textSmall,
                letterSpacing = AppTheme.font.interlettersBig,
                textAlign = TextAlign.Center,
                lineHeight = AppTheme.font.textTitle,
                style = AppTheme.font.bembo
            )
        }

        if(descriptionText != null) {
            Text(
                text = descriptionText,
                modifier = Modifier.constrainAs(description) {
                    // The description hangs from the title's bottom edge. Its own vertical padding
                    // adds the gap between the two.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.padding(horizontal = AppTheme.dimen.x4Big, vertical = AppTheme.dimen.x2Big),
                color = AppTheme.color.white,
                fontSize = AppTheme.font.textSmall,
                letterSpacing = AppTheme.font.interlettersBig,
                textAlign = TextAlign.Center,
                lineHeight = AppTheme.font.textTitle,
                style = AppTheme.font.bembo
            )
        }

        // The click forwards errorType unchanged, so one handler can branch on the kind of error.
        OutlinedButton(
            onClick = {
                onClick(errorType)
            },
            modifier = Modifier.constrainAs(button) {
                // The button sits directly under the description's bottom edge.
                top.linkTo(description.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            shape = RoundedCornerShape(0),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppTheme.color.translucent,
                contentColor = AppTheme.color.white
            ),
            border = BorderStroke(1.dp, AppTheme.color.white)
        ) {
            // The label is uppercased with Kotlin's locale-invariant uppercase(), matching the
            // title.
            Text(
                text = errorButtonText.uppercase(),
                modifier = Modifier.padding(horizontal = AppTheme.dimen.big, vertical = AppTheme.dimen.extraSmall),
                color = AppTheme.color.white,
                letterSpacing = AppTheme.font.interlettersBig
            )
        }
    }
}
