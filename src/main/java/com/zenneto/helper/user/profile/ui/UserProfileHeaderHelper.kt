/*
 * Fills a profile card's header from a nullable User: pseudo, id, age and city, online and
 * last-connection flags, the pictures pager and the two action buttons. bindProfileHeader is the
 * entry point: it stores the button actions on cardContainer.cardModel, then binds text, the
 * pictures adapter and the picture click listeners. The right button's click reads the stored
 * action back to choose between opening a thread and swiping right. bindHashtagsAndTitle is not
 * called from bindProfileHeader, and the auto-scroll start and stop methods find the pager inside
 * the container's first child by its id.
 */
package com.zenneto.helper.user.profile.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants.SwipeType
import com.zenneto.Constants.UserTypeOnSwipe
import com.zenneto.cardswipe.CardContainer
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.BlocProfileHeaderBinding
import com.zenneto.databinding.BlocProfileOtherBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.network.TrackHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.viewpager.Ad_PicturesViewPager
import com.zenneto.ui.customView.ViewPagerClickableLooping
import com.zenneto.util.ui.UIHashtagsUtils

object UserProfileHeaderHelper {

    /**
     * The click listeners set up here capture user and from, so the card keeps acting for this
     * user until it is bound again.
     */
    fun bindProfileHeader(activity: Ac_Logged, cardContainer: CardContainer, bind: BlocProfileOtherBinding, user: User?, swipeType: SwipeType, from: String) {
        bindButtonsAction(activity, cardContainer, bind, user, swipeType.userType)
        bindHeaderInformations(bind, user)
        bindPictures(bind.blocProfileHeader, user)
        initPicturesClickListeners(activity, bind.blocProfileHeader, user, from)
    }

    fun bindHeaderInformations(bind: BlocProfileOtherBinding, user: User?) {
        bind.blocProfileHeader.profileId.text = AumApp.getString(R.string.profile_id, user?.id)


        with(bind.blocProfileHeader.profileOnline) {
            // needOnline is a Boolean?, so a null user or summary hides the indicator just as
            // false does.
            val needOnline = user?.summary?.needOnline()
            visibility = if (needOnline == true) View.VISIBLE else View.GONE
        }

        bind.profilePseudo.text = user?.summary?.pseudo
        // The != true test treats a null user as false, and in the else branch user is smart-cast
        // to non-null.
        if (user?.summary?.needLastConnexion() != true) {
            bind.profileLastConnexion.visibility = View.GONE
        } else {
            bind.profileLastConnexion.visibility = View.VISIBLE
            bind.profileLastConnexion.text = user.summary?.lastConnexion
        }

        bindAgeAndCity(bind.profileAgeCity, user)

        // Only an explicit true hides these blocks; with no user or no dead flag their visibility
        // is left as it was.
        if (user?.summary?.dead == true) {
            bind.profileHashtags.visibility = View.GONE
            bind.profileTitle.visibility = View.GONE
            bind.profileCrossContent.visibility = View.GONE
        }

    }

    fun bindAgeAndCity(textView: TextView, user: User?) {
        // A null age picks the plural form for quantity 0, while the format argument itself is
        // still passed as null.
        textView.text = AumApp.getString(R.string.profile_age_city,
            AumApp.getQuantityString(R.plurals.age, user?.summary?.age ?: 0, user?.summary?.age), user?.summary?.city)
        // Align to the start once the text is laid out and gets ellipsized
        textView.post {
            var gravity = Gravity.END
            try {
                if (textView.layout.getEllipsisCount(0) > 0) {
                    gravity = Gravity.START
                }
            } catch (e: NullPointerException) {
                LogHelper.e("UserProfileHeaderHelper:bindHeaderInformations", e)
            }

            textView.gravity = gravity
        }
    }

    fun bindHashtagsAndTitle(activity: Ac_Logged, bind: BlocProfileOtherBinding, user: User?) {
        // hashtags
        bind.profileHashtags.visibility = if (ApplicationModuleHelper.isModuleHashtagsEnable() && !user?.summary?.hashtags.isNullOrEmpty()	) {
            // Clearing first keeps rebinding the same container from stacking duplicate hashtag
            // views; the block is shown only when the module is enabled and the list is non-empty.
            bind.profileHashtags.removeAllViews()
            UIHashtagsUtils.setHashtagsView(activity, user?.summary?.hashtags, bind.profileHashtags, isEditable = true, hasRemove = false)
            View.VISIBLE
        } else {
            View.GONE
        }

        // Title
        bind.profileTitle.visibility = if (user?.summary?.title.isNullOrEmpty()) {
            View.GONE
        } else {
            bind.profileTitle.text = AumApp.getString(R.string.profile_title, user?.summary?.title.toString())
            View.VISIBLE
        }
    }

