/*
 * Checks the threads tab of a logged activity: its order, the status filter, an empty filtered
 * list and its button, and deleting a conversation. Text is read from the Compose view's semantics
 * nodes, top to bottom. The filter dialog is opened from the fragment's first child view, then
 * waited on until resumed. Waits compare the screen's texts, since the list loads and refilters
 * asynchronously.
 */
package com.zenneto.thread

import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.click
import com.zenneto.thread.ThreadTestSupport.compose
import com.zenneto.thread.ThreadTestSupport.conversation
import com.zenneto.thread.ThreadTestSupport.threadList
import com.zenneto.thread.ThreadTestSupport.texts
import com.zenneto.ui.thread.ThreadListFilterDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The threads tab: Lucia's conversations, the filter of their status, and a tap opening one. */
class ThreadListTest : AppTest() {

    /**
     * Keeps only the three names, in screen order, dropping statuses and other texts.
     */
    private fun pseudos(texts: List<String>) = texts.filter { it in setOf("Mateo", "Emiliano", "Santiago") }

    @Test
    fun listShowsTheConversationsTheFilterNarrowsThemAndATapOpensOne() {
        val logged = loggedActivity()
        val list = threadList(logged)
        val compose = compose(list)
        // Waits for all three names, so the order check below does not run on a half-loaded list.
        idleUntil("the threads") { pseudos(texts(compose)).size == 3 }
        // the unread one first, then the latest
        assertEquals(listOf("Mateo", "Emiliano", "Santiago"), pseudos(texts(compose)))
        // Each of the three statuses shows at least once.
        assertTrue(texts(compose).containsAll(listOf("New", "Read", "Replied")))

        (list.requireView() as ViewGroup).getChildAt(0).performClick()
        var dialog: ThreadListFilterDialog? = null
        idleUntil("the filter") { dialog = logged.supportFragmentManager.fragments.filterIsInstance<ThreadListFilterDialog>().firstOrNull(); dialog?.isResumed == true }
        // Only replied conversations stay after this filter; the wait below expects the one with
        // Santiago alone.
        dialog!!.requireView().findViewById<android.view.View>(R.id.thread_list_filter_replied).performClick()
        idleUntil("the replied threads") { pseudos(texts(compose)) == listOf("Santiago") }

        // click walks up from the text's node to the nearest node with a click action;
        // conversation() then waits until a ThreadFragment is the visible fragment.
        click(compose, "Santiago")
        conversation(logged)
    }

    @Test
    fun aStatusWithoutConversationsGivesTheWholeListBackOnItsButton() {
        // Mateo wrote last to Lucia: none of his conversations is new
        val logged = loggedActivity("mateo@stub.test")
        val list = threadList(logged)
        val compose = compose(list)
        idleUntil("the threads") { "Lucia" in texts(compose) }
        (list.requireView() as ViewGroup).getChildAt(0).performClick()
        var dialog: ThreadListFilterDialog? = null
        idleUntil("the filter") { dialog = logged.supportFragmentManager.fragments.filterIsInstance<ThreadListFilterDialog>().firstOrNull(); dialog?.isResumed == true }
        dialog!!.requireView().findViewById<android.view.View>(R.id.thread_list_filter_unread).performClick()
        // SEARCH is the empty list's button; tapping it brings the whole list back, with Lucia
        // shown again.
        idleUntil("the empty list") { "SEARCH" in texts(compose) }
        click(compose, "SEARCH")
        idleUntil("the whole list") { "Lucia" in texts(compose) }
    }

    @Test
    fun aDeletedConversationLeavesTheList() {
        val list = threadList(loggedActivity())
        val compose = compose(list)
        idleUntil("the threads") { pseudos(texts(compose)).size == 3 }
        // the delete action slid out from under Emiliano's row
        list.threadListScreenViewModel.onDeleteThread(1)
        idleUntil("the thread deleted") { pseudos(texts(compose)) == listOf("Mateo", "Santiago") }
        // The stub records the deletion under the key 1001>1008.
        assertTrue(ThreadTestSupport.threadsState()["deleted"].asJsonObject.has("1001>1008"))
    }
}
