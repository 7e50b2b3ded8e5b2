/*
 * Opens the News tab of a logged-in activity and reads its Compose list through the merged
 * semantics tree. nodes finds the ComposeView's test root, rows keeps clickable nodes with two or
 * more texts, and click invokes a node's OnClick action. The news each test needs is posted to the
 * stub before the activity is built. Destinations are checked by waiting for the first visible
 * fragment of the expected class and reading its tag or swipe type.
 */
package com.zenneto.news

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.adopteunmec.androidmx.R
import com.zenneto.Constants
import com.zenneto.data.reminder.Reminder
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.news.NewsListFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.profile.edit.ProfileEditPicturesFragment
import com.zenneto.ui.survey.MatchingSurveyBSD
import com.zenneto.ui.swipe.SwipeFragment
import com.zenneto.ui.thread.ThreadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The News tab: the feed the server builds from what others did to the account (charms, visits,
 * messages, survey requests), and what each news opens. The screen is Compose: its rows are read
 * and clicked through their semantics.
 */
@Config(qualifiers = "w411dp-h2000dp")
class NewsTest : AppTest() {

    /** The seed's conversations aside: each test sends the messages it counts. */
    @Before
    fun noConversation() { call("DELETE", "__stub/messages") }

    @Test
    fun feedListsTheNewsNewestFirstWithFollowingCharmsGrouped() {
        // Regina's charm comes right before Mateo's, so the two make one row for Lucia
        call("POST", "charms/1001", token = accessToken("regina@stub.test"))
        // Other tests expect five rows from the seed. Here the message adds one row while the
        // charm joins an existing row, giving the six awaited below.
        call("POST", "__stub/message", "from=1004&to=1001&text=Hola")
        val news = newsTab(loggedActivity())
        idleUntil("the news") { rows(news).size == 6 }
        // Only each row's first two texts, its title and its line, are compared.
        assertEquals(listOf(
            listOf("Diego", "sent you a message"),
            listOf("Regina", "and 1 other person sent you a charm"),
            listOf("Mateo", "visited your profile"),
            listOf("Diego", "sent you a charm"),
            listOf("Camila", "visited your profile"),
            listOf("Santiago", "sent you a charm"),
        ), rows(news).map { texts(it).take(2) })
    }

    @Test
    fun endOfTheListLoadsTheNextPage() {
        // 50 news make a page: 55 messages and Lucia's 5 charms and visits make two
        repeat(55) { call("POST", "__stub/message", "from=${1002 + it % 8}&to=1001&text=Hola$it") }
        val news = newsTab(loggedActivity())
        // shown counts the news held in the view model's state, not the composed rows, because
        // only rows on screen are in the semantics tree. Sixty news at 50 per page give 50 after
        // the first load and 60 after the second.
        val shown = { news.newsListViewModel.newsListState.value.news?.size ?: 0 }
        idleUntil("the first page") { shown() == 50 && rows(news).isNotEmpty() }
        // The list is the node that offers ScrollToIndex. Scrolling to index 45, stepping, then
        // scrolling by 2000 pixels brings the end of the first page on screen.
        val list = nodes(news).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(45)
        step()
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        idleUntil("the next page") { shown() == 60 }
    }

    @Test
    fun emptyFeedSaysThereIsNoNews() {
        val news = newsTab(loggedActivity("regina@stub.test"))
        // allTexts searches every node's texts, because the empty-state text is not a clickable
        // row.
        idleUntil("the empty feed") { allTexts(news).contains("No news yet.") }
    }

    @Test
    fun failedLoadOffersARetryThatLoadsTheNews() {
        // The stub's news is put down before the first load and brought back only before Retry is
        // clicked, so the rows can come only from the retry.
        call("POST", "__stub/newsDown/1")
        val news = newsTab(loggedActivity())
        // a server error's own text is not shown, the app's is
        idleUntil("the error") { allTexts(news).contains("SOMETHING WENT WRONG. PLEASE TRY AGAIN.") }
        call("POST", "__stub/newsDown/0")
        // The retry button is the node whose only text is "RETRY", and first throws if none is on
        // screen.
        click(nodes(news).first { texts(it) == listOf("RETRY") })
        idleUntil("the news") { rows(news).size == 5 }
    }

    @Test
    fun reminderCardOnTopOfTheNewsOpensTheProfile() {
        // the session's draw of the reminders came out for this one, and Regina's profile is half
        // filled
        Reminder.isProfileCompletionReminderVisible = true
        try {
            // A message to Regina's account, 1009, gives her a news row so the reminder's position
            // can be compared with it.
            call("POST", "__stub/message", "from=1002&to=1009&text=Hola")
            val logged = loggedActivity("regina@stub.test")
            val news = newsTab(logged)
            val message = row(news, "Mateo", "sent you a message")
            val reminder = row(news, "Your profile is 50% complete", "Complete your profile to get more visits.")
            // The reminder card must lie wholly above the message row in root coordinates.
            assertTrue(reminder.boundsInRoot.bottom <= message.boundsInRoot.top)
            click(reminder)
            shows(logged, ProfileFragment::class.java)
        } finally { Reminder.isProfileCompletionReminderVisible = false }
    }

