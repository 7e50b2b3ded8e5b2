/*
 * Reflects a card's swipe gesture on its buttons and overlay icons. onMoveAction presses the left
 * or right button to match the drag direction, and onCancelAction releases both.
 * setIconAccordingToSwipeAction picks the overlay drawables from the card's left and right button
 * actions. Button states change only for USER cards, whose sub-binding is cast to
 * ProfileOtherBlocBinding.
 */
package com.zenneto.helper.swipe

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.adopteunmec.androidmx.R
import com.zenneto.cardswipe.CardContainer
import com.zenneto.cardswipe.CardContainer.SwipeState
import com.zenneto.cardswipe.CardModel
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.helper.user.profile.UserProfileHeaderHelper.ButtonAction

object SwipeAnimationHelper {

    fun onMoveAction(cardContainer: CardContainer, swipeState: SwipeState) {
        // Other card types give null here, so the safe calls below do nothing for them.
        val profileBinding = if(cardContainer.cardModel?.type == CardModel.Type.USER) cardContainer.cardSubBinding as ProfileOtherBlocBinding else null
        // While swiping, exactly one button is pressed, on the side of the drag. NOT_SWIPING
        // releases both, like a cancel.
        when (swipeState) {
            SwipeState.SWIPING_LEFT -> {
                profileBinding?.btnLeft?.isPressed = true
                profileBinding?.btnRight?.isPressed = false
            }
            SwipeState.SWIPING_RIGHT -> {
                profileBinding?.btnLeft?.isPressed = false
                profileBinding?.btnRight?.isPressed = true
            }
            SwipeState.NOT_SWIPING -> {
                profileBinding?.btnLeft?.isPressed = false
                profileBinding?.btnRight?.isPressed = false
            }
        }
    }

    fun onCancelAction(cardContainer: CardContainer) {
        val profileBinding = if(cardContainer.cardModel?.type == CardModel.Type.USER) cardContainer.cardSubBinding as ProfileOtherBlocBinding else null
        profileBinding?.btnLeft?.isPressed = false
        profileBinding?.btnRight?.isPressed = false
    }

    fun setIconAccordingToSwipeAction(cardContainer: CardContainer){
        // as? gives null for a missing model or a non-ButtonAction, which falls to the defaults.
        // For example, a left action of CHARM_REFUSE shows ic_swipe_refuse and anything else shows
        // ic_swipe_pass. On the right, SEND_CHARM shows ic_swipe_charm and anything else shows
        // ic_swipe_accept.
        val iconLeft = if(cardContainer.cardModel?.leftButtonAction as? ButtonAction == ButtonAction.CHARM_REFUSE) { R.drawable.ic_swipe_refuse } else { R.drawable.ic_swipe_pass }
        val iconRight = if(cardContainer.cardModel?.rightButtonAction as? ButtonAction == ButtonAction.SEND_CHARM) { R.drawable.ic_swipe_charm } else { R.drawable.ic_swipe_accept }

        try {
            // The swipe icons are the third and fourth children of the card's root layout
            val iconLeftImageView = (cardContainer.getChildAt(0) as ConstraintLayout).getChildAt(2) as ImageView
            // If the layout differs, getChildAt can return null or the wrong view, and the cast
            // throws. The empty catch then leaves both icons unchanged.
            val iconRightImageView = (cardContainer.getChildAt(0) as ConstraintLayout).getChildAt(3) as ImageView

            iconLeftImageView.setImageResource(iconLeft)
            iconRightImageView.setImageResource(iconRight)

        } catch (exception: Exception) {}
    }
}
