/*
 * Builds a profile row that shows the user's points count after a gray label, using the same row
 * layout as UserViewHelper.
 */
package com.zenneto.helper.user.profile.ui.staticfield

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.user.profile.ui.UserViewHelper

object PointsHelper {

    // ----------------------------------------------------------------------------------------------
    fun addPointsOnProfile(mUser : User?, labelString: String?): View? {

        // If the user, its summary or its points count is missing, the method returns null, so the
        // caller adds no row.
        val pointsCount = mUser?.summary?.points
            ?: return null

        // pointsCount is passed as the format argument of the points string resource.
        val pointsString = AumApp.getString(R.string.points, pointsCount)

        val view = LayoutInflater.from(AumApp.context).inflate(R.layout.bloc_profile_section_value, null).apply {

            findViewById<TextView>(R.id.profile_section_value).apply {

                val label = UserViewHelper.setLabelString(labelString)
                val value = UserViewHelper.setValueString(pointsString)

                text = label
                append(value)
            }
        }

        return view
    }
}
// ----------------------------------------------------------------------------------------------
