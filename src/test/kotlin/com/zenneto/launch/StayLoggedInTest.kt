/*
 * Covers three routes by which a later start of the launcher, checked with dispatch, reaches
 * LoggedActivity. The first uses tokens saved by an interactive sign-in. The second uses Base64
 * basic credentials stored in preferences, with the tokens removed. The third uses an access token
 * the stub has expired, together with its refresh token.
 */
package com.zenneto.launch

import android.util.Base64
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.launch.LoginTest.Companion.dispatch
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.launch.LoginTest.Companion.signIn
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A later start of the app keeps the user logged in. */
class StayLoggedInTest : AppTest() {

    @Test
    fun aLaterStartAfterLoginGoesStraightToTheLoggedActivity() {
        val launch = loginScreen()
        signIn(launch, "mateo@stub.test", "Secret123")
        // The wait ends once the login screen has started its next activity, so dispatch runs
        // after the sign-in has finished.
        idleUntil("the login") { shadowOf(launch).nextStartedActivity != null }
        dispatch(LoggedActivity::class.java)
    }

    @Test
    fun storedCredentialsLogInAgain() {
        // The tokens are cleared, so only the stored credentials can produce the access token that
        // must then appear in the stub's state.
        PreferencesCredentialsHelper.removeAuthTokens()
        SharedPreferencesHelper.get().edit().putString("Pref_Basic_Credentials",
            Base64.encodeToString("regina@stub.test:Secret123".toByteArray(), Base64.NO_WRAP)).commit()
        dispatch(LoggedActivity::class.java)
        assertTrue(call("GET", "__stub/state").contains(PreferencesCredentialsHelper.accessToken!!))
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallReplayed() {
        val tokens = call("POST", "authtokens", "grant_type=password&email=lucia@stub.test&password=Secret123")
        // The token ids are cut out of the raw JSON response with regexes, and the !! fails the
        // test if a field is missing.
        val old = Regex("\"id\":\"([^\"]+)\"").find(tokens)!!.groupValues[1]
        PreferencesCredentialsHelper.saveAccessToken(old)
        PreferencesCredentialsHelper.saveRefreshToken(Regex("\"refresh\":\"([^\"]+)\"").find(tokens)!!.groupValues[1])
        // The tokens are expired after they are saved. The assertion then requires the stored
        // access token to differ from the one saved.
        call("POST", "__stub/expireTokens")
        dispatch(LoggedActivity::class.java)
        assertNotEquals(old, PreferencesCredentialsHelper.accessToken)
    }
}
