/*
 * Handles the server reply to a profile action, named by the action string, that was sent for the
 * given user from the swipe screen. On a success status it marks the user locally and saves it
 * through UserDao, shows a confirmation dialog or the reply's own notification, and then updates
 * the top card. Errors and network failures are passed to APIError.
 */
package com.zenneto.ui.swipe

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.status
import com.zenneto.helper.user.profile.UserProfileHeaderHelper
import com.zenneto.network.APIError
import com.zenneto.ui.base.dialog.OkDialog
import retrofit2.Call
import retrofit2.Response

internal class SwipeMessageCallback(private val action:String, private val user:User, private val fragment:SwipeFragment): retrofit2.Callback<ApiReturn> {
    override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
        val status = response.status
        when(status) {
            CallbackStatus.SUCCESS,
            CallbackStatus.SUCCESS_EMPTY -> {
                // Any string other than these three leaves the user's flags unchanged, but the
                // record is still saved and the body notification is still shown.
                when (action) {
                    "BLOCK"           -> user.isBlocked =true
                    "FAKE"            -> user.isFaked = true
                    "DELETE_CONTACT"  -> user.inContact = false }
                UserDao.update(user)

                //Build the dialog message
                if(action == "FAKE") OkDialog(fragment.mActivity, AumApp.getString(R.string.report_confirmation_title),AumApp.getString(R.string.report_confirmation_text))
                else if(action == "BLOCK") OkDialog(fragment.mActivity, AumApp.getString(R.string.block_confirmation_title),AumApp.getString(R.string.block_confirmation_text, user.summary?.pseudo))
                else response.body()?.displayNotification()
                //Update the top card
                when (action) {
                    "FAKE", "BLOCK"     -> {
                        //If the top card shows this user, swipe it away
                        if (fragment.topCard.cardModel?.id == user.id) { fragment.topCard.swipeLeft() }
                    }
                    "DELETE_CONTACT"  -> {
                        // Rebinds the top card's header buttons after the contact change, assuming
                        // its sub binding is a ProfileOtherBlocBinding; the cast throws otherwise.
                        UserProfileHeaderHelper.bindButtonsAction(fragment.mActivity, fragment.topCard, fragment.topCard.cardSubBinding as ProfileOtherBlocBinding, user, fragment.mSwipeType.userType)
                        fragment.updateMenu(user)
                    }
                }

            }
            // ERROR shows the server's message; any other status is only logged as a parsing
            // problem.
            CallbackStatus.ERROR -> APIError.showErrorMessage(response)
            else -> APIError.logWrongResponseParsing(status)
        }
    }
    override fun onFailure(call: Call<ApiReturn>, t: Throwable) { APIError.showFailureMessage(t) }
}
