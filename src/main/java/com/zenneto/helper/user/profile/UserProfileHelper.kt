/*
 * Binds the profile block of another user: full content (hashtags, sections, magic-mode logo), a
 * card-only bind through CardContainerUserHelper, or an error state, and fills the toolbar menu.
 * Showing an error blurs the layout only the first time for a given SwipeCardUserController; its
 * blurred flag makes later errors only rebuild the error view. The error view's actions send
 * retries to refreshProfile, search errors to the home screen and dead or blocked profiles to a
 * left swipe of the card. Menu actions run report, block and delete-contact calls through
 * callbacks built by sendActionCallback with an action name.
 */
package com.zenneto.helper.user.profile

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.cardswipe.CardContainer
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.error.ErrorHelper.ErrorType
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_PROFILE_DEAD_OR_BLOCKED
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_RETRY
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_RETRY_PAYMENT
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_SEARCH
import com.zenneto.helper.report.ReportHelper
import com.zenneto.helper.swipe.CardContainerUserHelper
import com.zenneto.network.TrackerHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.swipe.SwipeCardUserController
import com.zenneto.ui.swipe.SwipeFragment
import com.zenneto.ui.user.UserViewModel
import jp.wasabeef.blurry.Blurry

object UserProfileHelper {
    fun bindNotFullProfile(activity: LoggedActivity, cardContainer: CardContainer, profileBinding: ProfileOtherBlocBinding, user: User, needRefreshMatchingSurvey: Boolean = false, trackHeader: TrackerHelper.Track?) {
        CardContainerUserHelper.getUserForCard(activity, cardContainer, profileBinding, user, needRefreshMatchingSurvey, trackHeader)
    }

    fun bindFullProfile(activity: LoggedActivity, profileBinding: ProfileOtherBlocBinding, user: User?, userViewModel: UserViewModel?) {
        // isMe is false here, so hashtags marked shared get the shared chip style.
        ChipsHelper.setHashtags(user, profileBinding.blocProfileHeader.profileHashtags, false)
        bindProfileSectionsContent(activity, profileBinding, user, userViewModel)
        when {
            // The logo is hidden when magic mode is off or the user is blocked; a null user with
            // magic mode on still reaches setMagicModeButton.
            !MagicModeHelper.isActivated || user?.summary?.isBlocked == true -> profileBinding.magicModeLogo.isVisible = false
            else -> MagicModeHelper.setMagicModeButton(activity, user, profileBinding)
        }
    }

    fun bindProfileSectionsContent(activity: LoggedActivity, profileBinding: ProfileOtherBlocBinding, user: User?, userViewModel: UserViewModel?, onlyFirstSection: Boolean = false) {
        // The sections container is made visible even when user is null, in which case it keeps
        // whatever content it already had; setErrorLayout is what hides it again.
        profileBinding.profileSectionsContent.isVisible = true
        user?.let {
            UserProfileViewHelper.constructProfileSections(activity, profileBinding.profileSectionsContent, it, userViewModel = userViewModel, onlyFirstSection = onlyFirstSection)
        }
    }

    fun bindErrorProfile(
        activity: LoggedActivity,
        cardContainer: CardContainer? = null,
        userId: String? = null,
        profileBinding: ProfileOtherBlocBinding,
        cardController: SwipeCardUserController,
        errorTitle: String? = null,
        errorText: String? = null,
        errorType: ErrorType? = null
    ) {
        // The first error on a controller blurs the layout; later errors on the same controller
        // skip the blur and only replace the error view.
        if (!cardController.blurred) {
            // Any previous blur overlay is removed before a new one (radius 35, tinted, 300 ms
            // fade) is applied.
            Blurry.delete(profileBinding.layout)

            Blurry.with(activity).apply {
                radius(35)
                color(ResourceExtension.getColor(R.color.gray_dark_translucent50))
                animate(300)
            }.postOnto(activity, cardContainer, userId, profileBinding, errorTitle, errorText, errorType)

            // The flag is set at once, before the posted blur has run.
            cardController.blurred = true
        } else
            setErrorLayout(activity, cardContainer, userId, profileBinding, errorTitle, errorText, errorType)
    }

    fun Blurry.Composer.postOnto(
        activity: LoggedActivity,
        cardContainer: CardContainer?,
        userId: String?,
        profileBinding: ProfileOtherBlocBinding,
        errorTitle: String?,
        errorText: String?,
        errorType: ErrorType?
    ) {
        // Posting defers the blur and the error view until the layout's pending UI work has run.
        profileBinding.layout.post {

            try {
                profileBinding.errorContainer.background = null
                onto(profileBinding.layout)

            } catch (e: Exception) {
                // If applying the blur throws, the error container gets a 70% translucent gray
                // background instead; either way the error layout is still built.
                profileBinding.errorContainer.setBackgroundColor(ResourceExtension.getColor(R.color.gray_dark_translucent70))
            }

            setErrorLayout(activity, cardContainer, userId, profileBinding, errorTitle, errorText, errorType)
        }
    }

