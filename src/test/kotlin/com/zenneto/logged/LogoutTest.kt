/*
 * Logs in, hands a push token to PushSettingsHelper, then accepts the log-out confirmation. It
 * checks four effects: LaunchActivity is started, the stub holds no devices, no access token is
 * stored and the local account is gone.
 */
package com.zenneto.logged

import com.zenneto.data.account.AccountDao
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.helper.notification.push.PushSettingsHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.dialog.CancelableDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.json.JSONObject
import org.junit.Test

/** Logging out from the logged-in activity. */
class LogoutTest : AppTest() {

    @Test
    fun logOutDeletesTheDeviceWipesTheAccountAndShowsTheLoginScreen() {
        val logged = loggedActivity()
        // a new push token, as the messaging service hands it on
        PushSettingsHelper.throwDeviceBroadcast("push-token-1")
        // The stored token is awaited before logging out. This way the empty devices list
        // afterwards shows the device being removed, not one that was never registered.
        idleUntil("the device registration") { PushSettingsDao.get()?.token == "push-token-1" }

        logged.askLogOut()
        // askLogOut's confirmation is awaited among the activity's fragments, then its accept
        // button is clicked.
        idleUntil("the confirmation") { logged.supportFragmentManager.fragments.any { it is CancelableDialog } }
        (logged.supportFragmentManager.fragments.first { it is CancelableDialog } as CancelableDialog).bind.acceptButton.performClick()

        assertEquals(LaunchActivity::class.java.name, started(logged).component?.className)
        assertEquals(0, JSONObject(call("GET", "__stub/state")).getJSONObject("devices").length())
        assertNull(PreferencesCredentialsHelper.accessToken)
        // The launch, devices and token checks are asserted at once, but the account's removal is
        // awaited.
        idleUntil("the account wiped") { AccountDao.get() == null }
    }
}
