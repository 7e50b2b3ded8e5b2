package com.zenneto.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start: AumApp and the launcher (DispatchActivity) decide which screen opens. */
class AppStartTest : AppTest() {

    @Test
    fun launcherWithNothingStoredShowsTheLoginForm() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, dispatch(LaunchActivity::class.java)).setup().get()
        idleUntil("the login form") { launch.findViewById<View>(R.id.signin) != null }
        val mail = launch.findViewById<EditText>(R.id.mail)
        val password = launch.findViewById<EditText>(R.id.password)
        val signIn = launch.findViewById<TextView>(R.id.signin)
        assertEquals(View.VISIBLE, mail.visibility)
        assertEquals(View.VISIBLE, password.visibility)
        assertEquals(View.VISIBLE, signIn.visibility)
        println("first screen shows: " + texts(launch.window.decorView).joinToString(" | "))
    }

    @Test
    fun storedTokenFetchesTheAccountAndOpensTheLoggedActivity() {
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

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the launcher and waits for the activity it opens, which must be [expected]. */
    private fun dispatch(expected: Class<*>): android.content.Intent {
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        idleUntil("the launcher to open a screen") { next = shadowOf(dispatch).nextStartedActivity; next != null }
        assertEquals(expected.name, next!!.component?.className)
        return next!!
    }
}
