package com.zenneto.thread

import androidx.appcompat.widget.Toolbar
import com.adopteunmec.androidmx.R
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.santiagoConversation
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.thread.ThreadTestSupport.threadsState
import org.junit.Assert.assertEquals
import org.junit.Test

/** Lucia rates Santiago from their conversation. */
class UserRatingTest : AppTest() {

    @Test
    fun theCriterionChosenInTheSheetIsSentAndTheSheetCloses() {
        val thread = santiagoConversation()
        thread.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_user_rating, 0)
        idleUntil("the rating sheet") { UserRatingHelper.userRatingBSD?.isShowing == true }
        val sheet = UserRatingHelper.userRatingBSD!!
        sheet.bind.bsdUserRating3.performClick()
        shownOnScreen(sheet.bind.bsdUserRatingImage3)
        idleUntil("the rating sent") { threadsState()["ratings"].asJsonObject.has("1001>1006") }
        assertEquals("[3]", threadsState()["ratings"].asJsonObject["1001>1006"].toString())
        idleUntil("the sheet closed") { !sheet.isShowing }
    }
}
