package com.zenneto.helper.thread

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.Account
import com.zenneto.data.thread.Thread

object ThreadHelper {

    /**
     * Warning of a thread whose user can no longer be written to; blockKeyboard hides the input.
     */
    class ThreadWarningMessage(val message: String, val blockKeyboard: Boolean)

    /**
     * A blocked or closed profile gets a warning; null when the thread can be written to or is not
     * loaded yet.
     */
    fun getThreadWarningMessage(account: Account?, thread: Thread?): ThreadWarningMessage? {
        // Without an account nothing can be sent anyway; the thread then stays as it is.
        if (account == null) return null

        val summary = thread?.user?.summary ?: return null

        return if (summary.isBlocked || summary.dead) {
            // The text follows the sex of the other user.
            ThreadWarningMessage(
                AumApp.getString(if (summary.sex == 0) R.string.thread_error_user_blocked_boy else R.string.thread_error_user_blocked_girl),
                true
            )
        } else null
    }
}
