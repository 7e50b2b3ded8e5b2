/*
 * Sends analytics events through AumCall.postEvent with the account id (or null) and an origin
 * string from one of the enums. The third argument carries context such as boost eligibility,
 * completion rate or session length.
 */
package com.zenneto.helper.log.tracking

import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.network.apiCall.AumCall

object BiHelper {

    enum class BoostActionOrigin(val from: String) {
        BOOST_CLICK("android_boost_click"),
        BOOST_RELAUNCH("android_boost_relaunch_click"),
        REMINDER_HOME("android_boost_reminder_home_click"),
        REMINDER_NEWS("android_boost_reminder_news_click");
    }

    /**
     * The default account is read when the call is made, and a null account counts as
     * without_boost.
     */
    fun logBoostEvent(origin: BoostActionOrigin, account: Account? = AccountDao.get()) {
        AumCall.postEvent(account?.id, origin.from, if (account != null && account.canBoost()) "with_boost" else "without_boost")
    }

    enum class ProfileCompletionReminderActionOrigin(val from: String) {
        REMINDER_HOME("android_profile_completion_reminder_home"),
        REMINDER_NEWS("android_profile_completion_reminder_news");
    }

    fun logProfileCompletionEvent(origin: ProfileCompletionReminderActionOrigin) {
        val account = AccountDao.get()
        // With no account this sends the text null, because calling toString on a null value
        // yields that.
        AumCall.postEvent(account?.id, origin.from, account?.completionRate.toString())
    }

    /**
     * Duration of an app session, in seconds. An empty session (0) is not sent.
     */
    fun logSessionDuration(accountId: Long?, duration: Long) {
        if (duration <= 0) return
        AumCall.postEvent(accountId, "android_session_duration", duration.toString())
    }
}
