/*
 * Drives the contact list from the profile tab through its Compose view. Its content is checked
 * through the view model's state rather than the composed rows. contactList opens the profile and
 * taps its contacts button, contacts maps the state to pseudos, tap touches the top of the list,
 * and authorized reads the server's state. The tests cover paging with sorting, deletion from a
 * contact's profile, and the online filter.
 */
package com.zenneto.userlist

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.google.gson.JsonParser
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.contacts.ContactListFragment
import com.zenneto.ui.contacts.ContactListViewModel
import com.zenneto.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The contact list: every contact, page after page, by pseudo; a tapped contact opens the profile,
 * from which the contact can be deleted.
 */
class ContactListTest : AppTest() {

    @Test
    fun contactsOfEveryPageAreListedByPseudoAndATappedOneOpensTheProfile() {
        val logged = loggedActivity("mateo@stub.test")
        val list = contactList(logged)
        val contacts = { contacts(logged) }
        // A count of 105 is only reached once the second page has loaded as well.
        idleUntil("the contacts of both pages") { contacts().size == 105 }
        // The list must already be in pseudo order, so it equals its own sorted copy. A null
        // pseudo would sort first.
        assertEquals(contacts().sortedBy { it }, contacts())
        assertEquals("Ana", contacts().first())
        tap(list)
        // The profile is added after a delay of the main looper's clock, so the clock is moved on
        // before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil("the profile") { FragmentHelper.getFirstVisibleFragment(logged)?.tag == "Swipe1106" }
    }

    @Test
    fun aContactDeletedFromTheirProfileLeavesTheList() {
        val logged = loggedActivity()
        val list = contactList(logged)
        idleUntil("the contacts") { contacts(logged) == listOf("Emiliano", "Santiago") }
        tap(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var profile: View? = null
        idleUntil("the profile") { profile = FragmentHelper.getFirstVisibleFragment(logged)?.takeIf { it.tag == "Swipe1008" }?.view; profile != null }
        val menu = profile!!.findViewById<Toolbar>(R.id.toolbar).menu
        // The delete item is awaited until visible before it is triggered through the menu.
        idleUntil("the contact's menu") { menu.findItem(R.id.menu_delete_contact)?.isVisible == true }
        menu.performIdentifierAction(R.id.menu_delete_contact, 0)
        // The deletion is checked on the server, by the pair leaving the authorized list.
        idleUntil("the contact deleted") { !authorized().contains("1001>1008") }
        // the list is kept for five minutes, then loaded again when shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        logged.onBackPressedDispatcher.onBackPressed()
        idleUntil("the contact list without it") { contacts(logged) == listOf("Santiago") }
    }

    @Test
    fun onlineLeavesOnlyTheOnlineContacts() {
        val logged = loggedActivity()
        val view = contactList(logged).rootView
        idleUntil("the contacts") { contacts(logged) == listOf("Emiliano", "Santiago") }
        view.findViewById<View>(R.id.contact_online).performClick()
        idleUntil("the online contacts") { contacts(logged) == listOf("Santiago") }
        // Online and all are exclusive choices, so picking online unchecks all.
        assertFalse(view.findViewById<RadioButton>(R.id.contact_all).isChecked)
    }

    private fun contacts(logged: LoggedActivity) =
        viewModel(logged).contactListState.value.contacts.orEmpty().map { it.data.value?.summary?.pseudo }

    /**
     * Fetches the server state as JSON and returns its authorized array as strings.
     */
    private fun authorized() = JsonParser.parseString(call("GET", "__stub/state")).asJsonObject["authorized"].asJsonArray.map { it.asString }

    private fun contactList(logged: LoggedActivity): ComposeView {
        logged.findViewById<View>(R.id.bottom_navigation_profile).performClick()
        var profile: ProfileFragment? = null
        idleUntil("the profile") { profile = FragmentHelper.getFirstVisibleFragment(logged) as? ProfileFragment; profile != null }
        profile!!.requireView().findViewById<View>(R.id.profile_btn_contact).performClick()
        var fragment: ContactListFragment? = null
        idleUntil("the contact list") { fragment = FragmentHelper.getFirstVisibleFragment(logged) as? ContactListFragment; fragment?.view != null }
        return fragment!!.requireView().findViewById(R.id.contact_compose)
    }

    private fun viewModel(logged: LoggedActivity): ContactListViewModel {
        // activityViewModels scopes the model to the activity, so this reads the same instance the
        // fragment uses. first throws if no ContactListFragment is attached.
        val vm by logged.supportFragmentManager.fragments.first { it is ContactListFragment }.activityViewModels<ContactListViewModel>()
        return vm
    }

    /** A finger down and up on the first row. */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // The touch lands at the horizontal centre, 10 px from the top. It is dispatched straight
        // to the view, so these are the view's own coordinates.
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        quiet()
    }
}
