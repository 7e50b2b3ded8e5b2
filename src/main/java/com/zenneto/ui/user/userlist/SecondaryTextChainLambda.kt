/*
 * Single shared chain block that pins a vertical chain's top and bottom to the parent.
 */
package com.zenneto.ui.user.userlist

import androidx.constraintlayout.compose.VerticalChainScope

object SecondaryTextChainLambda : (VerticalChainScope) -> Unit {

    override fun invoke(chain: VerticalChainScope) = with(chain) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
