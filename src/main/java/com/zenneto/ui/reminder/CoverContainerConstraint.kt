/*
 * Constrain block that fills the parent's full height and spans from a given reference's end to
 * the parent's end.
 */
package com.zenneto.ui.reminder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CoverContainerConstraint(
    val coverContainer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(coverContainer.end)
            end.linkTo(parent.end)

            // With both horizontal links set, fillToConstraints stretches the width to that gap.
            width = Dimension.fillToConstraints
        }
    }
}
