package com.zenneto.support

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.faq.FaqLinkDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.launch.LoginTest.Companion.dispatch
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.test.AppTest
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.webview.WebViewFragment
import com.zenneto.ui.support.SupportFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Support from the login screen: its help center link comes from the FAQ links of the API. */
class SupportTest : AppTest() {

    @Test
    fun theSupportScreenOpensTheHelpCenterOfTheFaqLinks() {
        SharedPreferencesHelper.get().edit().putBoolean("Pref_AppAlreadyLaunch", true).commit()
        consentGiven()
        // the first start stores the application config; the FAQ links come with a later fetch
        // that finds their module on (the config is written in the background)
        dispatch(LaunchActivity::class.java)
        idleUntil("the application config") { ApplicationDao.get() != null }
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, dispatch(LaunchActivity::class.java)).setup().get()
        idleUntil("the FAQ links") { FaqLinkDao.get("help_center") != null }
        launch.findViewById<View>(R.id.launch_support).performClick()
        idleUntil("the support screen") { FragmentHelper.getFirstVisibleFragment(launch) is SupportFragment }
        val faq = launch.findViewById<View>(R.id.support_faq)
        assertTrue(faq.visibility == View.VISIBLE)
        faq.performClick()
        idleUntil("the help center page") { FragmentHelper.getFirstVisibleFragment(launch) is WebViewFragment }
        val page = shadowOf((FragmentHelper.getFirstVisibleFragment(launch) as WebViewFragment).bind.webview).lastLoadedUrl
        assertTrue(page, page.endsWith("/faq/pages/help_center"))
    }
}
