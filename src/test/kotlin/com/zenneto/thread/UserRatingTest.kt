package com.zenneto.thread

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.adopteunmec.androidmx.R
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.santiagoConversation
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.thread.ThreadTestSupport.threadsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Lucia rates Santiago from their conversation. */
class UserRatingTest : AppTest() {

    @Test
    fun theCriterionChosenInTheSheetIsSentAndTheSheetCloses() {
        val thread = santiagoConversation()
        thread.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_user_rating, 0)
        idleUntil("the rating sheet") { UserRatingHelper.userRatingBSD?.isShowing == true }
        val sheet = UserRatingHelper.userRatingBSD!!
        // the stats stay hidden, their percentages with them, until a rating brings them
        assertFalse(sheet.bind.bsdUserRating3Percentage.isShown)
        tap(sheet.bind.bsdUserRatingImage3)
        shownOnScreen(sheet.bind.bsdUserRatingImage3)
        idleUntil("the rating sent") { threadsState()["ratings"].asJsonObject.has("1001>1006") }
        assertEquals("[3]", threadsState()["ratings"].asJsonObject["1001>1006"].toString())
        idleUntil("the sheet closed") { !sheet.isShowing }
    }

    /** A finger down and up on the middle of [view] as the sheet shows it: the view that takes the touch there gets it. */
    private fun tap(view: View) {
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f; val y = at[1] + view.height / 2f; val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
