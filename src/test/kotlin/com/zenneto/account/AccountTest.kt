/*
 * Robolectric tests of the account screen that drive the app against the test server behind
 * AppTest. Each test logs in, opens the screen through the companion's account helper, and acts on
 * its views or dialogs. It then checks both what the screen shows and the server's own record,
 * read from __stub/state. Network answers and dialogs arrive asynchronously, so every wait goes
 * through idleUntil with a condition, and quiet is called before steps that must not overlap
 * pending work. The companion helpers dialog, messages, account and settings are public so other
 * test classes can reuse them.
 */
package com.zenneto.account

import android.os.Looper
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.data.account.AccountDao
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.notification.push.PushSettingsHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.account.AccountDeletionDialog
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.account.AccountFragment
import com.zenneto.ui.profile.ProfileFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.zenneto.ui.account.AccountEditPasswordDialog
import com.zenneto.ui.base.dialog.CancelableEditTextDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account screen, opened from the settings item of the own profile. */
class AccountTest : AppTest() {

    @Test
    fun theAccountScreenShowsTheAccountAsTheServerHasIt() {
        // a choice made on another device, before this one opens the screen
        call("POST", "emailsettings", "settings[visits]=1", accessToken())
        val account = account(loggedActivity())
        // The rows only exist once the server's e-mail settings are in, so a count of four is the
        // sign the screen has loaded.
        idleUntil("the e-mail settings") { settings(account.bind.accountEmailSettings).size == 4 }
        assertEquals("lucia@stub.test", account.bind.accountEmail.text.toString())
        assertEquals("3", account.bind.accountSubCharmsNb.text.toString())
        assertEquals(mapOf("news and offers" to true, "new messages" to true, "charms received" to true, "profile visits" to true),
            settings(account.bind.accountEmailSettings))
        // the rows read one below the other: the e-mail row sits above the password row, not under it
        val email = account.bind.accountEmail
        val password = account.bind.accountPassword
        // Before layout both views report a height and a position of zero, and the comparison
        // below would then pass for any order.
        idleUntil("the rows shown with a size") { email.isShown && password.isShown && email.height > 0 && password.height > 0 }
        // Index 1 of the location array is the y coordinate on screen.
        val (emailAt, passwordAt) = listOf(email, password).map { IntArray(2).apply { it.getLocationOnScreen(this) }[1] }
        // Example: an e-mail row at y 100 that is 48 high needs the password row at 148 or below.
        assertTrue("e-mail at $emailAt, password at $passwordAt", emailAt + email.height <= passwordAt)
    }

    @Test
    fun aNewEmailAddressIsSavedOnTheServerAndShown() {
        val logged = loggedActivity()
        val account = account(logged)
        account.bind.accountEmail.performClick()
        val dialog = dialog<CancelableEditTextDialog>(logged)
        assertEquals("lucia@stub.test", dialog.bind.edittext.text.toString())
        dialog.bind.edittext.setText("lucia.r@stub.test")
        dialog.bind.acceptButton.performClick()
        // The screen shows the new address only after the server's answer, hence the wait.
        idleUntil("the new address") { account.bind.accountEmail.text.toString() == "lucia.r@stub.test" }
        // The server's own record of the account must hold the new address too, not just the
        // screen.
        assertEquals("lucia.r@stub.test", JSONObject(call("GET", "__stub/state")).getJSONObject("accounts").getJSONObject("1001").getString("email"))
    }

    @Test
    fun anInvalidOrTakenAddressShowsWhyAndKeepsTheOldOne() {
        val logged = loggedActivity()
        val account = account(logged)
        account.bind.accountEmail.performClick()
        // An address with no dot in its domain is refused by the dialog itself; its message is the
        // first one collected.
        dialog<CancelableEditTextDialog>(logged).run { bind.edittext.setText("lucia@stub"); bind.acceptButton.performClick() }
        // the dialog's message waits for the dialog to close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil("the dialog's message") { messages().isNotEmpty() }
        account.bind.accountEmail.performClick()
        dialog<CancelableEditTextDialog>(logged).run { bind.edittext.setText("mateo@stub.test"); bind.acceptButton.performClick() }
        // The taken address reaches the server, whose refusal is the second message, since
        // messages() lists the oldest first.
        idleUntil("the server's message") { messages().size == 2 }
        assertEquals("This e-mail address is already used", messages()[1])
        // After both refusals the screen and the server still hold the old address.
        assertEquals("lucia@stub.test", account.bind.accountEmail.text.toString())
        assertEquals("lucia@stub.test", JSONObject(call("GET", "__stub/state")).getJSONObject("accounts").getJSONObject("1001").getString("email"))
    }

