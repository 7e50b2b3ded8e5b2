package com.zenneto.reward

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.Meta
import com.zenneto.data.reward.RewardDao
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.swipe.ProfileOtherTest.Companion.card
import com.zenneto.swipe.ProfileOtherTest.Companion.openFromHome
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.reward.CharmRewardBSD
import com.zenneto.ui.reward.magicmode.MagicModeBSD
import com.zenneto.ui.reward.magicmode.MagicModeProfileBSD
import com.zenneto.ui.reward.magicmode.MagicModeStatusBSD
import com.zenneto.ui.reward.magicmode.more.MagicModeRivalsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        val logged = magicModeStarted()
        val home = FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment
        // MAGICMODE_STATUS_UPDATE: the progress starts again towards the next run, and the Home
        // button now opens the running magic mode
        idleUntil("the progress reset") { RewardDao.get("magic")?.progress == 0f }
        BSDHelper.dismissAllBSD()
        home.bind.homeMagicmodeIcon.performClick()
        idleUntil("the magic mode again") { ShadowDialog.getShownDialogs().count { it is MagicModeBSD } == 2 }
        // the sheets' queue is static: none is left to the next test's app
        BSDHelper.dismissAllBSD(true)
    }

    @Test
    fun charmsEarnedDuringTheMagicModeLeaveItRunning() {
        val logged = magicModeStarted()
        val home = FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment
        idleUntil("the progress reset") { RewardDao.get("magic")?.progress == 0f }
        BSDHelper.dismissAllBSD()
        // charms in a later answer's meta, handed to the activity as the app hands each reward
        BroadcastHelper.throwBroadcast("REWARD", hashMapOf("REWARD" to Meta.Reward().apply { type = "charms"; count = 2 }))
        idleUntil("the charms stored") { RewardDao.get("charms") != null }
        BSDHelper.dismissAllBSD()
        home.bind.homeMagicmodeIcon.performClick()
        idleUntil("the magic mode again") { ShadowDialog.getShownDialogs().count { it is MagicModeBSD } == 2 }
        BSDHelper.dismissAllBSD(true)
    }

    @Test
    fun rivalsPageOfAProfileInMagicModeShowsTheWomenWhoCharmedHim() {
        val logged = magicModeStarted()
        BSDHelper.dismissAllBSD()
        val card = card(openFromHome(logged, "Diego"))
        idleUntil("the magic mode logo") { card.magicModeLogo.visibility == View.VISIBLE }
        card.magicModeLogo.performClick()
        var sheet: MagicModeProfileBSD? = null
        idleUntil("the magic mode of Diego") { sheet = ShadowDialog.getLatestDialog() as? MagicModeProfileBSD; sheet?.isShowing == true }
        // the rivals come last, after the matching survey
        val tabs = sheet!!.findViewById<TabLayout>(R.id.magic_mode_tab_layout)!!
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        var list: RecyclerView? = null
        idleUntil("Diego's rivals") { list = sheet!!.findViewById(R.id.rivals_recyclerview); list?.adapter is MagicModeRivalsAdapter }
        assertTrue(list!!.isShown && !sheet!!.findViewById<View>(R.id.error_text)!!.isShown)
        list!!.measure(0, 0); list!!.layout(0, 0, 1080, 2000)
        // Camila, Sofia and Regina charmed him
        assertEquals(setOf("Camila", "Sofia", "Regina"), (0 until list!!.childCount).map { list!!.getChildAt(it).contentDescription.toString() }.toSet())
        BSDHelper.dismissAllBSD(true)
    }

    /** Valeria's progress reaches 100 %: the status sheet fills up, then her magic mode starts. */
    private fun magicModeStarted(): LoggedActivity {
        val logged = loggedActivity("valeria@stub.test")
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
        return logged
    }
}
