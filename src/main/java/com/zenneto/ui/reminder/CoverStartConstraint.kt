/*
 * Constrain block that pins a view to the parent top and aligns its start with a given reference's
 * start, so the two overlap.
 */
package com.zenneto.ui.reminder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CoverStartConstraint(
    val cover: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(cover.start)
        }
    }
}
