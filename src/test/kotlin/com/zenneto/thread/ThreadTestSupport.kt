package com.zenneto.thread

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.helper.FragmentHelper
import com.zenneto.ui.thread.message.ThreadMessageAdapter
import org.robolectric.RuntimeEnvironment
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.thread.ThreadFragment
import com.zenneto.ui.thread.ThreadListFragment

/** What the tests of the threads read on screen and in the stand-in. */
object ThreadTestSupport {

    /** The threads tab, opened from the bottom navigation; its list shows once loaded. */
    fun AppTest.threadList(logged: LoggedActivity): ThreadListFragment {
        logged.findViewById<View>(R.id.bottom_navigation_threads).performClick()
        var list: ThreadListFragment? = null
        idleUntil("the threads tab") { list = FragmentHelper.getFirstVisibleFragment(logged) as? ThreadListFragment; list != null }
        return list!!
    }

    /** The text nodes of a Compose view, top to bottom. */
    fun nodes(compose: ComposeView): List<SemanticsNode> {
        val root = (compose.getChildAt(0) as? ViewRootForTest ?: return emptyList()).semanticsOwner.unmergedRootSemanticsNode
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
        walk(root)
        return all.filter { it.config.getOrNull(SemanticsProperties.Text) != null }
    }

    fun texts(compose: ComposeView) = nodes(compose).flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }

    /** Clicks the nearest clickable around the text [text]. */
    fun click(compose: ComposeView, text: String) {
        var n: SemanticsNode? = nodes(compose).first { n -> n.config[SemanticsProperties.Text].any { it.text == text } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun compose(list: ThreadListFragment) = list.requireView().findViewById<ComposeView>(R.id.thread_list_compose)

    /** The conversation shown, once it is the visible fragment. */
    fun AppTest.conversation(logged: LoggedActivity): ThreadFragment {
        var thread: ThreadFragment? = null
        idleUntil("the conversation") { thread = FragmentHelper.getFirstVisibleFragment(logged) as? ThreadFragment; thread != null }
        return thread!!
    }

    /** Lucia's conversation with Santiago, opened from the logged activity, once its messages show. */
    fun AppTest.santiagoConversation(logged: LoggedActivity = loggedActivity()): ThreadFragment {
        logged.toThread(1006)
        val thread = conversation(logged)
        idleUntil("the messages") { rows(thread).any { "It is a promise then" in it } }
        return thread
    }

    /** The rows of the conversation, newest first, each as the texts it shows. */
    fun rows(thread: ThreadFragment): List<List<String>> {
        val list = thread.requireView().findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
        return rows.map { texts(it) }
    }

    private fun texts(v: View): List<String> = when {
        v is TextView -> if (v.visibility == View.VISIBLE && v.alpha > 0f && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Robolectric draws no frame of the sheet's window, which stays reported as not visible: the
     * view is told it is on screen, as a drawn window tells it, so its animation plays.
     */
    fun shownOnScreen(view: View) = view.onVisibilityAggregated(true)

    /** The device is online: the network constraint of the queued sending work holds, so it runs. */
    fun online() {
        val driver = WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication())!!
        sendingWork().forEach { driver.setAllConstraintsMet(it.id) }
    }

    /** A message waits for its sending work to run. */
    fun queued() = sendingWork().isNotEmpty()

    private fun sendingWork() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork("sendingMessage").get().filter { !it.state.isFinished }

    /** The messages the conversation shows, newest first. */
    fun messages(thread: ThreadFragment): List<ThreadMessage> =
        (thread.requireView().findViewById<RecyclerView>(R.id.list).adapter as? ThreadMessageAdapter)?.currentList.orEmpty()

    fun threadsState(): JsonObject = JsonParser.parseString(AppTest.call("GET", "__stub/threads")).asJsonObject
}
