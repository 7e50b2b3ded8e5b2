package com.zenneto.userlist

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.contacts.ContactListFragment
import com.zenneto.ui.contacts.ContactListViewModel
import com.zenneto.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The contact list: every contact, page after page, by pseudo; a tapped contact opens the profile. */
class ContactListTest : AppTest() {

    @Test
    fun contactsOfEveryPageAreListedByPseudoAndATappedOneOpensTheProfile() {
        val logged = loggedActivity("mateo@stub.test")
        val list = contactList(logged)
        val contacts = { viewModel(logged).contactListState.value.contacts.orEmpty().map { it.data.value?.summary?.pseudo } }
        idleUntil("the contacts of both pages") { contacts().size == 105 }
        assertEquals(contacts().sortedBy { it }, contacts())
        assertEquals("Ana", contacts().first())
        tap(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil("the profile") { FragmentHelper.getFirstVisibleFragment(logged)?.tag == "Swipe1106" }
    }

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
        val vm by logged.supportFragmentManager.fragments.first { it is ContactListFragment }.activityViewModels<ContactListViewModel>()
        return vm
    }

    /** A finger down and up on the first row. */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        quiet()
    }
}
