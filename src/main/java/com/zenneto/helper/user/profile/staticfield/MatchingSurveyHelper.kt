/*
 * Builds the matching survey row for a profile. Its text and tap action depend on whether the
 * viewed user and the logged-in account have completed the survey. A tap either opens the survey
 * sheet, which refreshes the profile when dismissed, or sends a request asking the other user to
 * complete it.
 */
package com.zenneto.helper.user.profile.staticfield

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.User
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.user.profile.UserProfileHelper
import com.zenneto.helper.user.profile.UserProfileSubViewHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.survey.MatchingSurveyBSD
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MatchingSurveyHelper {

    fun addSurveyMatchingOnProfile(activity: LoggedActivity, user: User?, needExtraTopSpace: Boolean): View?
    {
        var addResult: View? = null
        // With the module disabled, no row is built and null is returned.
        if (ApplicationDao.isModuleMatchingSurveyEnable()) {
            val account = AccountDao.get()
            val label = AumApp.getStringFromStringKey("profile_staticfield_matching_survey")
            // On another user's profile where both sides completed the survey, the row shows the
            // compatibility percentage and has no tap action.
            if (
                user != null && !user.me && user.fields?.isMatchingSurveyCompleted == true
                && account?.user?.fields?.isMatchingSurveyCompleted == true
            ) {
                val value = AumApp.getString(R.string.matching_survey_compatibility, user.fields?.matchingSurveyPercent)
                addResult = UserProfileSubViewHelper.getLabelTextView(label, value, needExtraTopSpace = needExtraTopSpace)
            }
            else if (user != null && user.me && account?.user?.fields?.isMatchingSurveyCompleted == true) {
                // On the user's own profile with the survey done, the row opens the survey again.
                addResult = UserProfileSubViewHelper.getLabelTextView(label, AumApp.getString(R.string.matching_survey_completed), true, onClick = { openMatchingSurveyBSD(activity) }, needExtraTopSpace = needExtraTopSpace)
            }
            else if (account?.user?.fields?.isMatchingSurveyCompleted == true) {
                // Reached when the account completed the survey but the viewed user has not; a
                // null user adds nothing here.
                user?.let {
                    // Tapping sends the survey request only when ActionLimiterHelper.blockButton
                    // returns true for this user id and the SURVEY_ASK key.
                    addResult = UserProfileSubViewHelper.getLabelTextView(label, AumApp.getString(R.string.matching_survey_ask_to_complete), true, onClick = {
                        if (ActionLimiterHelper.blockButton(user.id, "SURVEY_ASK"))
                            ApiCall.postSurveyRequest(user.id, 1, BaseCallback(activity, object: Callback<ApiReturn> {
                                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) =
                                    when (response.getStatus()) {
                                        // Success with or without a body shows a confirmation. An
                                        // error status shows a message built from the response,
                                        // and any other status is only logged.
                                        CallbackStatus.SUCCESS, CallbackStatus.SUCCESS_EMPTY ->
                                            NotificationHelper.displayNotification(R.string.matching_survey_ask_to_complete_confirmation)
                                        CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                                        else -> APIError.logWrongResponseParsing(response.getStatus())
                                    }
                                override fun onFailure(call: Call<ApiReturn>, t: Throwable) = APIError.showFailureMessage(t)
                            }))
                    }, needExtraTopSpace = needExtraTopSpace)
                }
            }
            else {
                // The account has not completed the survey, or no account is stored, so the row
                // invites completing it. The viewed user's id is passed so that profile is
                // refreshed after the sheet closes.
                addResult = UserProfileSubViewHelper.getLabelTextView(label, AumApp.getString(R.string.matching_survey_to_complete), true, onClick = { openMatchingSurveyBSD(activity, user?.id?.toString()) }, needExtraTopSpace = needExtraTopSpace)
            }
        }
        return addResult
    }

    fun openMatchingSurveyBSD(activity: LoggedActivity?, userId: String? = null) {
        // A null activity opens nothing.
        activity?.let {
            MatchingSurveyBSD(activity, object : BSDHelper.BSDListener {
                override fun onDismissListener() {
                    // Dismissing the sheet refreshes the profile for userId, which is null when
                    // the sheet is opened from the own-profile row.
                    UserProfileHelper.refreshProfile(activity, userId, true)
                }
            })
        }
    }

}
