package com.zenneto.reward

import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonParser
import com.zenneto.data.account.AccountDao
import com.zenneto.data.reward.RewardDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.reward.CharmRewardBSD
import com.zenneto.ui.reward.magicmode.MagicModeBSD
import com.zenneto.ui.reward.magicmode.MagicModeStatusBSD
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Rewards the server gives in its answers: charms, and the progress that starts the magic mode. */
class RewardTest : AppTest() {

    @Test
    fun charmsEarnedShowInTheirChestAndJoinTheStock() {
        loggedActivity("camila@stub.test")
        var chest: CharmRewardBSD? = null
        idleUntil("the chest") { chest = ShadowDialog.getLatestDialog() as? CharmRewardBSD; chest?.isShowing == true }
        assertEquals("5 charms", chest!!.findViewById<TextView>(R.id.reward_jackpot_reward)!!.text.toString())
        // 3 charms a day and the 5 won, on the server and in the app
        val camila = JsonParser.parseString(call("GET", "users/me", token = accessToken("camila@stub.test"))).asJsonObject
        assertEquals("8", camila["meta"].asJsonObject["subscription"].asJsonObject["flashes_stock"].asString)
        assertEquals("8", AccountDao.get()!!.subscription!!.charmsStock)
        BSDHelper.dismissAllBSD(true)
    }

    @Test
    fun magicProgressEarnedStartsTheMagicModeThatHomeThenOpens() {
        val logged = loggedActivity("valeria@stub.test")
        val home = FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment
        // her progress reaches 100 %: the status sheet fills up, then the magic mode starts
        var status: MagicModeStatusBSD? = null
        idleUntil("the status") { status = ShadowDialog.getLatestDialog() as? MagicModeStatusBSD; status?.isShowing == true }
        assertEquals("100%", status!!.findViewById<TextView>(R.id.magic_mode_completion_percent)!!.text.toString())
        val icon = status!!.findViewById<LottieAnimationView>(R.id.magic_mode_icon)!!
        // Robolectric reports no sheet as shown: the animations are told they are, to play
        shownOnScreen(status!!.findViewById<View>(R.id.magic_mode_progressbar)!!)
        // once the bar is full, the icon of the reached state plays
        idleUntil("the icon of the state") { icon.composition != null }
        shownOnScreen(icon)
        idleUntil("the magic mode") { ShadowDialog.getShownDialogs().any { it is MagicModeBSD } }
        // MAGICMODE_STATUS_UPDATE: the progress starts again towards the next run, and the Home
        // button now opens the running magic mode
        idleUntil("the progress reset") { RewardDao.get("magic")?.progress == 0f }
        BSDHelper.dismissAllBSD()
        home.bind.homeMagicmodeIcon.performClick()
        idleUntil("the magic mode again") { ShadowDialog.getShownDialogs().count { it is MagicModeBSD } == 2 }
        // the sheets' queue is static: none is left to the next test's app
        BSDHelper.dismissAllBSD(true)
    }
}
