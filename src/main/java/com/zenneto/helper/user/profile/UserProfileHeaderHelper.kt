/*
 * Picks and shows the two action buttons of a profile card in the swipe screen. bindButtonsAction
 * stores a left and a right action on the card model from the user type, reads them back to label
 * or hide the buttons through setButtonsAction, and wires the clicks. The left button always
 * swipes left; the right one opens the thread when the stored action is DISCUSS and swipes right
 * otherwise.
 */
package com.zenneto.helper.user.profile

import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.Constants.UserTypeOnSwipe
import com.zenneto.cardswipe.CardContainer
import com.zenneto.data.account.AccountDao
import com.zenneto.data.user.User
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.ui.LoggedActivity

object UserProfileHeaderHelper {

    fun bindButtonsAction(activity: LoggedActivity, cardContainer: CardContainer, bind: ProfileOtherBlocBinding, user: User?, userType: UserTypeOnSwipe) {
        cardContainer.cardModel?.leftButtonAction = getLeftButtonAction(userType)
        cardContainer.cardModel?.rightButtonAction = getRightButtonAction(user, userType)
        // The actions are read back from the model, so with a null cardModel both reads give null
        // and both buttons are hidden.
        val leftButtonAction = cardContainer.cardModel?.leftButtonAction as? ButtonAction
        val rightButtonAction = cardContainer.cardModel?.rightButtonAction as? ButtonAction
        setButtonsAction(leftButtonAction, rightButtonAction, bind.btnLeft, bind.btnRight)

        bind.btnLeft.setOnClickListener { cardContainer.swipeLeft() }
        bind.btnRight.setOnClickListener {
            // Checked at click time against the model, not against the value computed above.
            if (cardContainer.cardModel?.rightButtonAction == ButtonAction.DISCUSS) {
                activity.toThread(user?.id)
            } else {
                cardContainer.swipeRight()
            }
        }
    }

    fun getLeftButtonAction(swipe: UserTypeOnSwipe): ButtonAction {
        return when (swipe) {
            UserTypeOnSwipe.CHARMS_CAROUSEL -> ButtonAction.CHARM_REFUSE
            UserTypeOnSwipe.SECRET_ADMIRERS -> ButtonAction.SECRET_ADMIRER_REFUSE
            UserTypeOnSwipe.USER -> ButtonAction.SWIPE_PASS
        }
    }

    fun getRightButtonAction(user: User?, userType: UserTypeOnSwipe): ButtonAction {
        // Read even for the carousel and admirer types, where it goes unused.
        val currentAccount = AccountDao.get()
        return when (userType) {
            UserTypeOnSwipe.CHARMS_CAROUSEL -> ButtonAction.CHARM_ACCEPT
            UserTypeOnSwipe.SECRET_ADMIRERS -> ButtonAction.SECRET_ADMIRER_ACCEPT
            // A user in contact gives DISCUSS; otherwise an account with sex 0 gives SEND_CHARM,
            // and any other sex or no stored account gives AUTHORIZE.
            UserTypeOnSwipe.USER -> {
                val isInContact = user?.summary?.inContact == true
                when {
                    isInContact -> ButtonAction.DISCUSS
                    currentAccount != null && currentAccount.sex == 0 -> ButtonAction.SEND_CHARM
                    else -> ButtonAction.AUTHORIZE
                }
            }
        }
    }

    /**
     * string is a string resource id, passed as is to TextView.setText.
     */
    enum class ButtonAction(val string: Int) {
        CHARM_REFUSE(R.string.carousel_charms_refuse),
        SECRET_ADMIRER_REFUSE(R.string.secret_admirers_refuse),
        SWIPE_PASS(R.string.secret_admirers_refuse),
        CHARM_ACCEPT(R.string.carousel_charms_accept),
        SECRET_ADMIRER_ACCEPT(R.string.secret_admirers_accept),
        DISCUSS(R.string.profile_btn_thread),
        SEND_CHARM(R.string.profile_btn_charm),
        AUTHORIZE(R.string.authorize);
    }

    /**
     * A null action hides its button.
     */
    fun setButtonsAction(action: ButtonAction? = null, action1: ButtonAction?, leftButton: TextView, rightButton: TextView) {
        if (action != null) {
            leftButton.visibility = View.VISIBLE
            leftButton.setText(action.string)
        } else {
            leftButton.visibility = View.GONE
        }
        if (action1 != null) {
            rightButton.visibility = View.VISIBLE
            rightButton.setText(action1.string)
        } else {
            rightButton.visibility = View.GONE
        }
    }
}
