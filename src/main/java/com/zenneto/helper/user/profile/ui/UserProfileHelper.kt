/*
 * Decides which of three ProfileState values fits a User, binds a BlocProfileOtherBinding to
 * match, and fills the profile toolbar menu. The bind methods split the work. bindFullProfile
 * hands the header, sections, Instagram gallery and magic-mode views to other helpers.
 * bindNotFullProfile binds only the title and hashtags, then passes the user to
 * CardContainerUserHelper. bindErrorProfile toggles the error message. The object holds no state,
 * and every input arrives as a parameter.
 */
package com.zenneto.helper.user.profile.ui

import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.cardswipe.CardContainer
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.BlocProfileOtherBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.report.ReportHelper
import com.zenneto.helper.swipe.CardContainerUserHelper
import com.zenneto.network.TrackHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.dialog.CancelableDialog

/**
 * Main helper to bind a [User] to [BlocProfileOtherBinding]
 */
object UserProfileHelper {
    
    //region NEEDS & BINDS METHODS
    //----------------------------
    fun needBindProfileCore(user: User?): ProfileState {
        // The blocked check comes first, so a blocked user gets ERROR even when a profile is
        // loaded. A null user, or one with neither the flag nor a profile, falls through to
        // NOT_FULL.
        return when {
            user?.summary?.isBlocked == true -> ProfileState.ERROR
            user?.profile != null -> ProfileState.FULL
            else -> ProfileState.NOT_FULL
        }
    }
    
    fun bindNotFullProfile(activity: Ac_Logged, cardContainer: CardContainer, profileBinding: BlocProfileOtherBinding, user: User) {
        UserProfileHeaderHelper.bindHashtagsAndTitle(activity, profileBinding, user)
        CardContainerUserHelper.getUserForCard(activity, cardContainer, user)
    }
    
    fun bindFullProfile(activity: Ac_Logged, profileBinding: BlocProfileOtherBinding, user: User?) {
        // Header
        UserProfileHeaderHelper.bindPictures(profileBinding.blocProfileHeader, user)
        UserProfileHeaderHelper.bindHashtagsAndTitle(activity, profileBinding, user)
        
        // Profil
        UserProfileCoreHelper.bindCrossView(profileBinding, user)
        UserProfileCoreHelper.bindSections(activity, profileBinding.profileSectionsContent, user, user?.more?.highlightedValues)
        UserProfileCoreHelper.setInstagramGallery(activity, profileBinding.profileInstagramPictures, user)
    
        // Magic
        if (MagicModeHelper.isActivated() && user?.summary?.isBlocked != true) {
            MagicModeHelper.setMagicModeButton(activity, user, profileBinding)
        } else {
            // Reached when magic mode is off or the user is blocked. A null user or a null summary
            // counts as not blocked, so it still gets the button while magic mode is on.
            profileBinding.magicModeButton.visibility = View.GONE
            profileBinding.magicModeLogo.visibility = View.GONE
        }
    }
    
    /**
     * Only the blocked case hides the title, hashtags and sections. The other branch hides the
     * error message alone and does not show those three views again.
     */
    fun bindErrorProfile(profileBinding: BlocProfileOtherBinding, isBlocked: Boolean) {
        if (isBlocked) {
            profileBinding.profileTitle.visibility = View.GONE
            profileBinding.profileHashtags.visibility = View.GONE
            profileBinding.profileSectionsContent.visibility = View.GONE
            profileBinding.profileErrorMessage.visibility = View.VISIBLE
            profileBinding.profileErrorMessage.text = AumApp.getString(R.string.thread_error_user_blocked_boy)
        }
        else {
            profileBinding.profileErrorMessage.visibility = View.GONE
        }
    }
    //endregion
    
    //region DATA METHODS
    //-------------------
    enum class ProfileState {
        ERROR,
        NOT_FULL,
        FULL
    }
    //endregion
    
    //region MENU
    //-----------
    fun updateMenu(activity: Ac_Logged, toolbar: Toolbar, user: User?, sendActionCallback: (User, String) -> BaseCallback<ApiReturn>?, sourceValue: String?) {
        // Cleared on every call so repeated updates do not stack items. A null user, or one both
        // faked and blocked, leaves an empty menu and returns before any listener is set.
        toolbar.menu.clear()
    
        if (user == null || (user.summary?.isFaked == true && user.summary?.isBlocked == true))
            return
    
        toolbar.inflateMenu(R.menu.menu_profile_other)
    
        // Each action uses the user from this call. sendActionCallback gets a fixed action tag,
        // e.g. "ACTION_BLOCK", and builds the callback handed to ApiCall.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_delete_contact -> {
                    ApiCall.deleteContact(user.id, sendActionCallback(user, "ACTION_DELETE_CONTACT"))
                }
                R.id.menu_block -> {
                    // Blocking waits for confirmation: ApiCall.blockUser runs only from
                    // onAccepted, and the dialog shows user.userBlockWarning.
                    CancelableDialog(activity, object : CancelableDialog.OnActionListener {
                        override fun onAccepted() {
                            ApiCall.blockUser(user.id, sendActionCallback(user, "ACTION_BLOCK"))
                        }
                    }, user.userBlockWarning)
                }
                R.id.menu_fake -> {
                    ReportHelper.reportUser(activity, user, TrackHelper.SourceType.PROFILE.type, TrackHelper.SourceValue.CLICK.value, sendActionCallback)
                }
                R.id.menu_discuss -> activity.toThread(user.id)
                R.id.menu_charm -> {
                    ApiCall.postCharm(activity, user.id, sourceValue, TrackHelper.SourceValue.CLICK.value)
                }
            }
            // Every click is reported as handled, even ids not matched above.
            return@setOnMenuItemClickListener true
        }
        
        val fakeItem: MenuItem? = toolbar.menu?.findItem(R.id.menu_fake)
        val blockItem: MenuItem? = toolbar.menu?.findItem(R.id.menu_block)
        val deleteContactItem: MenuItem = toolbar.menu.findItem(R.id.menu_delete_contact)
        val charmItem: MenuItem = toolbar.menu.findItem(R.id.menu_charm)
        val chatItem: MenuItem = toolbar.menu.findItem(R.id.menu_discuss)
        val account = Account.getAccount()
        
        // Report and block stay hidden when the summary is missing, and each one hides once the
        // user is already marked faked or blocked.
        fakeItem?.isVisible = user.summary != null && !user.summary!!.isFaked
        blockItem?.isVisible = user.summary != null && !user.summary!!.isBlocked
        deleteContactItem.isVisible = user.summary?.inContact == true
        // Charm and chat depend on the account's sex value and contact status in opposite ways.
        // With sex 0 and a contact, charm shows and chat hides; with sex 1 and no contact, only
        // chat shows. A null account hides both.
        charmItem.isVisible = account?.sex == 0 && user.summary?.inContact == true
        chatItem.isVisible = account?.sex == 1 && user.summary?.inContact != true
    }
    //endregion
}
