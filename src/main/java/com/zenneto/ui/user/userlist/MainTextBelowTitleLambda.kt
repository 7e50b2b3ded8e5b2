/*
 * Constraint block that puts an item right under the given title, aligned to the parent's start,
 * and leaves its bottom unlinked.
 */
package com.zenneto.ui.user.userlist

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MainTextBelowTitleLambda(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(title.bottom)
        start.linkTo(parent.start)
    }
}
