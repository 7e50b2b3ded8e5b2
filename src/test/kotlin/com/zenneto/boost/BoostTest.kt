package com.zenneto.boost

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.google.gson.JsonParser
import com.zenneto.data.boost.BoostDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.swipe.ProfileOtherTest.Companion.viewWithText
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.ui.base.bsd.ChoicesBSD
import com.zenneto.ui.boost.BoostBSD
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.shop.ContextualShopBSD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The boost of the Home toolbar: started from the account's stock, its result, and the shop once none is left. */
class BoostTest : AppTest() {

    @Test
    fun boostRunsThenShowsItsResultAndWithNoBoostLeftOpensTheShop() {
        // Santiago has a pass, so the Home boost button stays once his boost is used
        call("POST", "vouchers", "code=AMIGOS7", accessToken("santiago@stub.test"))
        val logged = loggedActivity("santiago@stub.test")
        val home = FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment
        // Santiago's stock holds one boost
        idleUntil("the boost button") { home.bind.homeBoostContainer.visibility == View.VISIBLE }
        // Robolectric reports no window as shown: the button is told it is, for its animation to play
        idleUntil("the button's animation") { home.bind.homeBoostIcon.composition != null }
        shownOnScreen(home.bind.homeBoostIcon)
        home.bind.homeBoostIcon.performClick()
        // the server's durations: one boost or three at a time
        var choices: ChoicesBSD? = null
        idleUntil("the boost choices") { choices = ShadowDialog.getLatestDialog() as? ChoicesBSD; choices?.isShowing == true }
        val sheet = choices!!.window!!.decorView
        assertTrue(viewWithText(sheet, "3 Boost") != null)
        viewWithText(sheet, "1 Boost")!!.performClick()

        var running: BoostBSD? = null
        idleUntil("the running boost") { running = ShadowDialog.getLatestDialog() as? BoostBSD; running != null }
        assertEquals(logged.getString(R.string.boost_activated_title), running!!.findViewById<TextView>(R.id.title)!!.text.toString())
        // how many times more the profile was seen: rounded, near the indicator (1: no visit yet)
        val performance = running!!.findViewById<TextView>(R.id.boost_performance_text)!!
        idleUntil("the performance") { performance.text.isNotEmpty() }
        assertEquals(1.0, Regex("seen (\\d+\\.\\d) times").find(performance.text)!!.groupValues[1].toDouble(), 0.3)
        val santiago = JsonParser.parseString(call("GET", "users/me", token = accessToken("santiago@stub.test"))).asJsonObject
        assertEquals(0, santiago["meta"].asJsonObject["subscription"].asJsonObject["boosts_stock"].asInt)
        // the local push that tells the boost's end is set for its end
        val expireAt = BoostDao.get()!!.expireAt
        val alarms = shadowOf(logged.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertTrue(alarms.any { Math.abs(it.triggerAtTime - expireAt) < 2_000 })
        running!!.dismiss()

        // once the boost is over, its result shows
        var result: BoostBSD? = null
        idleUntil("the result") { result = ShadowDialog.getLatestDialog() as? BoostBSD; result != null && result !== running }
        assertEquals(logged.getString(R.string.boost_result_title), result!!.findViewById<TextView>(R.id.title)!!.text.toString())

        // boosting again with none left opens the shop
        result!!.findViewById<TextView>(R.id.result_next)!!.performClick()
        idleUntil("the shop") { shop() != null }
        // closed, the shop opens again from the Home boost button, each time
        repeat(2) {
            shop()!!.dismiss()
            home.bind.homeBoostIcon.performClick()
            idleUntil("the shop again") { shop() != null }
        }
        // the sheets' queue is static: none is left to the next test's app
        BSDHelper.dismissAllBSD(true)
    }

    private fun shop() = ShadowDialog.getShownDialogs().lastOrNull { it is ContextualShopBSD && it.isShowing }
}
