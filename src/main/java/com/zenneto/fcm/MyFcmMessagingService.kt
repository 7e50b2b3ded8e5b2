/*
 * Receives Firebase push messages and device-token refreshes. Each message's data map is copied
 * into a Bundle and wrapped in a Notification, then handed to onTalravanNotification on the main
 * dispatcher. While an activity is visible, thread updates and visible notifications are displayed
 * through NotificationHelper. In the background, visible notifications are stored and the push
 * summary is rebuilt. A refreshed token is broadcast only when a user id is stored.
 */
package com.zenneto.fcm

import android.os.Bundle
import com.zenneto.AumApp
import com.zenneto.data.notification.Notification
import com.zenneto.data.notification.NotificationDao
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.helper.notification.push.PushSettingsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFcmMessagingService : FirebaseMessagingService() {


    override fun onNewToken(deviceToken: String) {
        // A stored user id of -1 means no user is recorded, so tokens that arrive then are not
        // broadcast.
        if (SharedPreferencesHelper.get().getLong("Pref_User_Id", -1) != (-1).toLong()){
            PushSettingsHelper.throwDeviceBroadcast(deviceToken)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Every data entry is copied as a string pair, and the Notification is built from that
        // Bundle.
        val bundle = Bundle().apply {
            for (entry in data) {
                this.putString(entry.key, entry.value)
            }
        }
        LogHelper.d(msg = "PushNotification data: $data")

        Notification(bundle).run {
            // A new scope is created for each message. Its work is dispatched to the main thread,
            // and onMessageReceived returns without waiting for it.
            CoroutineScope(Dispatchers.Main).launch {
                this@MyFcmMessagingService.onTalravanNotification(this@run)
            }
        }
    }

    fun onTalravanNotification(notification: Notification) {
        //check if notification is valid
        if (!notification.valid) return
        //try display the notification
        if (AumApp.activityVisible) {
            // Mail and thread-read pushes refresh the thread view even when the notification is
            // not flagged visible; other types are shown only when visible.
            if (notification.type == NotificationHelper.PushNotificationType.MAIL.type) {
                NotificationHelper.displayThreadNotification("THREAD_MESSAGE_RECEIVED_UPDATE", notification)
            } else if (notification.type == NotificationHelper.PushNotificationType.THREAD_READ.type) {
                NotificationHelper.displayThreadNotification("THREAD_MESSAGE_READ_UPDATE", notification)
            } else if (notification.visible) {
                NotificationHelper.displayNotification(notification = notification, visible = true)
            }
        } else {
            // In the background, only visible notifications update the push summary; the rest are
            // ignored. The summary reads the stored pushes, so it waits for this one's write.
            if (notification.visible) NotificationDao.update(notification) { PushNotificationHelper.summarizePushNotification(false) }
        }
    }

}
