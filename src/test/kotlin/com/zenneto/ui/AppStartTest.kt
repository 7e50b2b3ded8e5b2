/*
 * Checks which screen the app opens on start, depending on the stored access token. dispatch takes
 * the intent the launcher sends and asserts its target activity, so each test only sets the token
 * and the server state, then names the activity it expects. The first-launch test goes further
 * inside LaunchActivity: first the consent, then the sign-up's gender step, then the login form.
 */
package com.zenneto.ui

import android.view.View
import android.widget.TextView
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.test.AppTest
import com.zenneto.ui.launch.LaunchFragment
import com.zenneto.ui.registration.RegistrationGenderFragment
import com.zenneto.ui.tracking.TrackingConsentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The start: AumApp and the launcher (DispatchActivity) decide which screen opens. */
class AppStartTest : AppTest() {

    @Test
    fun firstLaunchShowsTheSignUpUnderTheTrackingConsentWithTheLoginOneTapAway() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, dispatch(LaunchActivity::class.java)).setup().get()
        val onScreen = { FragmentHelper.getFirstVisibleFragment(launch) }
        idleUntil("the tracking consent") { onScreen() is TrackingConsentFragment }
        // This only prints the visible texts to the test log; nothing is asserted on them.
        println("first screen shows: " + texts(launch.window.decorView).joinToString(" | "))
        val consent = onScreen() as TrackingConsentFragment
        assertTrue(consent.bind.trackingConsentAccept.isShown && consent.bind.trackingConsentRefuse.isShown)
        consent.bind.trackingConsentAccept.performClick()

        idleUntil("the sign-up's first step") { onScreen() is RegistrationGenderFragment }
        val gender = (onScreen() as RegistrationGenderFragment).bind
        assertTrue(gender.regGenderBoy.isShown && gender.regGenderGirl.isShown && gender.regGenderNext.isShown)
        // On the gender step, launchReset leads to the login form.
        gender.launchReset.performClick()

        idleUntil("the login form") { onScreen() is LaunchFragment }
        val login = (onScreen() as LaunchFragment).bind
        assertTrue(login.mail.isShown && login.password.isShown && login.signin.isShown)
    }

    @Test
    fun storedTokenFetchesTheAccountAndOpensTheLoggedActivity() {
        // With the token from accessToken() saved, the launcher must open LoggedActivity.
        PreferencesCredentialsHelper.saveAccessToken(accessToken())
        dispatch(LoggedActivity::class.java)
    }

    @Test
    fun unknownTokenFallsBackToTheLoginScreen() {
        PreferencesCredentialsHelper.saveAccessToken("not-a-token")
        // the 401 must arrive once the launcher is resumed, as on a device, where create, start and
        // resume run in one go (Robolectric runs queued callbacks between them)
        call("POST", "__stub/latency/1000")
        dispatch(LaunchActivity::class.java)
    }

    /**
     * Collects texts depth-first. A hidden view drops its whole subtree, and a TextView with blank
     * or null text gives its hint instead, or nothing if it has none.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the launcher and waits for the activity it opens, which must be [expected]. */
    private fun dispatch(expected: Class<*>): android.content.Intent {
        val next = dispatched()
        // Class names are compared, so an intent with no explicit component gives null and fails.
        assertEquals(expected.name, next.component?.className)
        return next
    }
}