    @Test
    fun theEmailDialogCancelledStaysClosedWhenTheActivityIsRecreated() {
        val logged = loggedActivity()
        account(logged).bind.accountEmail.performClick()
        dialog<CancelableEditTextDialog>(logged).bind.cancelButton.performClick()
        // quiet lets the cancel settle before the activity is recreated.
        quiet()
        // a configuration change makes the activity and the screen's view anew, the view models kept
        logged.recreate()
        quiet()
        // The recreated activity is a new instance; single fails unless there is exactly one
        // resumed LoggedActivity besides the old one.
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<LoggedActivity>().single { it !== logged }
        // Comparing with an empty list makes a failure print the dialogs that came back.
        assertEquals(listOf<Fragment>(), again.supportFragmentManager.fragments.filterIsInstance<CancelableEditTextDialog>())
    }

    @Test
    fun aNewPasswordIsSavedAndLogsInAfterwards() {
        val logged = loggedActivity()
        val account = account(logged)
        // The token before the change, so the wait below can tell when a new login has replaced
        // it.
        val token = PreferencesCredentialsHelper.accessToken
        account.bind.accountPassword.performClick()
        dialog<AccountEditPasswordDialog>(logged).run {
            // password holds the current password and passwordConfirm the new one, as the
            // wrong-password test below shows.
            bind.password.setText("Secret123"); bind.passwordConfirm.setText("Secret456"); bind.acceptButton.performClick()
        }
        // the app logs in again with the new password
        idleUntil("the new token") { PreferencesCredentialsHelper.accessToken != token }
        // The new token works for the account, and the old password no longer yields a token.
        assertTrue(call("GET", "users/me", token = PreferencesCredentialsHelper.accessToken).contains("lucia@stub.test"))
        assertTrue(call("POST", "authtokens", "grant_type=password&email=lucia@stub.test&password=Secret123").contains("errors"))
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        val logged = loggedActivity()
        val account = account(logged)
        account.bind.accountPassword.performClick()
        dialog<AccountEditPasswordDialog>(logged).run {
            bind.password.setText("Wrong123"); bind.passwordConfirm.setText("Secret456"); bind.acceptButton.performClick()
        }
        idleUntil("the server's message") { messages().isNotEmpty() }
        assertEquals(listOf("Your current password is wrong"), messages())
        // The refused change leaves the old password still able to get a token.
        assertTrue(call("POST", "authtokens", "grant_type=password&email=lucia@stub.test&password=Secret123").contains("\"authtokens\""))
    }

    @Test
    fun emailAndPushSettingsChosenOnTheScreenAreKeptByTheServerAndShownOnTheNextOpen() {
        val logged = loggedActivity()
        // the device's push token, as the messaging service hands it on
        PushSettingsHelper.throwDeviceBroadcast("push-token-1")
        // The token is stored locally only after the broadcast is handled, so the screen is opened
        // after it is in.
        idleUntil("the push settings") { PushSettingsDao.get()?.token == "push-token-1" }
        var account = account(logged)
        idleUntil("the e-mail settings") { settings(account.bind.accountEmailSettings).size == 4 }
        assertEquals(mapOf("Messages" to true, "Charms" to true, "Visits" to false, "News" to true), settings(account.bind.accountPushSettings))
        // Each check taps the visits checkbox once, turning it on in that list; the server learns
        // of it only when the screen is left.
        check(account.bind.accountEmailSettings, "profile visits")
        check(account.bind.accountPushSettings, "Visits")
        quiet()
        // leaving the screen sends them; the token the app then asks for comes back from the messaging service
        logged.onBackPressedDispatcher.onBackPressed()
        PushSettingsHelper.throwDeviceBroadcast("push-token-1", isFromAccount = true)
        // The server keeps e-mail settings as booleans on the account and push settings as numbers
        // under the device token; both must show visits on.
        idleUntil("the server to keep them") {
            val state = JSONObject(call("GET", "__stub/state"))
            state.getJSONObject("accounts").getJSONObject("1001").getJSONObject("emailSettings").getBoolean("visits") &&
                state.getJSONObject("pushsettings").getJSONObject("push-token-1").getInt("visit") == 1
        }
        // Opening the screen again must show the kept choices in both lists.
        account = account(logged)
        idleUntil("the settings") { settings(account.bind.accountEmailSettings)["profile visits"] == true }
        assertEquals(true, settings(account.bind.accountPushSettings)["Visits"])
    }

