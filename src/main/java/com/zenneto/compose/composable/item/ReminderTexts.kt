/*
 * Shows a reminder's title above its description in one colour and one text size. The title uses a
 * demi-bold font and wider letter spacing, and the description uses an italic font. The two refs
 * form a packed vertical chain so the texts stay together as one group.
 */
package com.zenneto.compose.composable.item

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenneto.compose.theme.AppTheme

@Composable
fun ReminderTexts(
    reminderTitle: String?,
    reminderDescription: String?,
    reminderTextColor: Color,
) {
    ConstraintLayout {
        val (ref1, ref2) = createRefs()

        // Packed chains place the two texts against each other, with no gap between them, and
        // ReminderChainConstraint positions the group.
        constrain(
            createVerticalChain(ref1, ref2, chainStyle = ChainStyle.Packed),
            ReminderChainConstraint,
        )

        // A null title or description just skips its Text. Both refs stay in the chain either way.
        reminderTitle?.let {
            Text(
                text = it,
                style = AppTheme.font.novocentoDemiBold,
                fontSize = AppTheme.font.textMinus,
                letterSpacing = AppTheme.font.interlettersBig,
                modifier = Modifier
                    .constrainAs(ref1, ReminderTitleConstraint)
                    .wrapContentHeight(),
                color = reminderTextColor,
            )
        }

        // The description is constrained against ref1, so its position depends on the title's ref.
        reminderDescription?.let {
            Text(
                text = it,
                style = AppTheme.font.bemboItalic,
                fontSize = AppTheme.font.textMinus,
                letterSpacing = AppTheme.font.interlettersSmall,
                modifier = Modifier
                    .constrainAs(ref2, ReminderDescriptionConstraint(ref1))
                    .wrapContentHeight(),
                color = reminderTextColor,
            )
        }
    }
}
