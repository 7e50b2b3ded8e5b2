/*
 * Holds legal-terms HTML and its Last-Modified value, and decides how strictly the user must
 * accept them. showTerms opens a WebViewDialog with the HTML. Accepting runs the caller's
 * callback. Cancelling either dismisses or logs out, depending on canDeclineLegalTerms. Declining
 * is allowed while the terms are under a month old or the stored account's subscription has hasSub
 * set.
 */
package com.zenneto.data.legalTerms

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.helper.TimestampHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.dialog.WebViewDialog
import java.util.Calendar
import java.util.Date

class LegalTerms(var html: String? = null, var lastModified: String? = null) {
    companion object {
        fun showTerms(activity: LoggedActivity, legalTerms: LegalTerms, onLegalTermsAcceptation: () -> Unit, onDialogDismiss: () -> Unit) {
            // The negative button reads cancel when declining is allowed and logout otherwise;
            // onCancel checks again, so the outcome uses the time and account at tap time.
            WebViewDialog(activity, legalTerms.html, null, true, AumApp.getString(if (legalTerms.canDeclineLegalTerms()) R.string.dialog_cancel else R.string.logout),
                object : WebViewDialog.OnActionListener {
                    override fun onAccepted() {
                        onLegalTermsAcceptation()
                    }

                    // Declining is only allowed when the terms can be declined, otherwise the user is logged out
                    override fun onCancel() {
                        if (legalTerms.canDeclineLegalTerms()) onDialogDismiss()
                        else AccountDao.onLogout(activity)
                    }
                })
        }
    }

    /**
     * True only while now is before lastModified plus one calendar month, e.g. terms modified on
     * the 10th stay avoidable until the 10th of the next month; a null parse gives false.
     */
    fun canAvoidLegalTerms() : Boolean {
        val parsedDate = TimestampHelper.getDateFormatFromApi(lastModified.orEmpty())

        return if (parsedDate != null) {
            val now = Date()

            val oneMonthAgoCalendar = Calendar.getInstance()

            oneMonthAgoCalendar.time = parsedDate
            oneMonthAgoCalendar.add(Calendar.MONTH, 1)

            val oneMonthAgo = oneMonthAgoCalendar.time

            now.before(oneMonthAgo)
        } else false
    }

    fun canDeclineLegalTerms() = canAvoidLegalTerms() || AccountDao.get()?.subscription?.hasSub == true
}
