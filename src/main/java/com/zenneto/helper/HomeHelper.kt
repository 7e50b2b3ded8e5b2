/*
 * Opens the charm carousel when the notification counter reaches eight, at most once a day,
 * storing each launch time in shared preferences; also lists the home sections in display order.
 */
package com.zenneto.helper

import android.content.SharedPreferences
import android.text.format.DateUtils
import com.zenneto.datamvvm.util.UtilNotificationDao
import com.zenneto.ui.activity.main.Ac_Logged

object HomeHelper {

    val order = listOf(
        "homeSearchBar",
        "homeAutopromoTitle", "homeAutopromo",
        "homeRecentVisitTitle", "homeRecentVisit",
        "homeReminder",
        "homeLabTitle", "homeLab",
        "homeUsersTitle", "homeUsersList"
    )

    fun forceAction(activity: Ac_Logged, sharedPref: SharedPreferences) {
        val notification = UtilNotificationDao.get()
        val date = System.currentTimeMillis()
        // 0 until the first launch, so the first qualifying call passes the day check.
        val lastDate = sharedPref.getLong("carousel_forcing_launch", 0)
        // At most once a day (86400000 ms)
        if (notification != null && notification.counterCharms >= 8 && date >= (lastDate + DateUtils.DAY_IN_MILLIS)) {
            // Stored before navigating, so any later call within 24 hours is skipped.
            sharedPref.edit().putLong("carousel_forcing_launch", date).apply()
            activity.toCharmCarousel()
        }
    }

}
