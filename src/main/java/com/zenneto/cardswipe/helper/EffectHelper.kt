/*
 * Plays a hint animation that slides a card container left of its centre and back, then right and
 * back, in 20-pixel steps. The delay shrinks on outward sweeps and grows on returns. Position and
 * delay are shared object state and are reset at the start of each boundsEffect run.
 */
package com.zenneto.cardswipe.helper

import com.zenneto.cardswipe.CardContainer
import kotlinx.coroutines.Job

/**
 * Animates a card left and right to show how swiping works
 */
object EffectHelper {
    private var delay = 18f
    private var xPos = 0
    var boundsEffectJob: Job? = null

    suspend fun boundsTo(cardContainer: CardContainer, xTo: Int, speeder: Boolean) {
        // The step sign follows the target. From min, each 500-pixel sweep takes exactly 25 steps.
        val speed = if (xPos < xTo) 20 else -20
        while (if (speed > 0) {
                xPos < xTo
            } else {
                xPos > xTo
            }
        ) {
            cardContainer.cardMove(speed.toFloat())
            xPos += speed

            // Each outward step divides the delay by 1.02 and each return step multiplies it back,
            // so the delay ends near 18 again.
            if (speeder) {
                delay /= 1.02f
            } else {
                delay *= 1.02f
            }

            kotlinx.coroutines.delay(delay.toLong())
        }
    }

    suspend fun boundsEffect(cardContainer: CardContainer) {
        val min = cardContainer.width / 2
        val max = 500
        xPos = min
        delay = 18f

        // Card movement stays blocked during the sequence; finally unblocks it and calls
        // cardMove(0f) even if the coroutine is cancelled.
        cardContainer.blockMove = true
        try {
            cardContainer.cardListener?.onBoundsEffectLeft(cardContainer)
            boundsTo(cardContainer, min - max, true)
            boundsTo(cardContainer, min, false)
            cardContainer.cardListener?.onBoundsEffectRight()
            boundsTo(cardContainer, min + max, true)
            boundsTo(cardContainer, min, false)
        } finally {
            cardContainer.blockMove = false
            cardContainer.cardMove(0f)
        }
    }
}
