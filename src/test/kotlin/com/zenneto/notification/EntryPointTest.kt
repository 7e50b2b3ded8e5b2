package com.zenneto.notification

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import com.zenneto.Constants
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.launch.LoginTest.Companion.signIn
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.threadList
import com.zenneto.ui.DispatchActivity
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.shop.ShopFragment
import com.zenneto.ui.swipe.SwipeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The ways into the app from outside a screen: deep links and the launcher's shortcuts. */
class EntryPointTest : AppTest() {

    @Test
    fun paymentLinkOpensTheShopAfterLogin() {
        loginScreen() // a returning visitor, logged out
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenneto://open/payment"))
        // the system finds the activity that the manifest names for the link
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DispatchActivity::class.java.name, target.name)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, dispatched(link.setClassName(target.packageName, target.name))).setup().get()
        signIn(launch, "lucia@stub.test", "Secret123")
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, started(launch)).setup().get()
        idleUntil("the shop") { FragmentHelper.getFirstVisibleFragment(logged) is ShopFragment }
    }

    @Test
    fun secretAdmirersLinkOpensTheirCarousel() {
        call("POST", "__stub/module/secret_admirers/1")
        consentGiven()
        PreferencesCredentialsHelper.saveAccessToken(accessToken())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenneto://open/secret_admirers_carousel")).setClass(RuntimeEnvironment.getApplication(), DispatchActivity::class.java)
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, dispatched(link)).setup().get()
        idleUntil("the secret admirers' carousel") {
            (FragmentHelper.getFirstVisibleFragment(logged) as? SwipeFragment)?.mSwipeType == Constants.SwipeType.SECRET_ADMIRERS
        }
    }

    @Test
    fun latestConversationsAreShortcutsThatOpenTheirConversation() {
        threadList(loggedActivity())
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        idleUntil("the shortcuts") { shortcuts.dynamicShortcuts.size == 3 }
        assertEquals(setOf("Mateo", "Emiliano", "Santiago"), shortcuts.dynamicShortcuts.map { it.shortLabel.toString() }.toSet())
        // the launcher starts the shortcut's intent and opens the logged activity on that conversation
        // (the conversation itself is shown from a push's tap in PushTest: one left on screen polls
        // the server every minute, into the later tests)
        val opened = dispatched(shortcuts.dynamicShortcuts.single { it.shortLabel == "Santiago" }.intent)
        assertEquals(LoggedActivity::class.java.name, opened.component?.className)
        assertEquals(Constants.Redirect.THREAD, opened.getSerializableExtra("REDIRECT"))
        assertEquals(1006L, opened.getLongExtra("ID", -1))
    }

    @Test
    fun aShortcutNamingAScreenNoLongerKnownOpensTheApp() {
        consentGiven()
        PreferencesCredentialsHelper.saveAccessToken(accessToken())
        // a shortcut left by an older version, whose redirect has since been renamed
        val shortcut = Intent(RuntimeEnvironment.getApplication(), DispatchActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("REDIRECT", "MAILBOX")
        assertEquals(LoggedActivity::class.java.name, dispatched(shortcut).component?.className)
    }

    @Test
    fun voucherLinkOpensTheShopWhichSendsItsCode() {
        consentGiven()
        PreferencesCredentialsHelper.saveAccessToken(accessToken()) // logged in
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenneto://open/discount/AMIGOS7"))
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, dispatched(link.setClassName(target.packageName, target.name))).setup().get()
        idleUntil("the shop") { FragmentHelper.getFirstVisibleFragment(logged) is ShopFragment }
        // the pass that the code gives
        idleUntil("the voucher") { "\"code\":\"pass_1_week\"" in call("GET", "users/me", token = accessToken()) }
    }
}
