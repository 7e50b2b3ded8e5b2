/*
 * Constraint block that places an item under the given spacer, aligned to the parent's start and
 * pinned to the parent's bottom.
 */
package com.zenneto.ui.user.userlist

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MainTextBelowSpacerLambda(
    private val spacer: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(spacer.bottom)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }
}
