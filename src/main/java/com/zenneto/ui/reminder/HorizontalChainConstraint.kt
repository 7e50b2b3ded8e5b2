/*
 * Anchors a horizontal chain's ends to the parent's start and end, so the chain spans the parent's
 * width.
 */
package com.zenneto.ui.reminder

import androidx.constraintlayout.compose.HorizontalChainScope

internal object HorizontalChainConstraint : (HorizontalChainScope) -> Unit {

    override fun invoke(constrain: HorizontalChainScope) {
        constrain.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
