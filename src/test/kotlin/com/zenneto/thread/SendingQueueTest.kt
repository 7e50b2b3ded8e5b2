/*
 * Checks that a message sent while the API host can't be resolved stays a draft, both on screen
 * and in ThreadMessageDao, and never reaches the stub server. The host is switched for the send
 * and switched back in a finally block. Meeting the network constraint a second time then lets the
 * retried work deliver the message, which the screen and threadsState both confirm.
 */
package com.zenneto.thread

import android.view.View
import android.widget.EditText
import com.adopteunmec.androidmx.R
import com.zenneto.data.thread.messages.ThreadMessageDao
import com.zenneto.network.HttpsClient
import com.zenneto.network.Interceptors
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.messages
import com.zenneto.thread.ThreadTestSupport.online
import com.zenneto.thread.ThreadTestSupport.queued
import com.zenneto.thread.ThreadTestSupport.santiagoConversation
import com.zenneto.thread.ThreadTestSupport.threadsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A message written while the server can't be reached waits in the queue and goes once it can. */
class SendingQueueTest : AppTest() {

    @Test
    fun aMessageWrittenWhileTheServerIsUnreachableStaysPendingThenIsSent() {
        val thread = santiagoConversation()
        // the dev settings' switch of the API host, to one no name server knows
        Interceptors.setBaseUrl("http://api.unreachable.invalid/")
        try {
            thread.requireView().findViewById<EditText>(R.id.thread_edittext).setText("Are you there?")
            thread.requireView().findViewById<View>(R.id.thread_send).performClick()
            // queued() holds once unfinished work exists under the unique name sendingMessage.
            idleUntil("the sending work") { queued() }
            // Meeting the constraint lets the work run against the unreachable host, where it
            // fails.
            online()
            // draft and not loading is a message shown as not sent, rather than one still being
            // sent.
            idleUntil("the draft shown as not sent") { messages(thread).first().let { it.draft && !it.loading && it.content == "Are you there?" } }
            assertEquals("Are you there?", ThreadMessageDao.getFirstPendingMessageDrafts()?.content)
            assertFalse(threadsState().toString().contains("Are you there?"))
        } finally {
            // Restored even when an assertion above fails, so the steps below and later tests
            // reach the stub server again.
            Interceptors.setBaseUrl(HttpsClient.getApiUrl())
        }
        // The constraint is met again, so the work still pending runs, this time against the stub
        // server.
        online()
        idleUntil("the message sent") { messages(thread).first().let { !it.draft && it.content == "Are you there?" } }
        assertTrue(threadsState().toString().contains("Are you there?"))
    }
}
