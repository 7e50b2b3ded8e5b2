/*
 * Drives the tracking settings screen, reached from the account screen. Each switch is checked
 * against TrackingHelper's saved flags and against what the Firebase and Adjust objects keep. The
 * test flips switches in turn and reads the trackers after each step. It then goes back and
 * reopens the screen to see the saved values read back.
 */
package com.zenneto.tracking

import com.adjust.sdk.Adjust
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.zenneto.account.AccountTest.Companion.account
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.tracking.TrackingSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The tracking settings of the account screen: each switch is saved and sets its tracker. */
class TrackingSettingsTest : AppTest() {

    @Test
    fun theSwitchesAreSavedSetTheTrackersAndAreReadBack() {
        val logged = loggedActivity()
        var tracking = trackingSettings(logged)
        // The order is analytic, conversion, then sharing with partners, as switches builds it. On
        // the first opening only the first two are on.
        assertEquals(listOf(true, true, false), switches(tracking))

        tracking.bind.trackerAnalytic.performClick()
        // sharing with partners needs the conversion tracker, which stays on
        tracking.bind.trackesConversionTps.performClick()
        assertFalse(TrackingHelper.isAnalyticTrackerEnable())
        assertFalse(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertTrue(TrackingHelper.isConversionWithTPSTrackerEnable())
        // With the analytic switch off, Crashlytics stops collecting, but Firebase analytics still
        // collects while the conversion tracker is on.
        assertTrue(field(Firebase.analytics, "collectionEnabled") as Boolean)
        // Adjust is read statically: field on a Class reads the static last third-party sharing
        // value, then its isEnabled.
        assertEquals(true, field(field(Adjust::class.java, "lastThirdPartySharing")!!, "isEnabled"))

        // without the conversion tracker, nothing is shared with partners either
        tracking.bind.trackerConversion.performClick()
        // Turning conversion off also clears the partners switch, though it was turned on just
        // before.
        assertEquals(listOf(false, false, false), switches(tracking))
        assertFalse(adjustEnabled())
        assertFalse(field(Firebase.analytics, "collectionEnabled") as Boolean)

        logged.onBackPressedDispatcher.onBackPressed()
        tracking = trackingSettings(logged)
        assertEquals(listOf(false, false, false), switches(tracking))
    }

    private fun trackingSettings(logged: LoggedActivity): TrackingSettingsFragment {
        tapShown(account(logged).bind.accountTrackingSettingsArrow)
        var tracking: TrackingSettingsFragment? = null
        idleUntil("the tracking settings") { tracking = FragmentHelper.getFirstVisibleFragment(logged) as? TrackingSettingsFragment; tracking != null }
        return tracking!!
    }

    private fun switches(tracking: TrackingSettingsFragment) =
        listOf(tracking.bind.trackerAnalytic.isChecked, tracking.bind.trackerConversion.isChecked, tracking.bind.trackesConversionTps.isChecked)

    private fun adjustEnabled(): Boolean {
        var enabled: Boolean? = null
        // Adjust answers through a callback, and the !! below requires that it ran before
        // isEnabled returned.
        Adjust.isEnabled(RuntimeEnvironment.getApplication()) { enabled = it }
        return enabled!!
    }

    /** A field of the in-memory tracker stand-ins, which keep what the app hands them. */
    private fun field(owner: Any, name: String): Any? {
        val type = owner as? Class<*> ?: owner.javaClass
        // A Class owner is read as a static field with a null receiver. Any other owner is read on
        // its own class, so inherited fields are not found.
        return type.getDeclaredField(name).apply { isAccessible = true }.get(if (owner is Class<*>) null else owner)
    }
}
