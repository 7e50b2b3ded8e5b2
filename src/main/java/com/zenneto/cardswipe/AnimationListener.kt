package com.zenneto.cardswipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * End of the fly-off animation of a swiped card: the side comes from where the card went (newX
 * holds its final x), then the listener of the card is told.
 */
class AnimationListener(
    private val newX: Float,
    private val cardContainer: CardContainer
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The animator of the view is reused by later animations: this listener must not outlive it.
        cardContainer.animate().setListener(null)
        cardContainer.isSwiping = false

        val swipeState = if (newX > 0) CardContainer.SwipeState.SWIPING_RIGHT else CardContainer.SwipeState.SWIPING_LEFT
        cardContainer.cardListener?.onCardSwiped(cardContainer, swipeState)
    }
}
