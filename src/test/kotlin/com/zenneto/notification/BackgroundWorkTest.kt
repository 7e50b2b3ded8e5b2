package com.zenneto.notification

import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonParser
import com.zenneto.data.application.ApplicationDao
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zenneto.ui.base.dialog.WebViewDialog
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import android.content.ComponentCallbacks2
import androidx.startup.InitializationProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.ui.DispatchActivity
import com.zenneto.ui.LoggedActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The work the app does in the background: the hourly config refresh and what it brings, the session's BI event. */
class BackgroundWorkTest : AppTest() {

    @Test
    fun hourlyRefreshBringsAModuleSwitchedOnTheServer() {
        loggedActivity()
        assertFalse(ApplicationDao.isModuleSecretAdmirersEnable())
        call("POST", "__stub/module/secret_admirers/1")
        hourIsUp()
        idleUntil("the module switched on") { ApplicationDao.isModuleSecretAdmirersEnable() }
    }

    @Test
    fun upgradeTheConfigAsksForShowsItsPage() {
        val logged = loggedActivity()
        call("POST", "__stub/upgrade", "url=upgrade")
        hourIsUp()
        var page: WebViewDialog? = null
        idleUntil("the upgrade page") { page = logged.supportFragmentManager.fragments.filterIsInstance<WebViewDialog>().firstOrNull(); page != null }
        assertEquals("http://127.0.0.1:${server.port()}/upgrade", shadowOf(page!!.bind.webview).lastLoadedUrl)
    }

    @Test
    fun upgradeInTheStoreChecksForAnUpdateAndShowsNoPage() {
        val logged = loggedActivity()
        call("POST", "__stub/upgrade", "url=store")
        hourIsUp()
        idleUntil("the upgrade answer") { ApplicationDao.get()?.redirectUpgrade == "store" }
        // no Play Store here: the update check finds no update, and the app goes on
        quiet()
        assertTrue(logged.supportFragmentManager.fragments.none { it is WebViewDialog })
    }

    @Test
    fun sessionDurationIsSentWhenTheAppIsHidden() {
        val app = RuntimeEnvironment.getApplication()
        // the system starts the app's providers with its process, androidx.startup's among them
        // (it watches the app's activities for AumApp); Robolectric leaves that out
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        consentGiven()
        PreferencesCredentialsHelper.saveAccessToken(accessToken())
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java).setup()
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, started(dispatch.get())).setup()
        // the system ends the launcher, which finished itself
        dispatch.pause().stop().destroy()
        // the session is timed by the wall clock, in seconds: a second of use at least
        val start = System.currentTimeMillis()
        idleUntil("a second of use") { System.currentTimeMillis() - start >= 1000 }
        // the user leaves the app: its activity stops and the system tells the app its UI is hidden
        logged.pause().stop()
        idleUntil("the app in the background") { ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED }
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        idleUntil("the session event") {
            JsonParser.parseString(call("GET", "__stub/events")).asJsonArray.map { it.asJsonObject }.any {
                it["category"].asString == "android_session_duration" && it["member_id"].asString == "1001" && it["action"].asLong >= 1
            }
        }
    }

    /** The hour is up: WorkManager runs the refresh the launcher enqueued. */
    private fun hourIsUp() {
        val context = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("refreshApplicationConfig").get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)
    }
}