    @Test
    fun deactivationLogsOutAndTheServerKeepsTheAccountAside() {
        val logged = loggedActivity()
        account(logged).bind.accountSupportAccountDeactivation.performClick()
        // Deactivation needs only the confirm dialog; the server then flags the account rather
        // than removing it.
        dialog<CancelableDialog>(logged).bind.acceptButton.performClick()
        loginScreenAfter(logged)
        assertTrue(JSONObject(call("GET", "__stub/state")).getJSONObject("accounts").getJSONObject("1001").getBoolean("deactivated"))
    }

    @Test
    fun deletionWithThePasswordLogsOutAndTheAccountCanNoLongerLogIn() {
        val logged = loggedActivity()
        account(logged).bind.accountSupportAccountDeletion.performClick()
        dialog<AccountDeletionDialog>(logged).run { bind.password.setText("Secret123"); bind.acceptButton.performClick() }
        loginScreenAfter(logged)
        // Unlike deactivation, deletion removes the account from the server's record, and its old
        // password can no longer log in.
        assertFalse(JSONObject(call("GET", "__stub/state")).getJSONObject("accounts").has("1001"))
        assertTrue(call("POST", "authtokens", "grant_type=password&email=lucia@stub.test&password=Secret123").contains("errors"))
    }

    @Test
    fun deletionWithAWrongPasswordIsRefusedAndKeepsTheSession() {
        val logged = loggedActivity()
        account(logged).bind.accountSupportAccountDeletion.performClick()
        dialog<AccountDeletionDialog>(logged).run { bind.password.setText("Wrong123"); bind.acceptButton.performClick() }
        idleUntil("the server's message") { messages().isNotEmpty() }
        assertEquals(listOf("Wrong password"), messages())
        // No activity was started, so the user stays on the logged screens with the local account
        // and token intact.
        assertNull(shadowOf(logged).nextStartedActivity)
        assertTrue(AccountDao.get() != null && PreferencesCredentialsHelper.accessToken != null)
        assertTrue(JSONObject(call("GET", "__stub/state")).getJSONObject("accounts").has("1001"))
    }

    /**
     * Checks the logout: the activity started from the logged one must be the launch activity and
     * the access token is gone at once, while the local account is wiped later, hence the wait.
     */
    private fun loginScreenAfter(logged: LoggedActivity) {
        assertEquals(LaunchActivity::class.java.name, started(logged).component?.className)
        assertNull(PreferencesCredentialsHelper.accessToken)
        idleUntil("the account wiped") { AccountDao.get() == null }
    }

    /**
     * Taps the checkbox of the first row whose label equals the given text; first throws if no row
     * matches.
     */
    private fun check(list: ViewGroup, label: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.label).text == label }.findViewById<CompoundButton>(R.id.checkbox).performClick()

    companion object {
        /** The dialog of type [T] that the activity shows. */
        inline fun <reified T : Fragment> AppTest.dialog(activity: FragmentActivity): T {
            var dialog: T? = null
            // Only a resumed fragment counts, so a dialog still opening or already being dismissed
            // is passed over; the first match wins if several are shown.
            idleUntil("the dialog") { dialog = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }; dialog != null }
            return dialog!!
        }

        /** The messages the app has shown to the user (its in-app notifications), oldest first. */
        fun messages(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .filter { it.action?.endsWith("DISPLAY_NOTIFICATION") == true }.mapNotNull { it.getStringExtra("MESSAGE") }


        /** The account screen, from the settings item of the profile tab, once its first answers are in. */
        fun AppTest.account(logged: LoggedActivity): AccountFragment {
            logged.toProfile()
            var profile: ProfileFragment? = null
            idleUntil("the profile") { profile = FragmentHelper.getFirstVisibleFragment(logged) as? ProfileFragment; profile != null }
            quiet()
            // performIdentifierAction runs the settings item as a tap on it would, without needing
            // the toolbar drawn.
            profile!!.bind.toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
            idleUntil("the account") { FragmentHelper.getFirstVisibleFragment(logged) is AccountFragment }
            quiet()
            return FragmentHelper.getFirstVisibleFragment(logged) as AccountFragment
        }

        /** The rows of an e-mail or push settings list: label to checked. */
        fun settings(list: ViewGroup): Map<String, Boolean> = (0 until list.childCount).map { list.getChildAt(it) }.associate {
            // associate keeps the last row when two rows share a label.
            it.findViewById<TextView>(R.id.label).text.toString() to it.findViewById<CompoundButton>(R.id.checkbox).isChecked
        }
    }
}
