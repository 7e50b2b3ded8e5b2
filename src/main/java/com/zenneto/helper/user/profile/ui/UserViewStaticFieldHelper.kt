/*
 * Chooses the view for a computed profile field from the display type string in its config. It
 * returns null when the type is neither of the two known ones, when the matching survey module is
 * disabled, or when PointsHelper finds no points.
 */
package com.zenneto.helper.user.profile.ui

import android.view.View
import com.zenneto.datamvvm.user.User
import com.zenneto.data.realmConfig.ConfigRelation
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.user.profile.ui.staticfield.MatchingSurveyHelper
import com.zenneto.helper.user.profile.ui.staticfield.PointsHelper
import com.zenneto.ui.activity.main.Ac_Logged

object UserViewStaticFieldHelper {

    fun addTextWithLabel(ac: Ac_Logged?, configRelationSub: ConfigRelation, labelString: String?, mUser: User?): View? {
        var view: View? = null

        if (configRelationSub.field?.displayView?.type == "matching_survey_staticfield") {
            if (ApplicationModuleHelper.isModuleMatchingSurveyEnable()) {
                view = MatchingSurveyHelper.addSurveyMatchingOnProfile(ac, mUser, labelString)
            }
        } else if (configRelationSub.field?.displayView?.type == "points_staticfield") {
            view = PointsHelper.addPointsOnProfile(mUser, labelString)
        }

        return view
    }
}
