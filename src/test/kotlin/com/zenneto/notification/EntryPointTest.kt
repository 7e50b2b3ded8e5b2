package com.zenneto.notification

import android.content.Intent
import android.net.Uri
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.launch.LoginTest.Companion.signIn
import com.zenneto.test.AppTest
import com.zenneto.ui.DispatchActivity
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.shop.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ways into the app from outside a screen: deep links. */
class EntryPointTest : AppTest() {

    @Test
    fun paymentLinkOpensTheShopAfterLogin() {
        loginScreen() // a returning visitor, logged out
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenneto://open/payment"))
        // the system finds the activity that the manifest names for the link
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DispatchActivity::class.java.name, target.name)
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, link.setClassName(target.packageName, target.name)).setup().get()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, next(dispatch)).setup().get()
        signIn(launch, "lucia@stub.test", "Secret123")
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, next(launch)).setup().get()
        idleUntil("the shop") { FragmentHelper.getFirstVisibleFragment(logged) is ShopFragment }
    }

    @Test
    fun voucherLinkOpensTheShopWhichSendsItsCode() {
        consentGiven()
        PreferencesCredentialsHelper.saveAccessToken(accessToken()) // logged in
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenneto://open/discount/AMIGOS7"))
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, link.setClassName(target.packageName, target.name)).setup().get()
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, next(dispatch)).setup().get()
        idleUntil("the shop") { FragmentHelper.getFirstVisibleFragment(logged) is ShopFragment }
        // the pass that the code gives
        idleUntil("the voucher") { "\"code\":\"pass_1_week\"" in call("GET", "users/me", token = accessToken()) }
    }

    private fun next(from: android.app.Activity): Intent {
        var next: Intent? = null
        idleUntil("the next activity") { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }
}
