/*
 * Decides when to ask the user for an app rating and handles the answer. setAppReviewEnable checks
 * shouldShowAppReviewDialog, opens the yes/no question with this object as its listener, and
 * records when it was shown. A yes starts the Play in-app review flow and falls back to the store
 * page. A no offers a support contact link. The timing relies on three preference keys: the
 * first-launch date, the last-dialog date and a don't-show-again flag, which showInAppReview sets.
 */
package com.zenneto.helper

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.faq.FaqLink
import com.zenneto.data.config.faq.FaqLinkDao
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.dialog.AppReviewQuestionDialog
import com.zenneto.ui.base.dialog.MultipleChoiceDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppReviewHelper : AppReviewQuestionDialog.OnActionListener {

    fun setAppReviewEnable(activity: LoggedActivity) {
        if (shouldShowAppReviewDialog()) {//verify appreview parameters
            // The dialog is created on the main dispatcher, but the timestamp below is written at
            // once, so the seven-day wait starts even before the dialog appears.
            CoroutineScope(Dispatchers.Main).launch { //display dialog
                AppReviewQuestionDialog(activity, this@AppReviewHelper)
            }
            SharedPreferencesHelper.get().edit().putLong("appreview_date_last_dialog", System.currentTimeMillis()).apply()
        }
    }

    /**
     * The don't-show-again flag overrides everything else. With payments disabled, only timing
     * decides. Otherwise, an account whose sex equals 0 and has no subscription is never asked. A
     * null account skips that check and falls through to the timing rule.
     */
    fun shouldShowAppReviewDialog() : Boolean {
        val account = AccountDao.get()
        val firstLaunchDate: Long = SharedPreferencesHelper.get().getLong("appreview_date_first_launch", -1)
        val lastDialogDate: Long = SharedPreferencesHelper.get().getLong("appreview_date_last_dialog", -1)

        if (SharedPreferencesHelper.get().getBoolean("appreview_dontshowagain", false)) return false
        if (!ApplicationDao.isModulePaymentEnable()) return AppReviewHelper.needShowAppReviewDialog(firstLaunchDate, lastDialogDate)

        return if (account?.sex == 0 && account?.subscription?.hasSub != true) {
            false
        } else AppReviewHelper.needShowAppReviewDialog(firstLaunchDate, lastDialogDate)
    }

    fun needShowAppReviewDialog(firstLaunchDate: Long, lastShowDate: Long): Boolean {
        // An unrecorded first launch never allows the dialog.
        if (firstLaunchDate == -1L) return false
        val currentDate = System.currentTimeMillis()
        // 3 days since the first launch
        if (currentDate >= firstLaunchDate + 259200000L) {
            // 7 days since the last dialog
            return if (currentDate >= lastShowDate + DateUtils.WEEK_IN_MILLIS) {
                true
            } else false
        }
        return false
    }

    /* Dialog OnAction Callback */

    override fun onAppReviewQuestionYes(activity: LoggedActivity) {
        FirebaseHelper.sendLog("rating", "yes")
        showInAppReview(activity)
    }

    override fun onAppReviewQuestionNo(activity: LoggedActivity) {
        FirebaseHelper.sendLog("rating", "no")
        val settings = FaqLinkDao.get(FaqLink.Companion.FaqLinkId.FORM_CONTACT_OPINION.id)
        // buttonText stays null when there is no contact-opinion link or the link has no URL.
        val buttonText = settings?.let { settings.url?.let { AumApp.getString(R.string.support_contact) } }
        val cancelText = AumApp.getString(R.string.dialog_later)
        MultipleChoiceDialog(activity, R.string.appreview_redirect_to_support, buttonText, cancelText, false, object: MultipleChoiceDialog.OnActionListener{
            override fun onFirstButtonClick() {
                FirebaseHelper.sendLog("rating", "support")
                settings?.let {
                    // Clicking does nothing when no link URL exists.
                    it.url?.let { url ->
                        activity.globalViewModel.onClickOnFAQ(url)
                    }
                }
            }
            override fun onSecondButtonClick() {}
            override fun onDismiss() {}
        })
    }

    /* In-App Review */
    fun showInAppReview(activity: LoggedActivity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        // The review request is asynchronous, so the listeners run after this method returns.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // The log is sent whenever the launch flow completes; a failure also opens the
                // store page.
                flow.addOnCompleteListener {
                    FirebaseHelper.sendLog("rating", "shown_inappreview")
                }.addOnFailureListener { redirectToPlayStore(activity) }
            } else {
                redirectToPlayStore(activity)
            }
        }.addOnFailureListener { redirectToPlayStore(activity) }
        // The flag is set right after the request starts, without waiting for the review result,
        // so the question is not asked again after a yes.
        SharedPreferencesHelper.get().edit().putBoolean("appreview_dontshowagain", true).apply()
    }

    fun redirectToPlayStore(activity: LoggedActivity) {
        // Opens the store listing for this app's own package through a market URI.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
    }

}
