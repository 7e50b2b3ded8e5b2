/*
 * Walks the logged-in activity's bottom navigation. Each check clicks a tab or calls a navigation
 * method, then waits for the expected first visible fragment and asserts that the selected tab id
 * matches. Back goes through the back-pressed dispatcher, so the walk covers the history across
 * tabs down to finishing the activity. The last test recreates the activity and checks that it
 * shows the screen that was on top, not one already left.
 */
package com.zenneto.logged

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.adopteunmec.androidmx.R
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.account.AccountFragment
import com.zenneto.ui.contacts.ContactListFragment
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.news.NewsListFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.shop.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The logged-in frame: bottom navigation tabs, each with its own back stack, walked back by Back. */
class LoggedFrameTest : AppTest() {

    @Test
    fun tabsShowTheirFragmentsAndBackWalksTheStacks() {
        val logged = loggedActivity()
        tab(logged, R.id.bottom_navigation_profile)
        shows(logged, ProfileFragment::class.java, R.id.bottom_navigation_profile)
        // toAccount opens Account while the Profile tab stays selected, as the next check asserts.
        logged.toAccount()
        shows(logged, AccountFragment::class.java, R.id.bottom_navigation_profile)
        tab(logged, R.id.bottom_navigation_news)
        shows(logged, NewsListFragment::class.java, R.id.bottom_navigation_news)

        // Back first returns from News to Account, then to Profile, then to Home, and the selected
        // tab follows each step. One more Back from Home finishes the activity.
        logged.onBackPressedDispatcher.onBackPressed()
        shows(logged, AccountFragment::class.java, R.id.bottom_navigation_profile)
        logged.onBackPressedDispatcher.onBackPressed()
        shows(logged, ProfileFragment::class.java, R.id.bottom_navigation_profile)
        logged.onBackPressedDispatcher.onBackPressed()
        shows(logged, HomeFragment::class.java, R.id.bottom_navigation_home)
        logged.onBackPressedDispatcher.onBackPressed()
        assertTrue(logged.isFinishing)
    }

    @Test
    fun theShopOpenedFromARedirectHighlightsItsTab() {
        val logged = loggedActivity()
        // The shop is opened by a method call, not by its tab, and the Shop tab must still end up
        // selected.
        logged.toShop(BuySourceValue.PUSH_NOTIFICATION_REMIND_SUB)
        shows(logged, ShopFragment::class.java, R.id.bottom_navigation_shop)
    }

    @Test
    fun aScreenLeftIsNotOpenedAgainWhenTheActivityIsRecreated() {
        val logged = loggedActivity()
        tab(logged, R.id.bottom_navigation_profile)
        shows(logged, ProfileFragment::class.java, R.id.bottom_navigation_profile)
        tapShown(logged.findViewById(R.id.profile_btn_contact))
        idleUntil("the contacts") { FragmentHelper.getFirstVisibleFragment(logged) is ContactListFragment }
        // Back from the contacts returns to Profile before the recreate, so the contact list is a
        // screen that was left.
        logged.onBackPressedDispatcher.onBackPressed()
        shows(logged, ProfileFragment::class.java, R.id.bottom_navigation_profile)
        // a configuration change (a tablet turned) makes the activity anew, its view models kept
        logged.recreate()
        // After quiet, the new instance is the resumed LoggedActivity that is not the old object.
        // single throws if there is none or more than one.
        quiet()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<LoggedActivity>().single { it !== logged }
        // The recreated activity must show Profile, not the contact list again.
        assertEquals(ProfileFragment::class.java, FragmentHelper.getFirstVisibleFragment(again)?.javaClass)
    }

    private fun tab(logged: LoggedActivity, id: Int) = logged.findViewById<View>(id).performClick()

    private fun shows(logged: LoggedActivity, fragment: Class<out Fragment>, tab: Int) {
        // isInstance is false for a null fragment, so the wait goes on while nothing is visible.
        // The tab is asserted only after the fragment matches.
        idleUntil(fragment.simpleName) { fragment.isInstance(FragmentHelper.getFirstVisibleFragment(logged)) }
        assertEquals(tab, logged.bind.bottomNavigation.selectedItemId)
    }
}
