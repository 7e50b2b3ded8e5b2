/*
 * Constraint block that places an item below the given top text, aligned to the parent's end and
 * pinned to the parent's bottom.
 */
package com.zenneto.ui.user.userlist

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SecondaryTextBelowTopLambda(
    private val topText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(topText.bottom)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
