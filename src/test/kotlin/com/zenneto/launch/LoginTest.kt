package com.zenneto.launch

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.test.AppTest
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

/** The login screen: e-mail and password in, the logged-in activity out. */
class LoginTest : AppTest() {

    @Test
    fun logInOpensTheLoggedActivityOnHome() {
        val launch = loginScreen()
        signIn(launch, "lucia@stub.test", "Secret123")
        val next = started(launch)
        assertEquals(LoggedActivity::class.java.name, next.component?.className)
        val logged = Robolectric.buildActivity(LoggedActivity::class.java, next).setup().get()
        idleUntil("the home tab") { FragmentHelper.getFirstVisibleFragment(logged) is HomeFragment }
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStoresNoToken() {
        val launch = loginScreen()
        signIn(launch, "lucia@stub.test", "Wrong123")
        val disclaimer = launch.findViewById<TextView>(R.id.disclaimer)
        idleUntil("the error") { disclaimer.text.isNotEmpty() }
        assertEquals("Wrong e-mail or password", disclaimer.text.toString())
        assertEquals(View.VISIBLE, launch.findViewById<View>(R.id.signin).visibility)
        assertNull(PreferencesCredentialsHelper.accessToken)
    }

    companion object {
        /** The login screen of a returning user who already answered the tracking consent. */
        fun loginScreen(consentGiven: Boolean = true): LaunchActivity {
            SharedPreferencesHelper.get().edit().putBoolean("Pref_AppAlreadyLaunch", true).commit()
            if (consentGiven) consentGiven()
            return Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        }

        /** Starts the launcher and returns the intent of the activity it opens, which must be [expected]. */
        fun AppTest.dispatch(expected: Class<*>): Intent {
            val next = dispatched()
            assertEquals(expected.name, next.component?.className)
            return next
        }

        /** The tracking consent was answered on an earlier start and is not due for renewal. */
        fun consentGiven() {
            SharedPreferencesHelper.get().edit().putBoolean("Pref_tracking_04_2021", false)
                .putLong("Pref_Tracker_Consent_Renewal_Date", Long.MAX_VALUE).commit()
        }

        /** The logged-in activity of [email], started by the launcher with its stored token, on Home. */
        fun AppTest.loggedActivity(email: String = "lucia@stub.test"): LoggedActivity {
            consentGiven()
            PreferencesCredentialsHelper.saveAccessToken(AppTest.accessToken(email))
            val logged = Robolectric.buildActivity(LoggedActivity::class.java, dispatch(LoggedActivity::class.java)).setup().get()
            idleUntil("the home tab") { FragmentHelper.getFirstVisibleFragment(logged) is HomeFragment }
            return logged
        }

        fun signIn(launch: LaunchActivity, mail: String, password: String) {
            launch.findViewById<EditText>(R.id.mail).setText(mail)
            launch.findViewById<EditText>(R.id.password).setText(password)
            launch.findViewById<TextView>(R.id.signin).performClick()
        }
    }
}