    fun setErrorLayout(
        activity: LoggedActivity,
        cardContainer: CardContainer?,
        userId: String?,
        profileBinding: ProfileOtherBlocBinding,
        errorTitle: String?,
        errorText: String?,
        errorType: ErrorType?
    ) {
        // Clearing first keeps a single error view in the container.
        profileBinding.errorContainer.removeAllViews()
        profileBinding.errorContainer.addView(ErrorHelper.getErrorView(errorTitle, errorText, errorType, object : ErrorHelper.OnErrorActionListener {
            override fun onError(errorType: ErrorType) {
                when (errorType) {
                    // Error types not listed here do nothing, as this when has no else branch.
                    ERROR_TYPE_RETRY, ERROR_TYPE_RETRY_PAYMENT -> refreshProfile(activity, userId)
                    ERROR_TYPE_SEARCH -> activity.toHome()
                    ERROR_TYPE_PROFILE_DEAD_OR_BLOCKED -> cardContainer?.swipeLeft()
                }
            }
        }))
        profileBinding.errorContainer.isVisible = true
        profileBinding.blocProfileHeader.profileHashtags.isVisible = false
        profileBinding.profileSectionsContent.isVisible = false
        // Button actions are cleared and the buttons made invisible but still taking space, so the
        // layout does not shift.
        UserProfileHeaderHelper.setButtonsAction(null, null, profileBinding.btnLeft, profileBinding.btnRight)
        profileBinding.btnLeft.isInvisible = true
        profileBinding.btnRight.isInvisible = true
    }

    fun updateMenu(activity: LoggedActivity, toolbar: Toolbar, user: User?, sendActionCallback: (User, String) -> BaseCallback<ApiReturn>) {
        toolbar.menu.clear()

        when {
            // The menu stays empty for a null user, or for a faked user whose blocked flag is true
            // or null; isFaked true with isBlocked null gives no menu.
            user == null
                    || user.summary?.isFaked == true && user.summary?.isBlocked != false -> return
            else -> {
                toolbar.inflateMenu(R.menu.menu_profile_other)
                toolbar.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_fake -> ReportHelper.reportUser(activity, user, TrackerHelper.SourceType.PROFILE.type, TrackerHelper.SourceValue.CLICK.value, sendActionCallback)
                        R.id.menu_discuss -> activity.toThread(user.id)
                        R.id.menu_delete_contact -> ApiCall.deleteContact(user.id, sendActionCallback(user, "DELETE_CONTACT"))
                        R.id.menu_block -> CancelableDialog(activity, object : CancelableDialog.OnActionListener {
                            override fun onAccepted() {
                                ApiCall.blockUser(user.id, sendActionCallback(user, "BLOCK"))
                            }
                        }, user.getUserBlockWarning(), AumApp.getString(R.string.dialog_confirm))
                    }

                    // Every click is reported as handled, including ids not matched above.
                    return@setOnMenuItemClickListener true
                }

                val reportItem = toolbar.menu?.findItem(R.id.menu_fake)
                val blockItem = toolbar.menu?.findItem(R.id.menu_block)
                val deleteItem = toolbar.menu.findItem(R.id.menu_delete_contact)
                val discussItem = toolbar.menu.findItem(R.id.menu_discuss)
                val account = AccountDao.get()

                // Report and block only appear when the flag is exactly false, so a null summary
                // hides both.
                reportItem?.isVisible = user.summary?.isFaked == false
                blockItem?.isVisible = user.summary?.isBlocked == false
                deleteItem.isVisible = user.summary?.inContact == true
                // Discuss appears only when the account's sex equals 1 and the user is not known
                // to be a contact (false or null).
                discussItem.isVisible =
                    account?.sex == 1
                            && user.summary?.inContact != true
            }
        }
    }

    fun refreshProfile(activity: LoggedActivity, userId: String?, needRefreshMyProfile: Boolean = false) {
        // The own-profile fragment, found under the "Profile" tag, is reinitialised only when it
        // is currently visible.
        if (needRefreshMyProfile) (FragmentHelper.findFragment(activity, "Profile") as? ProfileFragment)?.apply { if (isVisible) initOnVisible() }

        // The callback reinitialises the first visible fragment only when it is a SwipeFragment.
        UserDao.resetAllCacheTimers(userId) {
            (FragmentHelper.getFirstVisibleFragment(activity) as? SwipeFragment)?.init()
        }
    }
}
