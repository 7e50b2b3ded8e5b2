/*
 * Single shared constraint block that centres an item vertically in the parent and aligns it to
 * the parent's end.
 */
package com.zenneto.ui.user.userlist

import androidx.constraintlayout.compose.ConstrainScope

object SecondaryTextTopBottomEndLambda : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
