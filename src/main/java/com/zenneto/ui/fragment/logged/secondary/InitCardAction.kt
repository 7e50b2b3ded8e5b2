/*
 * Wraps a user in a USER card model and sets up a card container with it when the container is
 * empty or a refresh is forced, then runs an optional callback.
 */
package com.zenneto.ui.fragment.logged.secondary

import com.zenneto.cardswipe.CardContainer
import com.zenneto.cardswipe.CardModel
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.swipe.CardContainerHelper

class InitCardAction(private val forceRefresh: Boolean,
                     private val fragment: F_Swipe,
                     private val onInitFirstCard: (() -> Unit)?) : (CardContainer, User) -> Unit
{
    override fun invoke(cardContainer: CardContainer, user: User)
    {
        // Without forceRefresh, a container that already holds a model is left unchanged, so
        // repeated calls do not rebuild it.
        if (cardContainer.cardModel == null || forceRefresh)
        {
            val cardModel = CardModel(user.id, CardModel.Type.USER, user)
            CardContainerHelper.initCardContainer(fragment.mActivity, cardModel, fragment, cardContainer, fragment.mSwipeType, fragment.getFrom(user))
            onInitFirstCard?.invoke()
        }
    }
}
