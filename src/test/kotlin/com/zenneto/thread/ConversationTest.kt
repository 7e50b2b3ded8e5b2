/*
 * Checks what a conversation shows, a sent text that goes from pending to sent and is then
 * answered, the hour shown briefly on tapping a message, and accepting a request for voice
 * messages. Each test opens the conversation through santiagoConversation and reads the adapter's
 * messages and the rows' visible texts, both newest first. Server-side effects are read through
 * threadsState. The latency set here lasts until AppTest's reset before the next test.
 */
package com.zenneto.thread

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.santiagoConversation
import com.zenneto.thread.ThreadTestSupport.messages
import com.zenneto.thread.ThreadTestSupport.online
import com.zenneto.thread.ThreadTestSupport.rows
import com.zenneto.thread.ThreadTestSupport.threadsState
import com.zenneto.ui.thread.ThreadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A conversation of Lucia's: what it shows, a text sent and answered, Santiago's request for voice messages. */
class ConversationTest : AppTest() {

    private fun santiago() = santiagoConversation()

    @Test
    fun showsEachKindOfMessageAndASentTextGoesFromPendingToSentThenIsAnsweredOnRefresh() {
        val thread = santiago()
        val rows = rows(thread)
        // Rows are newest first, so the last row is the oldest: the notice that opens the
        // conversation.
        assertEquals(listOf("You and Santiago charmed each other"), rows.last())
        assertTrue(rows.any { "Santiago wants to send you voice messages." in it && "Accept" in it })
        assertTrue(rows.any { "[giphy]city-lights[/giphy]" in it })
        assertTrue(rows.any { "00:04" in it })
        // no push incitation nor voice message timer until the app shows them
        val incitation = thread.requireView().findViewById<View>(R.id.thread_push_incitation_text)
        assertFalse(incitation.isShown || thread.requireView().findViewById<View>(R.id.thread_record_timer).isShown
            || thread.requireView().findViewById<View>(R.id.thread_audio_timer).isShown)

        val shown = messages(thread).size
        // Each stub answer is delayed by 400 ms, so the message stays a draft long enough for the
        // first wait below to see it.
        call("POST", "__stub/latency/400")
        thread.requireView().findViewById<EditText>(R.id.thread_edittext).setText("See you in May then")
        val send = thread.requireView().findViewById<View>(R.id.thread_send)
        assertTrue(send.isShown)
        send.performClick()
        // A draft is the pending state; the content check keeps an older draft from matching.
        idleUntil("the pending message") { messages(thread).firstOrNull().let { it?.draft == true && it.content == "See you in May then" } }
        // notifications are not allowed: sending a message tells how to turn them on
        assertTrue(incitation.isShown)
        // online() runs on each pass so that the sending work is released whenever it is enqueued.
        idleUntil("the sent message") { online(); messages(thread).firstOrNull().let { it?.draft == false && it.content == "See you in May then" } }
        // the conversation keeps its history
        assertEquals(shown + 1, messages(thread).size)

        // Fetches the messages again; the wait below expects the reply as the newest message.
        thread.getMessagesAfterUpdate(true, false)
        idleUntil("Santiago's answer") { messages(thread).firstOrNull()?.content == "I am counting the days" }
    }

    @Test
    fun tappingAMessageShowsItsHourForAMoment() {
        val thread = santiago()
        val list = thread.requireView().findViewById<RecyclerView>(R.id.list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.message_mail)?.text == "It is a promise then" }
        val hour = row.findViewById<View>(R.id.message_hour)
        // The hour starts fully transparent. idleUntil moves the clock 20 ms per pass, so the fade
        // in and the later fade out both happen within its 10 s.
        assertEquals(0f, hour.alpha)
        row.findViewById<View>(R.id.message_bubble).performClick()
        idleUntil("the hour shown") { hour.alpha == 1f }
        idleUntil("the hour hidden again") { hour.alpha == 0f }
    }

    @Test
    fun acceptingSantiagosRequestLetsHimSendVoiceMessages() {
        val thread = santiago()
        val list = thread.requireView().findViewById<RecyclerView>(R.id.list)
        // The first bound row that holds an accept button is the request row; first throws if it
        // is not bound.
        val request = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.thread_feature_accept) != null }
        request.findViewById<View>(R.id.thread_feature_accept).performClick()
        idleUntil("the request answered") { rows(thread).none { "Santiago wants to send you voice messages." in it } }
        // The authorization is stored under the key ending in 1006, the id that
        // santiagoConversation opens.
        assertEquals(true, threadsState()["audio_authorizations"].asJsonObject["1001>1006"].asBoolean)
        val menu = thread.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        // The menu item is waited for, because it becomes visible only after the answer has come
        // back.
        idleUntil("the menu's disable item") { menu.findItem(R.id.menu_audio_authorization_disable).isVisible }
    }
}
