package com.zenneto.data.reminder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.boost.BoostDao
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.network.TrackerHelper
import java.util.Calendar
import java.util.Random

/**
 * A reminder card shown at the top of the home and news lists: boost the profile, or complete it.
 */
class Reminder(val type: ReminderType) {
    var backgroundColor: Int = R.color.pink
    var textColor: Int = R.color.white
    var lottieRes: Int? = null
    /**
     * Both hold already resolved text, fixed when the reminder is built.
     */
    var title: String? = null
    var description: String? = null

    init {
        when (type) {
            ReminderType.BOOST -> {
                backgroundColor = R.color.pink
                textColor = R.color.white
                lottieRes = R.raw.lottie_boost_reminder
                title = AumApp.getString(R.string.boost_title)
                description = AumApp.getString(R.string.boost_reminder_desc)
            }
            // No animation for this type: the account cover is shown instead.
            ReminderType.PROFILE_COMPLETION -> {
                backgroundColor = R.color.green
                textColor = R.color.gray_dark
                // The rate is scaled by 100 and truncated: 0.456 shows as 45, and no account shows
                // 0.
                title = AumApp.getString(R.string.reminder_profile_completion_title, ((AccountDao.get()?.completionRate ?: 0f) * 100).toInt())
                description = AumApp.getString(R.string.reminder_profile_completion_description)
            }
        }
    }

    val colorText: Int
        get() = ContextCompat.getColor(AumApp.context, textColor)

    val backgroundColorDrawable: Drawable
        get() = ColorDrawable(ContextCompat.getColor(AumApp.context, backgroundColor))

    fun iconIsVisible(): Boolean = lottieRes != null

    fun pictureIsVisible(): Boolean = lottieRes == null

    /**
     * The boost reminder asks for a boost through the BOOST broadcast; the profile one opens the
     * profile editor. Both are logged with the screen the card was on.
     */
    fun onClick(origin: ReminderOrigin) {
        when (type) {
            ReminderType.BOOST -> {
                if (ActionLimiterHelper.blockButton("ACTION_BOOST")) {
                    BroadcastHelper.throwBroadcast("BOOST", hashMapOf("BUY_SOURCE_VALUE" to TrackerHelper.BuySourceValue.BOOST_RELAUNCH))
                    BiHelper.logBoostEvent(if (origin == ReminderOrigin.HOME) BiHelper.BoostActionOrigin.REMINDER_HOME else BiHelper.BoostActionOrigin.REMINDER_NEWS)
                }
            }
            ReminderType.PROFILE_COMPLETION -> {
                BroadcastHelper.throwBroadcast("PROFILE_EDIT_REDIRECTION")
                BiHelper.logProfileCompletionEvent(
                    if (origin == ReminderOrigin.HOME) BiHelper.ProfileCompletionReminderActionOrigin.REMINDER_HOME
                    else BiHelper.ProfileCompletionReminderActionOrigin.REMINDER_NEWS
                )
            }
        }
    }

    enum class ReminderType {
        BOOST, PROFILE_COMPLETION
    }

    enum class ReminderOrigin {
        HOME, NEWS
    }

    companion object {

        var isBoostReminderVisible: Boolean = false
        var isProfileCompletionReminderVisible: Boolean = false

        private val sharedPref
            get() = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)

        /**
         * Draws once per session whether each reminder may be shown. nextInt(n) returns 0 to n-1:
         * a 0 allows the boost reminder and a 1 the profile one, each with chance 1/n. The dev
         * setting "Pref_Reminder_Visibility" gives n = 3; otherwise n is 20 from 18:00 to 19:59
         * and 50 the rest of the day. The flags are only ever set to true here.
         */
        fun setReminderVisibilityBySession() {
            val currentHourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val range = when {
                sharedPref.getBoolean("Pref_Reminder_Visibility", false) -> 3
                currentHourOfDay in 18..19 -> 20
                else -> 50
            }
            when (Random().nextInt(range)) {
                0 -> isBoostReminderVisible = true
                1 -> isProfileCompletionReminderVisible = true
            }
        }

        /**
         * The boost reminder wins when both apply. The result is null when neither is needed.
         */
        fun getNeededReminder(): Reminder? {
            val account = AccountDao.get()
            return when {
                needBoostReminder(account) -> Reminder(ReminderType.BOOST)
                needProfileCompletionReminder(account) -> Reminder(ReminderType.PROFILE_COMPLETION)
                else -> null
            }
        }

        /**
         * A stored boost that is neither running nor before its next possible start, for an
         * account out of boosts; or, for a subscriber, "Pref_Reminder_Boost" ms (96 hours by
         * default) after the last boost ended.
         */
        fun needBoostReminder(account: Account?): Boolean {
            if (!isBoostReminderVisible || !ApplicationDao.isModuleBoostEnable()) return false
            val boost = BoostDao.get()

            if (account?.subscription?.needBoostReminder() == true && boost != null && !boost.isInActivity() && !boost.isNonActivablePeriod())
                return true

            if (account?.subscription?.hasSub == true) {
                val reminderInterval = sharedPref.getInt("Pref_Reminder_Boost", 345600000)
                // With no stored boost this is 0, so a subscriber without a boost always gets the
                // reminder.
                val nextBoostTime = boost?.expireAt?.plus(reminderInterval) ?: 0
                if (System.currentTimeMillis() > nextBoostTime) return true
            }

            return false
        }

        /**
         * A missing account counts as 0% complete. The threshold is inclusive, so exactly 0.5
         * still triggers the reminder.
         */
        fun needProfileCompletionReminder(account: Account?): Boolean {
            return isProfileCompletionReminderVisible && (account?.completionRate ?: 0f) <= 0.5f
        }
    }
}
