/*
 * Chooses the next Facebook registration step for gender, birthdate and email. If the user denied
 * the matching Facebook permission, that step's fragment is opened with EXTRA_FROM_FACEBOOK set to
 * true. Otherwise the step key is handed to LaunchActivity.registrationFacebookNext.
 */
package com.zenneto.helper.registration

import android.os.Bundle
import com.zenneto.ui.activity.main.LaunchActivity

object RegistrationFacebookHelper {

    fun regFacebookToGender(activity: LaunchActivity, deniedPerms: Set<String>?) {
        // A null set counts as nothing denied, because the safe call returns null and null == true
        // is false, which sends it to the else branch.
        if (deniedPerms?.contains("user_gender") == true) {
            registrationFacebookNextFragment(activity, "Reg_Gender")
        } else {
            activity.registrationFacebookNext("Reg_Gender")
        }
    }

    fun regFacebookToBirthdate(activity: LaunchActivity, deniedPerms: Set<String>?) {
        if (deniedPerms?.contains("user_birthday") == true) {
            registrationFacebookNextFragment(activity, "Reg_Birthdate")
        } else {
            activity.registrationFacebookNext("Reg_Birthdate")
        }
    }

    fun regFacebookToEmail(activity: LaunchActivity, deniedPerms: Set<String>?) {
        if (deniedPerms?.contains("email") == true) {
            registrationFacebookNextFragment(activity, "Reg_Email")
        } else {
            activity.registrationFacebookNext("Reg_Email")
        }
    }

    fun registrationFacebookNextFragment(activity: LaunchActivity, fragmentKey: String) {
        val fragmentBundle = Bundle()
        fragmentBundle.putBoolean("EXTRA_FROM_FACEBOOK", true)
        activity.toFragment(fragmentKey, fragmentBundle, true)
    }
}
