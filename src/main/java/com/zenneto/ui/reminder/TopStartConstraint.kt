/*
 * Pins a view to the parent's top-start corner, with the same links as ParentTopStartConstraint.
 */
package com.zenneto.ui.reminder

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
