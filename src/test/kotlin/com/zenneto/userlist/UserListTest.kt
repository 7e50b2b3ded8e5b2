/*
 * Drives the user lists of the logged activity (charms received, visits and a hashtag's users) and
 * checks paging by the adapter's item count. Each test opens a list, waits for the first page,
 * scrolls far past the end so the next page loads, and waits for the larger count. userList finds
 * the list of the first visible UserListFragment. pseudo lays out a row to read its name, and
 * refresh runs the pull-to-refresh listener directly.
 */
package com.zenneto.userlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.adopteunmec.androidmx.R
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.user.userlist.UserListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The user lists: charms received, visits, the users of a hashtag; each pages as it is scrolled. */
class UserListTest : AppTest() {

    @Test
    fun charmsReceivedPageOnScrollAndATappedCharmerOpensHerProfileAndKeepsTheList() {
        val logged = loggedActivity("mateo@stub.test")
        profile(logged).findViewById<View>(R.id.profile_btn_charm).performClick()
        val list = userList(logged)
        idleUntil("the first page") { list.adapter?.itemCount == 28 }
        // Scrolling by a million pixels reaches the end of whatever is loaded, which asks for the
        // next page.
        list.scrollBy(0, 1_000_000)
        idleUntil("the second page") { list.adapter?.itemCount == 33 }
        // Abril's position is found by reading each row's pseudo in turn; first throws if no row
        // has it.
        val abril = (0 until 33).first { pseudo(list, it) == "Abril" }
        list.findViewHolderForAdapterPosition(abril)!!.itemView.performClick()
        // the profile is added after a short delay of the main looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil("her profile") {
            val pseudo = FragmentHelper.getFirstVisibleFragment(logged)?.view?.findViewById<TextView>(R.id.profile_pseudo)
            pseudo?.isShown == true && pseudo.text == "Abril"
        }
        logged.onBackPressedDispatcher.onBackPressed()
        // Going back must give the same RecyclerView still holding both pages, not a new list.
        idleUntil("the list kept") { userList(logged) == list && list.adapter?.itemCount == 33 }
    }

    @Test
    fun visitsFromHomeAfterTheCharmsPageOnScrollAndPullToRefreshShowsANewVisitorToTap() {
        val logged = loggedActivity("mateo@stub.test")
        // the charms list first, left for Home
        profile(logged).findViewById<View>(R.id.profile_btn_charm).performClick()
        idleUntil("the charms") { userList(logged).adapter?.itemCount == 28 }
        logged.onBackPressedDispatcher.onBackPressed()
        logged.findViewById<View>(R.id.bottom_navigation_home).performClick()
        var home: HomeFragment? = null
        idleUntil("home") { home = FragmentHelper.getFirstVisibleFragment(logged) as? HomeFragment; home != null }
        home!!.bind.homeVisit.performClick()
        val list = userList(logged)
        idleUntil("the first page") { list.adapter?.itemCount == 28 }
        list.scrollBy(0, 1_000_000)
        idleUntil("the second page") { list.adapter?.itemCount == 34 }
        // A visit is posted with accessToken(). After the refresh the list must fall back to one
        // page of 28 with Lucia first.
        call("POST", "visits", "id_to=1002", accessToken())
        refresh(logged)
        idleUntil("the new visitor") { list.adapter?.itemCount == 28 && pseudo(list, 0) == "Lucia" }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil("her profile") { FragmentHelper.getFirstVisibleFragment(logged)?.tag == "Swipe1001" }
    }

    @Test
    fun aHashtagOfTheProfileListsItsUsers() {
        val logged = loggedActivity("mateo@stub.test")
        val hashtags = profile(logged).findViewById<ViewGroup>(R.id.profile_hashtags)
        // Two hashtag chips are expected, and the one whose text contains viajar is tapped.
        idleUntil("the hashtags") { hashtags.childCount == 2 }
        (0 until hashtags.childCount).map { hashtags.getChildAt(it).findViewById<TextView>(R.id.chip) }
            .first { it.text.contains("viajar") }.performClick()
        val list = userList(logged)
        idleUntil("the first page") { list.adapter?.itemCount == 20 }
        list.scrollBy(0, 1_000_000)
        idleUntil("the second page") { list.adapter?.itemCount == 24 }
    }

    @Test
    fun noVisitShowsTheEmptyList() {
        val logged = loggedActivity("regina@stub.test")
        (FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment).bind.homeVisit.performClick()
        userList(logged)
        val fragment = FragmentHelper.getFirstVisibleFragment(logged) as UserListFragment
        val error = fragment.requireView().findViewById<ViewGroup>(R.id.error_container)
        // The empty state is shown by a visible error container whose texts include the no_visits
        // string.
        idleUntil("the empty list") { error.visibility == View.VISIBLE && texts(error).contains(logged.getString(R.string.no_visits)) }
    }

    private fun profile(logged: LoggedActivity): View {
        logged.findViewById<View>(R.id.bottom_navigation_profile).performClick()
        var profile: ProfileFragment? = null
        idleUntil("the profile") { profile = FragmentHelper.getFirstVisibleFragment(logged) as? ProfileFragment; profile != null }
        return profile!!.requireView()
    }

    private fun userList(logged: LoggedActivity): RecyclerView {
        var fragment: UserListFragment? = null
        idleUntil("the user list") { fragment = FragmentHelper.getFirstVisibleFragment(logged) as? UserListFragment; fragment?.view != null }
        return fragment!!.requireView().findViewById(R.id.list)
    }

    /** Pulls the list down: the layout calls its refresh listener as the gesture does. */
    private fun refresh(logged: LoggedActivity) {
        val layout = FragmentHelper.getFirstVisibleFragment(logged)!!.requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The spinner is set showing, as a pull would, before the listener is called.
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun pseudo(list: RecyclerView, position: Int): String? {
        list.scrollToPosition(position)
        // A scroll alone leaves the row unbound until a layout pass, so the list is measured and
        // laid out at 1080 by 20000 px. A row still not bound gives null.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.item_pseudo)?.text?.toString()
    }

    /**
     * Collects the texts of every TextView depth-first, hidden or not, with no hint used in place
     * of blank text.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
