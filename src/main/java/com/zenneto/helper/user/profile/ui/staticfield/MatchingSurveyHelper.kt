/*
 * Builds the matching survey row on a profile. Its text, and whether it can be clicked, depend on
 * whether the viewed user and the logged-in account have completed the survey.
 */
package com.zenneto.helper.user.profile.ui.staticfield

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.user.profile.ui.UserViewHelper
import com.zenneto.ui.activity.main.Ac_Logged

object MatchingSurveyHelper {

    // ----------------------------------------------------------------------------------------------
    fun addSurveyMatchingOnProfile(ac : Ac_Logged?, mUser : User?, labelString: String?): View {

        // Account.account supplies the logged-in account, whose survey flag is checked against the
        // viewed user's.
        val account = Account.account

        val view = LayoutInflater.from(AumApp.context).inflate(R.layout.bloc_profile_section_value, null).apply {

            findViewById<TextView>(R.id.profile_section_value).apply {

                var isclickable = true

                val accountSurveyCompleted = account?.user?.fields?.isMatchingSurveyCompleted == true

                val label = UserViewHelper.setLabelString(labelString)
                // Branches are tried in order. Another user's profile, with both surveys complete,
                // shows the compatibility percent. Your own profile with a completed survey shows
                // an underlined "completed" value. An incomplete account survey shows an
                // underlined prompt, even on another user's profile. Everything else shows the
                // not-set text, for example when the account has completed the survey but the
                // viewed user has not.
                val value = when {

                    mUser != null && !mUser.me && (mUser.fields?.isMatchingSurveyCompleted == true) && accountSurveyCompleted -> UserViewHelper.setValueString(AumApp.getString(R.string.matching_survey_compatibility, mUser.fields?.matchingSurveyPercent)).apply {
                        isclickable = false
                    }

                    mUser != null && mUser.me && accountSurveyCompleted -> UserViewHelper.setValueString(AumApp.getString(R.string.matching_survey_completed), true)

                    !accountSurveyCompleted -> UserViewHelper.setValueString(AumApp.getString(R.string.matching_survey_to_complete), true)

                    else -> UserViewHelper.setNotSetString(AumApp.getString(R.string.not_set)).apply {
                        isclickable = false
                    }
                }

                text = label
                append(value)

                // Only the two underlined cases get a click listener. It opens the survey with the
                // viewed user's id, or null, and does nothing when ac is null.
                if (isclickable) {
                    setOnClickListener {
                        ac?.toMatchingSurvey(mUser?.id)
                    }
                }
            }
        }

        return view
    }
}
// ----------------------------------------------------------------------------------------------
