/*
 * Checks the tracking consent screen shown before the login form. Refusing consent must lead on to
 * the login form, turn off the analytic and conversion trackers, and clear the need to ask again.
 * Both launches come from loginScreen with consentGiven = false, so the second one can skip the
 * consent only because of what the refusal saved.
 */
package com.zenneto.tracking

import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.test.AppTest
import com.zenneto.ui.launch.LaunchFragment
import com.zenneto.ui.tracking.TrackingConsentFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tracking consent asked before the login form. */
class TrackingConsentTest : AppTest() {

    @Test
    fun theAnswerIsSavedAndNotAskedAgain() {
        val launch = loginScreen(consentGiven = false)
        idleUntil("the consent screen") { FragmentHelper.getFirstVisibleFragment(launch) is TrackingConsentFragment }
        (FragmentHelper.getFirstVisibleFragment(launch) as TrackingConsentFragment).bind.trackingConsentRefuse.performClick()
        idleUntil("the login form") { FragmentHelper.getFirstVisibleFragment(launch) is LaunchFragment }
        assertFalse(TrackingHelper.isTrackingConsentNeeded())
        assertFalse(TrackingHelper.isAnalyticTrackerEnable())
        assertFalse(TrackingHelper.isConversionTrackerEnable())

        // This is built the same way as the first launch, so reaching LaunchFragment with no
        // consent screen shows that the refusal was saved.
        val later = loginScreen(consentGiven = false)
        idleUntil("the login form") { FragmentHelper.getFirstVisibleFragment(later) is LaunchFragment }
    }
}
