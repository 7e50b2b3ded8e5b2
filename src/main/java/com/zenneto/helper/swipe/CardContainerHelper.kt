/*
 * Builds the content of a swipeable card container from a card model and starts, stops or restarts
 * the card's motion effects. initCardContainer clears the container and inflates a card shell. For
 * a user model, it adds a profile block to the shell, binds the header, and picks one of three
 * profile bindings from the profile state. It then attaches the listener and shows the container.
 * The other three functions start, cancel and restart the scroll, bounds and picture auto-scroll
 * effects, and reInitCardAnimation first moves the card back to its resting position.
 */
package com.zenneto.helper.swipe

import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenneto.Constants.SwipeType
import com.zenneto.cardswipe.CardContainer
import com.zenneto.cardswipe.CardListener
import com.zenneto.cardswipe.CardModel
import com.zenneto.cardswipe.helper.EffectHelper
import com.zenneto.databinding.BlocProfileOtherBinding
import com.zenneto.databinding.ItemCardBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.user.profile.ui.UserProfileHeaderHelper
import com.zenneto.helper.user.profile.ui.UserProfileHelper
import com.zenneto.ui.activity.main.Ac_Logged

object CardContainerHelper {
    /**
     * Elevation values fall from the top card (8) to the back card (6), one step per stack
     * position.
     */
    enum class CardElevation(val elevation:Int) {
        TOP_ELEVATION(8),
        MIDDLE_ELEVATION(7),
        BACK_ELEVATION(6)
    }

    fun initCardContainer(
        activity: Ac_Logged,
        cardModel: CardModel,
        listener:CardListener,
        cardContainer:CardContainer,
        swipeType: SwipeType,
        from: String,
    ) {
        cardContainer.cardModel = cardModel
        // The new model is stored and old children are removed, so a reused container never keeps
        // the previous card's views.
        cardContainer.removeAllViews()

        val inflater: LayoutInflater = activity.layoutInflater
        // A single MATCH_PARENT params object is reused for the profile block and for the card
        // shell added at the end.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

        val bindCard = ItemCardBinding.inflate(inflater)


        // Only USER models get content; any other type leaves the card shell empty but still
        // attached and visible.
        when (cardModel.type) {
            CardModel.Type.USER -> {
                // For a USER model, data must be a User, or the cast throws ClassCastException.
                val user = cardModel.data as User
                val bind = BlocProfileOtherBinding.inflate(inflater)
                // Index 0 places the profile block first among the card layout's children, so it
                // is drawn beneath any views the shell already holds.
                bindCard.layout.addView(bind.root, 0, params)

                UserProfileHeaderHelper.bindProfileHeader(activity, cardContainer, bind, user, swipeType, from)

                when (UserProfileHelper.needBindProfileCore(user)) {
                    UserProfileHelper.ProfileState.FULL -> UserProfileHelper.bindFullProfile(activity, bind, user)
                    UserProfileHelper.ProfileState.NOT_FULL -> UserProfileHelper.bindNotFullProfile(activity,cardContainer, bind, user)
                    UserProfileHelper.ProfileState.ERROR -> UserProfileHelper.bindErrorProfile(bind = bind, fromCard = true)
                    else -> {}
                }

                // The profile binding is kept on the container so later calls that receive only
                // the container can reach it.
                cardContainer.cardSubBinding = bind
            }
        }

        cardContainer.onCardActionListener = listener
        cardContainer.addView(bindCard.root, params)
        cardContainer.visibility = View.VISIBLE
    }

    fun initTopCardContainer(
        cardContainer: CardContainer,
        swipedCardContainer: CardContainer
    ) {
        // Movement is unlocked only while the other container is not swiping; otherwise blockMove
        // keeps whatever value it had.
        if (swipedCardContainer.isSwiping == false) cardContainer.blockMove = false
        cardContainer.initScrollListener()
        cardContainer.initBoundsEffect()

        UserProfileHeaderHelper.initPicturesAutoScrollAnimation(cardContainer)
    }

    fun stopCardAnimation(cardContainer: CardContainer) {
        // The bounds job lives on EffectHelper, not on the container, so this cancels whichever
        // bounds effect is running.
        EffectHelper.boundsEffectJob?.cancel()
        UserProfileHeaderHelper.stopPicturesAutoScrollAnimation(cardContainer)
    }

    fun reInitCardAnimation(cardContainer: CardContainer) {
        cardContainer.blockMove = false
        // Clears the offset and tilt left by a partial swipe before the effects restart from rest.
        cardContainer.translationX = 0f
        cardContainer.rotation = 0f
        cardContainer.initBoundsEffect()
        UserProfileHeaderHelper.initPicturesAutoScrollAnimation(cardContainer)
    }
}