    @Test
    fun pullingTheListDownRefreshesIt() {
        val news = newsTab(loggedActivity())
        idleUntil("the news") { rows(news).size == 5 }
        call("POST", "__stub/message", "from=1004&to=1001&text=Hola")
        val compose = news.requireView().findViewById<ComposeView>(R.id.news_compose)
        // A drag is built from raw touch events on the ComposeView. It goes down at a quarter of
        // the view's height, makes twenty moves of 30 pixels, then lifts at 600 pixels below the
        // start (20 × 30). Each event is followed by 16 ms of clock and a step, so the gesture is
        // handled frame by frame.
        val x = compose.width / 2f; val top = compose.height / 4f; val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            compose.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            ShadowSystemClock.advanceBy(Duration.ofMillis(16)); step()
        }
        touch(MotionEvent.ACTION_DOWN, top)
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, top + i * 30f)
        touch(MotionEvent.ACTION_UP, top + 600f)
        // The list must now start with Diego's message, posted after the first load, so only a
        // refresh can have brought it in.
        idleUntil("the refreshed news") { rows(news).firstOrNull()?.let { texts(it).take(2) } == listOf("Diego", "sent you a message") }
    }

    @Test
    fun readingTheNewsClearsTheTabsCounter() {
        call("POST", "__stub/message", "from=1004&to=1001&text=Hola")
        val logged = loggedActivity()
        val tab = logged.findViewById<View>(R.id.bottom_navigation_news)
        val badge = { tab.findViewById<View>(R.id.badge_bottom_navigation)?.findViewById<TextView>(R.id.badge_bottom_navigation_text)?.text?.toString() }
        // badge returns null when either the badge view or its text view is missing. The wait
        // below therefore passes once the counter is removed.
        idleUntil("the counter") { badge() == "6" }
        // the start's own calls are all in: none answered before the read can come in after it
        quiet()
        val news = newsTab(logged)
        idleUntil("the news") { rows(news).size == 6 }
        // The cleared counter is awaited only after the six rows show, that is, after the tab has
        // loaded the news.
        idleUntil("the counter cleared") { badge() == null }
    }

    @Test
    fun messageNewsOpensTheConversation() {
        call("POST", "__stub/message", "from=1004&to=1001&text=Hola")
        val logged = loggedActivity()
        click(row(newsTab(logged), "Diego", "sent you a message"))
        // The thread fragment is tagged with the sender's id, 1004 for Diego, matching the from of
        // the message posted.
        assertEquals("Thread1004", shows(logged, ThreadFragment::class.java).tag)
    }

    @Test
    fun visitNewsOpensTheVisitorsProfile() {
        val logged = loggedActivity()
        click(row(newsTab(logged), "Camila", "visited your profile"))
        // The swipe fragment is tagged "Swipe" plus the visitor's id, here 1005 for Camila.
        assertEquals("Swipe1005", shows(logged, SwipeFragment::class.java).tag)
    }

    @Test
    fun charmNewsOpensTheCarouselOfTheCharmsNotSeenYet() {
        val logged = loggedActivity()
        click(row(newsTab(logged), "Santiago", "sent you a charm"))
        // The destination is told apart by the fragment's swipe type, not by its tag.
        assertEquals(Constants.SwipeType.CHARMS_CAROUSEL, shows(logged, SwipeFragment::class.java).mSwipeType)
    }

    @Test
    fun smartphotoNewsOpensThePicturesEditor() {
        // The stub posts the smartphoto news for account 1001, and the row is titled with the
        // account's own pseudo.
        call("POST", "__stub/smartphoto/1001")
        val logged = loggedActivity()
        click(row(newsTab(logged), "Lucia", "Your best picture was chosen"))
        shows(logged, ProfileEditPicturesFragment::class.java)
    }

    @Test
    fun surveyRequestNewsOpensTheSurvey() {
        // The request is sent with Mateo's token and names user 1001 and survey 1.
        call("POST", "surveys/request", "user_id=1001&survey_id=1", accessToken("mateo@stub.test"))
        val logged = loggedActivity()
        click(row(newsTab(logged), "Mateo", "asked you to complete the survey"))
        // The survey opens as a dialog, so it is found as the latest dialog, not as a fragment.
        idleUntil("the survey") { ShadowDialog.getLatestDialog() is MatchingSurveyBSD }
    }

    private fun newsTab(logged: LoggedActivity): NewsListFragment {
        logged.findViewById<View>(R.id.bottom_navigation_news).performClick()
        return shows(logged, NewsListFragment::class.java)
    }

    private fun <T : Fragment> shows(logged: LoggedActivity, fragment: Class<T>): T {
        var shown: T? = null
        // The lambda keeps the fragment cast to T only when it has the expected class. This is why
        // shown!! holds a value once the condition has been met.
        idleUntil(fragment.simpleName) { shown = FragmentHelper.getFirstVisibleFragment(logged)?.let { if (fragment.isInstance(it)) fragment.cast(it) else null }; shown != null }
        return shown!!
    }

    private fun nodes(news: NewsListFragment): List<SemanticsNode> {
        // An empty list is returned while the fragment has no view or the ComposeView has not yet
        // added its root, so callers can keep polling before the first composition.
        val compose = news.view?.findViewById<ComposeView>(R.id.news_compose) ?: return emptyList()
        val root = (0 until compose.childCount).map { compose.getChildAt(it) }.filterIsInstance<ViewRootForTest>().firstOrNull() ?: return emptyList()
        // Merged semantics fold each row's child texts into the row's node, so one node carries
        // both the title and the line.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /** The clickable rows on screen (the reminder card, then the news), each with its texts. */
    private fun rows(news: NewsListFragment) = nodes(news).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).size > 1 }

    private fun row(news: NewsListFragment, title: String, text: String): SemanticsNode {
        var found: SemanticsNode? = null
        // The lambda keeps the first row whose first two texts match, and returns whether one was
        // found.
        idleUntil("the news \"$title $text\"") { found = rows(news).firstOrNull { texts(it).take(2) == listOf(title, text) }; found != null }
        return found!!
    }

    /**
     * A node with no Text property gives an empty list, so callers never get null.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    private fun allTexts(news: NewsListFragment) = nodes(news).flatMap { texts(it) }

    private fun click(node: SemanticsNode) {
        // Throws if the node has no OnClick action or if that action holds no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
