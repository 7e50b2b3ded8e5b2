/*
 * Callbacks a card container reports to; EffectHelper calls the two bounds-effect methods before
 * its left and right sweeps, and the rest cover swipe checks, movement, cancel and completion.
 */
package com.zenneto.cardswipe

interface CardListener {
    fun onBoundsEffectLeft(cardContainer: CardContainer)
    fun onBoundsEffectRight()
    fun onCardScrolledEnough(cardModel: CardModel?)
    fun canSwipe(swipedCardContainer: CardContainer, swipeState: CardContainer.SwipeState): Boolean
    fun onCardSwipeGestureMove(cardContainer: CardContainer, swipeState: CardContainer.SwipeState, directionalDistance: Float)
    fun onCardSwipeCancel(cardContainer: CardContainer)
    fun onCardSwiped(swipedCardContainer: CardContainer, swipeState: CardContainer.SwipeState)
}
