/*
 * Robolectric tests of the dev mode that five quick taps unlock. Taps on the account screen's
 * title lead to DevSettingsActivity; taps on the login screen expose the API environment dialog.
 * The tests reuse the login and account-screen helpers of the other test classes and AccountTest's
 * dialog wait. They read the settings activity's panels through two private walkers: rows for all
 * texts and fields for visible edit boxes. The dev activity is built and resumed directly with
 * Robolectric rather than shown in a window.
 */
package com.zenneto.dev

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.account.AccountTest.Companion.account
import com.zenneto.account.AccountTest.Companion.dialog
import com.zenneto.data.account.AccountDao
import com.zenneto.data.util.utilTimer.UtilTimerDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.network.HttpsClient
import com.zenneto.network.Interceptors
import com.zenneto.test.AppTest
import com.zenneto.ui.dev.DevEnvChoiceDialog
import com.zenneto.ui.dev.DevSettingsActivity
import com.zenneto.ui.launch.LaunchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The dev settings that hidden taps unlock. */
class DevSettingsTest : AppTest() {

    @Test
    fun tapsOnTheAccountTitleOpenTheDevSettingsWhoseCleanKeepsTheAccount() {
        val logged = loggedActivity()
        val account = account(logged)
        assertFalse(account.bind.activityDevSettingsArrow.isShown)
        tap(account.bind.toolbarTitle)
        // once unlocked, the sign-out item shows the dev settings entry instead of logging out
        account.bind.toolbar.menu.performIdentifierAction(R.id.menu_signout, 0)
        tapShown(account.bind.activityDevSettingsArrow)
        // The intent the tap fired is reused below to build the activity, so it starts with the
        // same extras.
        val started = shadowOf(logged).nextStartedActivity
        assertEquals(DevSettingsActivity::class.java.name, started.component?.className)

        // not laid out: its rows are inflated on the application's context, where a SwitchCompat
        // finds no switch style (no text for its on/off labels) and fails to measure here
        val dev = Robolectric.buildActivity(DevSettingsActivity::class.java, started).create().start().postCreate(null).resume().get()
        val panels = listOf(dev.bind.devModules, dev.bind.devUser, dev.bind.devGeoloc, dev.bind.devNotifs, dev.bind.devReminders, dev.bind.devTrackers)
        // Each panel holds a single child before the next frame binds its rows.
        assertTrue(panels.all { it.childCount == 1 })
        // the rows are bound on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // rows joins every text with | so contains searches all of them at once.
        assertTrue(rows(dev.bind.devModules).contains("user_can_delete_account"))
        // the notification panel lists the account's e-mail settings that the account screen loaded
        assertTrue(rows(dev.bind.devNotifs).contains("News and offers"))
        // The account screen left an "Account" timer; cleaning must drop it, which takes a while,
        // while the stored account itself stays.
        assertNotNull(UtilTimerDao.get("Account"))
        dev.bind.cleanDb.performClick()
        idleUntil("the clean") { UtilTimerDao.get("Account") == null }
        assertEquals("lucia@stub.test", AccountDao.get()?.email)
    }

    @Test
    fun theEnvironmentChosenOnTheLoginScreenIsTheOneTheAppCalls() {
        // The country is stored before the login screen is built, so the dialog shows it.
        SharedPreferencesHelper.get().edit().putString("Pref_Environment_Country", "fr").commit()
        val launch = loginScreen()
        idleUntil("the login form") { FragmentHelper.getFirstVisibleFragment(launch) is LaunchFragment }
        // On the login screen the hidden taps go to the empty view; afterwards the support entry
        // reveals the environment line.
        tap(launch.findViewById(R.id.empty))
        launch.findViewById<View>(R.id.launch_support).performClick()
        val environment = launch.findViewById<TextView>(R.id.api_environment)
        assertEquals(View.VISIBLE, environment.visibility)
        environment.performClick()

        val dialog = dialog<DevEnvChoiceDialog>(launch)
        // The environment value is the test server's port.
        assertEquals("${server.port()}", dialog.bind.envValue.text.toString())
        assertEquals("fr", dialog.bind.envCountry.text.toString())
        // The default-country button replaces fr, and validating stores preprod, the port and mx
        // as the three environment preferences.
        dialog.bind.envDefaultCountry.performClick()
        dialog.bind.validateButton.performClick()
        quiet()
        val prefs = SharedPreferencesHelper.get()
        assertEquals(listOf("preprod", "${server.port()}", "mx"),
            listOf("Pref_Environment_Way", "Pref_Environment_Value", "Pref_Environment_Country").map { prefs.getString(it, null) })
        // The API URL is rebuilt from the stored port, and the interceptors use the same base.
        assertEquals("http://127.0.0.1:${server.port()}/", HttpsClient.getApiUrl())
        assertEquals(HttpsClient.getApiUrl(), Interceptors.baseUrl)
        assertEquals(DevSettingsHelper.getEnvironment(), environment.text.toString())
    }

    @Test
    fun aDelayLeftEmptyKeepsTheStoredDelay() {
        loggedActivity()
        // Stored before the activity is built, so the delay field shows 120.
        SharedPreferencesHelper.get().edit().putInt("notif_push_delay", 120).commit()
        val dev = Robolectric.buildActivity(DevSettingsActivity::class.java).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The delay field is picked by its current text among the panel's visible edit boxes.
        val delay = fields(dev.bind.devNotifs).first { it.text.toString() == "120" }
        delay.setText("")
        delay.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The fallback 300 would only show if the key were gone, so 120 proves an empty entry left
        // the stored delay alone.
        assertEquals(120, SharedPreferencesHelper.get().getInt("notif_push_delay", 300))
    }

    /** Five quick taps, then the time their count is kept. */
    private fun tap(view: View) {
        repeat(5) { view.performClick() }
        // Idling the main looper for three seconds runs any callback delayed up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun fields(panel: LinearLayout): List<EditText> {
        val fields = ArrayList<EditText>()
        fun walk(v: View) {
            // Only the view's own visibility is checked, so a visible field inside a hidden parent
            // is still collected; the walk is depth-first in child order.
            if (v is EditText && v.visibility == View.VISIBLE) fields.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(panel)
        return fields
    }

    private fun rows(panel: LinearLayout): String {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // EditTexts and buttons are TextViews too, so their texts are part of the string.
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(panel)
        return texts.joinToString("|")
    }
}
