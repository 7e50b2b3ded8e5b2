/*
 * Shows queued notifications one at a time as snackbars on the given activity. Each item is kept
 * in an in-memory queue and also stored through QueuedNotificationDao, so the constructor can
 * reload items that were left over. A dismissal calls onDismiss, which calls displayNextMessage
 * again; this chain drains the queue. isActivityTransition pauses display, and
 * isManagerQueueStopped stops new items from being queued.
 */
package com.zenneto.data.notification

import android.view.View
import com.zenneto.data.notification.queuedNotification.QueuedNotification
import com.zenneto.data.notification.queuedNotification.QueuedNotificationDao
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.customView.SnackbarCustom
import java.util.LinkedList
import java.util.Queue

class NotificationDisplayManager(private val activity: TalravanActivity, private val activityRootView:View) {
    private val queuedNotifications: Queue<QueuedNotification> = LinkedList()
    private var isDisplaying = false
    private var isActivityTransition = false
    private var isManagerQueueStopped = false
    init {
        enqueueAndDisplayRemainingQueuedNotifications()
    }

    /**
     * While the queue is stopped, the item is dropped, but a display is still tried if nothing is
     * showing.
     */
    fun enqueueAndDisplayNotification(queuedNotification: QueuedNotification) {
        if (!isManagerQueueStopped) {
            QueuedNotificationDao.add(queuedNotification)
            queuedNotifications.add(queuedNotification)
        }
        if (!isDisplaying) {
            displayNextMessage()
        }
    }

    fun setOnActivityTransition(isActivityTransition: Boolean) {
        this.isActivityTransition = isActivityTransition
    }

    /**
     * Unless a transition is in progress, this empties both queues for either value of needStop.
     */
    fun needStopManagerQueue(needStop: Boolean) {
        isManagerQueueStopped = needStop
        if (!isActivityTransition) {
            queuedNotifications.clear()
            QueuedNotificationDao.deleteAll()
        }
    }

    fun enqueueAndDisplayRemainingQueuedNotifications() {
        QueuedNotificationDao.getAll()?.let {
            queuedNotifications.addAll(it)
            displayNextMessage()
        }
    }

    /**
     * The polled item leaves the stored queue before it is shown, so a later reload will not show
     * it again. The label falls back to next.message when no stored Notification exists.
     */
    fun displayNextMessage() {
        if (!isActivityTransition) {
            val next = queuedNotifications.poll()
            if (next != null) {
                QueuedNotificationDao.delete(next)
                val notification = next.notificationId?.run { NotificationDao.get(this) }
                if (next.needUpdateNotificationCounters) ApiCall.getNotifications()
                isDisplaying = true
                val snackbar = SnackbarCustom.make(activity, activityRootView, notification?.getLabel() ?: next.message, notification) {
                    onDismiss(notification)
                }

                // If no snackbar could be made, onDismiss runs at once so the queue keeps moving.
                snackbar?.show() ?: run { onDismiss(notification) }
            }
        }
    }

    /**
     * Notifications whose source is LOCAL are deleted from storage once dismissed.
     */
    fun onDismiss(notification: Notification?) {
        isDisplaying = false
        if (notification?.source == "LOCAL") {
            NotificationDao.delete(notification)
        }
        displayNextMessage()
    }
}
