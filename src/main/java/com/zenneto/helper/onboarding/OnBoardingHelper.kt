/*
 * Routes two onboarding steps either to their screen or past it, based on account data. Each step
 * checks one account value. If the step is needed, it calls brdNextFragment, which records the
 * first step shown on the activity, adds the fbMode flag to the arguments and asks the activity to
 * switch fragments. Otherwise it hands the same tag to onboardingNext so the activity moves on.
 */
package com.zenneto.helper.onboarding

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.adopteunmec.androidmx.R
import com.zenneto.data.realmAum.account.Account
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.ui.activity.main.LaunchActivity

object OnBoardingHelper {

    ////////////////
    // SUB METHOD //
    ////////////////

    fun brdToPictures(activity: LaunchActivity, account: Account?, fbMode: Boolean) {
        // A null account or any null link in the chain counts as zero pictures, so the step is
        // shown.
        val sizeOfBdrPictures = account?.user?.summary?.pictures?.size ?: 0
        if (sizeOfBdrPictures == 0) {
            brdNextFragment(activity, "Brd_Pictures", fbMode)
        } else {
            activity.onboardingNext("Brd_Pictures", account, fbMode)
        }
    }

    fun brdToConfirmCity(activity: LaunchActivity, account: Account?, fbMode: Boolean) {
        // Only the exact value 1 shows the step; null or any other value skips it.
        val displayBrd = account?.user?.more?.confirmCity == 1
        if (displayBrd) {
            brdNextFragment(activity, "Brd_ConfirmCity", fbMode)
        } else {
            activity.onboardingNext("Brd_ConfirmCity", account, fbMode)
        }
    }

    ////////////
    // COMMON //
    ////////////

    fun getBrdBackground(mActivity: LaunchActivity): Drawable? = ContextCompat.getDrawable(mActivity, if (PreferencesAccountHelper.userSexIsBoy(mActivity.sharedPref)) R.drawable.bg_onboarding_women else R.drawable.bg_onboarding_men)

    fun brdNextFragment(activity: LaunchActivity, tag: String, fbMode: Boolean, bundle: Bundle? = null) {
        // Only the first call while the tag is null sets it; later steps leave it alone.
        if (activity.firstOnboardingTag == null) {
            activity.firstOnboardingTag = tag
        }
        val args = bundle ?: Bundle()
        args.putBoolean("EXTRA_FROM_FACEBOOK", fbMode)
        activity.toFragment(tag, args)
    }

}
