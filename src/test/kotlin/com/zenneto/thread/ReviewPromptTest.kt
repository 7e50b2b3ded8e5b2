/*
 * Checks the question about the app that follows a sent rating. question() dates the first launch
 * four days back, opens the conversation from a logged activity, rates from the toolbar's sheet
 * and waits until the question dialog is resumed. Each test then answers it: yes leads to the
 * store page, no to a support offer. Both read fragments from the same logged activity that
 * question() returns.
 */
package com.zenneto.thread

import androidx.appcompat.widget.Toolbar
import com.adopteunmec.androidmx.R
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.santiagoConversation
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.dialog.AppReviewQuestionDialog
import com.zenneto.ui.base.dialog.MultipleChoiceDialog
import org.junit.Assert.assertEquals
import org.junit.Test

/** The question about the app that a sent rating brings, on an install a few days old. */
class ReviewPromptTest : AppTest() {

    private fun question(): Pair<LoggedActivity, AppReviewQuestionDialog> {
        // 4 × 86,400,000 ms puts the first launch four days before now. It is written before the
        // activity starts.
        SharedPreferencesHelper.get().edit().putLong("appreview_date_first_launch", System.currentTimeMillis() - 4 * 86_400_000L).commit()
        val logged = loggedActivity()
        val thread = santiagoConversation(logged)
        thread.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_user_rating, 0)
        idleUntil("the rating sheet") { UserRatingHelper.userRatingBSD?.isShowing == true }
        // The first rating choice is tapped on the sheet shown by the toolbar's rating action.
        UserRatingHelper.userRatingBSD!!.bind.bsdUserRating1.performClick()
        shownOnScreen(UserRatingHelper.userRatingBSD!!.bind.bsdUserRatingImage1)
        var dialog: AppReviewQuestionDialog? = null
        // The dialog is taken from the activity's fragments and waited on until it is resumed, so
        // its bound views can be tapped.
        idleUntil("the question") { dialog = logged.supportFragmentManager.fragments.filterIsInstance<AppReviewQuestionDialog>().firstOrNull(); dialog?.isResumed == true }
        return logged to dialog!!
    }

    @Test
    fun yesWithoutThePlayStoreOpensTheStorePage() {
        val (logged, dialog) = question()
        dialog.bind.appreviewYes.performClick()
        // started() waits for the next activity that the logged activity starts and returns its
        // intent. Its data is the market URI for the app's own package.
        assertEquals("market://details?id=${logged.packageName}", started(logged).dataString)
    }

    @Test
    fun noOffersTheSupport() {
        val (logged, dialog) = question()
        dialog.bind.appreviewNo.performClick()
        var choice: MultipleChoiceDialog? = null
        idleUntil("the support offer") { choice = logged.supportFragmentManager.fragments.filterIsInstance<MultipleChoiceDialog>().firstOrNull(); choice?.isResumed == true }
        // The support offer is a MultipleChoiceDialog whose second button reads Later.
        assertEquals("Later", choice!!.bind.secondButton.text.toString())
    }
}
