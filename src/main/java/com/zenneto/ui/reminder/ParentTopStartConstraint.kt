/*
 * Reusable constrain block pinning a view to the parent's top-start corner, leaving its width and
 * height unset.
 */
package com.zenneto.ui.reminder

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
