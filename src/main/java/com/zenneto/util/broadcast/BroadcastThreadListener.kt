/*
 * Starts the sending of thread messages and refreshes thread screens in response to broadcasts
 * while the logged-in activity is resumed. Message drafts are looked up by MESSAGE_ID. The
 * sending, posting and file receivers hand a draft to the matching thread fragment when it is
 * visible, and to SendingThreadHelper otherwise. The two update receivers react to received or
 * read messages by refreshing a visible thread list or thread, or by showing a notification.
 * Receivers are created in onStart, registered in onResume and unregistered in onPause.
 */
package com.zenneto.util.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.thread.ThreadDao
import com.zenneto.data.thread.messages.ThreadMessageDao
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.thread.SendingThreadHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.thread.ThreadFragment
import com.zenneto.ui.thread.ThreadListFragment

class BroadcastThreadListener(private val activity: LoggedActivity) : DefaultLifecycleObserver {

    /**
     * Created in onStart; the lifecycle runs onStart before onResume, so these lateinit fields are
     * set before registration reads them.
     */
    private lateinit var mHandleMessageSending: BroadcastReceiver
    private lateinit var mHandlePostMessage: BroadcastReceiver
    private lateinit var mHandleUploadFile: BroadcastReceiver
    private lateinit var mHandlePostFile: BroadcastReceiver
    private lateinit var mHandleThreadMessageReceivedUpdate: BroadcastReceiver
    private lateinit var mHandleThreadMessageReadUpdate: BroadcastReceiver

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mHandleMessageSending = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    // Bundle.getLong returns 0 when MESSAGE_ID is missing, so the lookup then uses
                    // id 0 and does nothing if no draft has that id.
                    val messageId = getLong("MESSAGE_ID")
                    with(ThreadMessageDao) {
                        getMessageDraft(messageId)?.apply {
                            // The draft is marked loading and no longer pending, and sendMessage
                            // for the same id is passed as the callback of updateMessageDraft.
                            loading = true
                            pending = false
                            updateMessageDraft(this) {
                                SendingThreadHelper.sendMessage(messageId)
                            }
                        }
                    }
                }
            }
        }
        mHandlePostMessage = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    getLong("MESSAGE_ID").run {
                        ThreadMessageDao.getMessageDraft(this)?.apply {
                            // Thread fragments are found by the tag "Thread" plus the recipient,
                            // so a draft whose sendTo is 42 looks for "Thread42".
                            val threadFragment = FragmentHelper.findFragment(activity, "Thread$sendTo") as ThreadFragment?
                            when {
                                // A visible fragment calls setList(true) before posting the draft
                                // itself; a hidden or absent fragment leaves the post to
                                // SendingThreadHelper with the activity.
                                threadFragment?.isVisible == true -> {
                                    threadFragment.setList(true)
                                    threadFragment.postMessage(this)
                                }
                                else -> SendingThreadHelper.postMessage(activity, this)
                            }
                        }
                    }
                }
            }
        }
        mHandleUploadFile = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    getLong("MESSAGE_ID").run {
                        ThreadMessageDao.getMessageDraft(this)?.apply {
                            // Same lookup and visible-or-helper split as for posting, with
                            // uploadFile on either side.
                            val threadFragment = FragmentHelper.findFragment(activity, "Thread$sendTo") as ThreadFragment?
                            when {
                                threadFragment?.isVisible == true -> {
                                    threadFragment.setList(true)
                                    threadFragment.uploadFile(this)
                                }
                                else -> SendingThreadHelper.uploadFile(activity, this)
                            }
                        }
                    }
                }
            }
        }
        mHandlePostFile = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    getLong("MESSAGE_ID").run {
                        ThreadMessageDao.getMessageDraft(this)?.apply {
                            // Same split again, with postFile on either side.
                            val threadFragment = FragmentHelper.findFragment(activity, "Thread$sendTo") as ThreadFragment?
                            when {
                                threadFragment?.isVisible == true -> {
                                    threadFragment.setList(true)
                                    threadFragment.postFile(this)
                                }
                                else -> SendingThreadHelper.postFile(activity, this)
                            }
                        }
                    }
                }
            }
        }
        mHandleThreadMessageReceivedUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extras = intent.extras
                val threadListFragment = FragmentHelper.findFragment(activity, "Thread_List") as ThreadListFragment?
                when {
                    // A visible thread list reloads its threads with getThreads(true), and the
                    // notification in the extras is then neither looked up nor shown.
                    threadListFragment?.isVisible == true -> threadListFragment.threadListScreenViewModel.threadListDataViewModel.getThreads(
                        true
                    )
                    // With no visible list, the notification's user selects the thread fragment; a
                    // null user gives the tag "Threadnull".
                    extras != null -> NotificationDao[extras.getString("NOTIF_ID")]?.run {
                        val threadFragment =
                            FragmentHelper.findFragment(activity, "Thread${user?.id}") as ThreadFragment?
                        when {
                            // A visible thread fetches the new messages with
                            // getMessagesAfterUpdate, so no notification is displayed.
                            threadFragment?.isVisible == true -> threadFragment.getMessagesAfterUpdate(true, false)
                            else -> {
                                // Otherwise the notification is shown, and a thread fragment that
                                // exists but is hidden gets mForceRefresh set; when there is no
                                // fragment, only the notification is shown.
                                NotificationHelper.displayNotification(notification = this, fromBroadcast = true)
                                threadFragment?.mForceRefresh = true
                            }
                        }
                    }
                }
            }
        }
        mHandleThreadMessageReadUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    getString("NOTIF_ID")?.run {
                        // Because run is inline, these returns leave onReceive: nothing happens
                        // without a stored notification or without a user id on it.
                        val notification = NotificationDao[this] ?: return
                        notification.user?.id ?: return
                        val thread = ThreadDao.getFromUserId(notification.user?.id)
                        // The read date is stored in whole seconds: 5_250 ms divided by 1000L
                        // gives 5, and the remainder is dropped.
                        thread?.updateReadDate(System.currentTimeMillis() / 1000L)
                        // The callback redraws the layout of that user's thread fragment, but only
                        // when the fragment is visible.
                        ThreadDao.update(thread) {
                            val threadFragment = FragmentHelper.findFragment(
                                this@BroadcastThreadListener.activity, "Thread${notification.user?.id}"
                            ) as ThreadFragment?
                            when {
                                threadFragment?.isVisible == true -> threadFragment.updateLayout(false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each receiver is paired with its action name; the draft receivers expect a MESSAGE_ID
        // long and the update receivers a NOTIF_ID string.
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleMessageSending to "THREAD_PENDING_UPDATE"),
            hashMapOf(mHandlePostMessage to "THREAD_POST"),
            hashMapOf(mHandleUploadFile to "THREAD_UPLOAD_FILE"),
            hashMapOf(mHandlePostFile to "THREAD_POST_FILE"),
            hashMapOf(mHandleThreadMessageReceivedUpdate to "THREAD_MESSAGE_RECEIVED_UPDATE"),
            hashMapOf(mHandleThreadMessageReadUpdate to "THREAD_MESSAGE_READ_UPDATE")
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Unregisters all six receivers registered in onResume, so thread broadcasts thrown while
        // the activity is paused are not handled here.
        BroadcastHelper.unregisterBroadcast(
            mHandleMessageSending,
            mHandlePostMessage,
            mHandleUploadFile,
            mHandlePostFile,
            mHandleThreadMessageReceivedUpdate,
            mHandleThreadMessageReadUpdate
        )
    }
}
