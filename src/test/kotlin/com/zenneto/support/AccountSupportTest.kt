/*
 * Checks two actions of the account screen of a logged-in activity: the bug report, read back from
 * the intent that Robolectric recorded, and the legal notices, read from the WebView shadow of the
 * page they open.
 */
package com.zenneto.support

import android.content.Intent
import com.zenneto.account.AccountTest.Companion.account
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.base.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Support and the web pages of the account screen. */
class AccountSupportTest : AppTest() {

    @Test
    fun theBugReportIsAnEmailToSupportWithTheAccountsData() {
        val logged = loggedActivity()
        account(logged).bind.accountSupportBugReport.performClick()
        // The click starts a chooser, not a mail app; the email itself is the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(logged).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single().contains("@"))
        // Only the presence of 1001 in the mail body is checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1001"))
    }

    @Test
    fun aLegalPageOpensInTheWebViewWithTheAppsHeaders() {
        val logged = loggedActivity()
        account(logged).bind.accountLegalNotices.performClick()
        var page: WebViewFragment? = null
        idleUntil("the web page") { page = FragmentHelper.getFirstVisibleFragment(logged) as? WebViewFragment; page != null }
        val webview = shadowOf(page!!.bind.webview)
        // The page URL is built on the local server's port; its content is then fetched over HTTP
        // to check the text.
        assertEquals("http://127.0.0.1:${server.port()}/legal/10", webview.lastLoadedUrl)
        // The X-Platform header must be sent along with the loaded URL.
        assertEquals("android", webview.lastAdditionalHttpHeaders["X-Platform"])
        assertTrue(URL(webview.lastLoadedUrl).readText().contains("Legal notices"))
    }
}