    fun bindButtonsAction(activity: Ac_Logged, cardContainer: CardContainer, bind: BlocProfileOtherBinding, user: User?, userType: UserTypeOnSwipe) {
        // With a null cardModel nothing is stored, both as? casts below yield null and
        // setButtonsAction hides both buttons.
        cardContainer.cardModel?.leftButtonAction = getLeftButtonAction(userType)
        cardContainer.cardModel?.rightButtonAction = getRightButtonAction(user, userType)
        val leftButtonAction = cardContainer.cardModel?.leftButtonAction as? ButtonAction
        val rightButtonAction = cardContainer.cardModel?.rightButtonAction as? ButtonAction
        setButtonsAction(leftButtonAction, rightButtonAction, bind.buttons, bind.btnLeft, bind.btnRight)

        bind.btnLeft.setOnClickListener { cardContainer.swipeLeft() }
        bind.btnRight.setOnClickListener {
            // The action is read from cardModel at click time, not from the value computed during
            // this bind.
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
        val currentAccount = Account.account
        return when (userType) {
            UserTypeOnSwipe.CHARMS_CAROUSEL -> ButtonAction.CHARM_ACCEPT
            UserTypeOnSwipe.SECRET_ADMIRERS -> ButtonAction.SECRET_ADMIRER_ACCEPT
            UserTypeOnSwipe.USER -> {
                val isInContact = user?.summary?.inContact == true
                // The order matters: a contact gets DISCUSS whatever the account's sex; otherwise
                // sex 0 gets SEND_CHARM, and a missing account or any other sex gets AUTHORIZE.
                // For example, a non-contact seen from a sex 1 account gets AUTHORIZE.
                when {
                    isInContact   -> ButtonAction.DISCUSS
                    currentAccount != null && currentAccount.sex == 0 -> ButtonAction.SEND_CHARM
                    else -> ButtonAction.AUTHORIZE
                }
            }
        }
    }

    enum class ButtonAction(val string: Int) {
        CHARM_REFUSE(R.string.carousel_charms_refuse),
        SECRET_ADMIRER_REFUSE(R.string.secret_admirers_refuse),
        /**
         * Shows the same label resource as SECRET_ADMIRER_REFUSE.
         */
        SWIPE_PASS(R.string.secret_admirers_refuse),
        CHARM_ACCEPT(R.string.carousel_charms_accept),
        SECRET_ADMIRER_ACCEPT(R.string.secret_admirers_accept),
        DISCUSS(R.string.profile_btn_thread),
        SEND_CHARM(R.string.profile_btn_charm),
        AUTHORIZE(R.string.authorize);
    }

    /**
     * A null action hides its button. The container fades in over 200 ms only when it is not
     * already visible, so binding again does not replay the animation.
     */
    fun setButtonsAction(action: ButtonAction? = null, action1: ButtonAction?, buttonsView: View, leftButton: TextView, rightButton: TextView) {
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

        if (buttonsView.visibility != View.VISIBLE) {
            AnimationHelper.toggleAlphaAnimation(200L, View.VISIBLE, buttonsView)
        }
    }

    fun bindPictures(bindHeader: BlocProfileHeaderBinding, user: User?) {
        // A null user still gets an adapter with an empty list, which replaces the previous user's
        // pictures in the pager.
        val pictures = user?.pictures ?: ArrayList()
        bindHeader.profilePagerPictures.adapter = Ad_PicturesViewPager(pictures, true)
        bindHeader.pagerIndicator.setupWithViewPager(bindHeader.profilePagerPictures, bindHeader.profilePagerPictures.indicatorCount)

        // The arrows need at least two pictures, so a profile with 0 or 1 picture hides both of
        // them.
        if (pictures.size > 1) {
            bindHeader.pagerPreviousPicture.visibility = View.VISIBLE
            bindHeader.pagerNextPicture.visibility = View.VISIBLE
        } else {
            bindHeader.pagerPreviousPicture.visibility = View.GONE
            bindHeader.pagerNextPicture.visibility = View.GONE
        }

        bindHeader.btnToEditPicture.visibility = if (user?.me == true) View.VISIBLE else View.GONE
    }

    fun initPicturesClickListeners(activity: Ac_Logged, bindHeader: BlocProfileHeaderBinding, user: User?, from: String?) {
        bindHeader.pagerPreviousPicture.setOnClickListener { bindHeader.profilePagerPictures.moveAlphaToNextPicture(false) }

        bindHeader.pagerToGallery.setOnClickListener {
            // There are three cases: your own profile with no picture opens the editor, and any
            // profile with pictures opens the gallery at the pager's current page. Any other case
            // returns early, so no visit is posted.
            if (user?.me == true && !user.hasPicture()) {
                activity.toPicturesEdit()

            } else if (user?.hasPicture() == true){
                // open minor profile picture gallery
                val bundle = Bundle()
                // The gallery gets the current page so it opens on the picture the user was
                // looking at.
                bundle.putInt("EXTRA_PICTURES_POS", bindHeader.profilePagerPictures.currentItem)
                bundle.putString("EXTRA_ID", user.id.toString())
                activity.toMinorFrag("Minor_Picture_Gallery", bundle)
            } else {
                return@setOnClickListener
            }
            // Only reached after a navigation; me == false posts a visit only for other users'
            // profiles, tagged as a gallery click.
            if (user?.me == false) {
                user.postVisit(from, TrackHelper.SourceValue.CLICK_GALLERY.value)
            }

        }

        bindHeader.pagerNextPicture.setOnClickListener { bindHeader.profilePagerPictures.moveAlphaToNextPicture(true) }

        bindHeader.btnToEditPicture.setOnClickListener { activity.toPicturesEdit() }
    }

    fun initPicturesAutoScrollAnimation(cardContainer: CardContainer) {
        try {
            // Assumes the top card is child 0. A missing child or pager raises a
            // NullPointerException, which is logged and otherwise ignored.
            cardContainer.getChildAt(0).findViewById<ViewPagerClickableLooping>(R.id.profile_pager_pictures).apply {
                setAutoScroll(true)
                resumeAutoScroll() }
        } catch (e: Exception) {
            LogHelper.e("initTopCardContainer", e)
        }
    }

    fun stopPicturesAutoScrollAnimation(cardContainer: CardContainer) {
        try {
            (cardContainer.getChildAt(0).findViewById<ViewPagerClickableLooping>(R.id.profile_pager_pictures)).apply {
                // Turns auto-scroll off, then pauses it, reversing the start method's steps;
                // failures are logged the same way.
                setAutoScroll(false)
                pauseAutoScroll()
            }
        } catch (e: Exception) {
            LogHelper.e("resetOldCard", e)
        }
    }

}
