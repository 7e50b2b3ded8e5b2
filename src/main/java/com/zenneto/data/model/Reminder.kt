/*
 * Builds the display settings for a reminder from its type: color resource ids, an optional
 * animation resource, and title and description strings resolved once when the object is
 * constructed.
 */
package com.zenneto.data.model

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account

class Reminder(val type: ReminderType) {
    var backgroundColor: Int = R.color.pink
    var textColor: Int = R.color.white
    var lottiRes: Int? = null
    var titleRes: String? = null
    var descriptionRes: String? = null

    init {
        when(type) {
            ReminderType.BOOST -> {
                backgroundColor = R.color.pink
                textColor = R.color.white
                lottiRes = R.raw.lottie_boost_reminder
                titleRes = AumApp.getString(R.string.boost_title)
                descriptionRes = AumApp.getString(R.string.boost_reminder_desc)
            }
            ReminderType.PROFILE_COMPLETION -> {
                backgroundColor = R.color.green
                textColor = R.color.gray_dark
                // The completion rate is treated as a fraction and truncated to a whole percentage
                // for the title's format argument, so 0.756 gives 75; with no account the title
                // shows 0.
                titleRes = AumApp.getString(R.string.reminder_profile_completion_title, ((Account.getAccount()?.completionRate?: 0f) * 100).toInt())
                descriptionRes = AumApp.getString(R.string.reminder_profile_completion_description)
            }
        }
    }

    enum class ReminderType {
        BOOST, PROFILE_COMPLETION
    }
}
