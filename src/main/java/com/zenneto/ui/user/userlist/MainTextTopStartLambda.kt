/*
 * Single shared constraint block that anchors an item to the parent's top-start corner.
 */
package com.zenneto.ui.user.userlist

import androidx.constraintlayout.compose.ConstrainScope

object MainTextTopStartLambda : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }
}
