/*
 * Builds the astrology compatibility row shown on another user's profile, and fills the astro
 * title and description texts.
 */
package com.zenneto.helper.user.profile.staticfield

import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.User
import com.zenneto.helper.user.profile.UserProfileSubViewHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.profile.astrolove.AstroloveBSD
import com.zenneto.ui.user.UserViewModel

object AstroHelper {

    fun addAstroOnProfile(activity: LoggedActivity, user: User?, userViewModel: UserViewModel?, needExtraTopSpace: Boolean): View?
    {
        var addResult: View? = null
        // The row appears only on another user's profile, with the astro module enabled and the
        // field reported available; otherwise null is returned and the field is skipped.
        if (user != null && !user.me && ApplicationDao.isModuleAstroLoveEnable() && user.fields?.isAstroAvailable == true) {
            val label = AumApp.getStringFromStringKey("profile_staticfield_astrolove")
            val matchingValue = user.fields?.astroPercent?.toInt()

            // The percentage is converted to Int and formatted with R.string.percent, and tapping
            // the underlined value opens AstroloveBSD.
            addResult = UserProfileSubViewHelper.getLabelTextView(
                label = label,
                value = AumApp.getString(R.string.percent, matchingValue),
                underline = true,
                onClick = { AstroloveBSD(activity, userViewModel) },
                needExtraTopSpace = needExtraTopSpace
            )
        }

        return addResult
    }

    /**
     * A null user or missing values set both texts to null.
     */
    fun setAstroTitledDesc(titleTextView: TextView, descTextView: TextView, user: User?) {
        titleTextView.text = user?.profile?.astroTitle
        descTextView.text = user?.fields?.astroText
    }
}
