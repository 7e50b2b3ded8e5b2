package com.zenneto.helper.notification

import androidx.annotation.StringRes
import com.google.firebase.messaging.FirebaseMessaging
import com.zenneto.AumApp
import com.zenneto.data.notification.Notification
import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.user.UserDao
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.log.LogHelper

/**
 * In-app notifications. They are shown as snackbars by the NotificationDisplayManager of the
 * activity in the foreground, which listens to the DISPLAY_NOTIFICATION broadcast (see
 * TalravanActivity): MESSAGE is the text, NOTIF_ID the stored notification it belongs to, if any,
 * and NOTIF_UPDATE asks for the counters to be refreshed. Nothing is shown while no activity is
 * resumed.
 */
object NotificationHelper {

    /**
     * Notifications carried by the meta of API answers. Those needing a duplicate check are
     * skipped when a push of the same kind about the same user is already stored.
     */
    enum class InternalNotificationType(val type: String, val needCheckDuplicate: Boolean) {
        MAIL("mails", true),
        CHARM("charms", true),
        VISIT("visits", true),
        AUTHORIZE("authorize", true),
        SHOP("shop", false)
    }

    /**
     * Push types, as sent in type_notif.
     */
    enum class PushNotificationType(val type: String) {
        MAIL("mails"),
        CHARM("charms"),
        VISIT("visits"),
        THREAD_READ("thread_read")
    }

    /**
     * Push settings categories (push type ids of the push settings).
     */
    enum class PushNotificationCategory(val category: String) {
        MAIL("mail")
    }

    fun displayNotification(@StringRes stringRes: Int) {
        displayNotification(AumApp.getString(stringRes))
    }

    /**
     * Shows a plain message. A null or empty message shows nothing.
     */
    fun displayNotification(message: String?) {
        if (message.isNullOrEmpty()) return
        BroadcastHelper.throwBroadcast("DISPLAY_NOTIFICATION", hashMapOf("MESSAGE" to message))
    }

    /**
     * Shows a message about a user: when the user is known locally, the message is shown with the
     * user's pseudo and picture, through a local notification deleted once shown.
     */
    fun displayNotification(notificationText: String?, userId: Long?) {
        if (notificationText.isNullOrEmpty()) return
        val user = userId?.let { UserDao.get(it) } ?: return displayNotification(notificationText)
        val notification = Notification().apply {
            id = "${Notification.SOURCE_LOCAL}_${System.currentTimeMillis()}"
            timestamp = System.currentTimeMillis()
            source = Notification.SOURCE_LOCAL
            labelNotif = notificationText
            this.user = user
            setVisible(true)
        }
        NotificationDao.update(notification) {
            BroadcastHelper.throwBroadcast(
                "DISPLAY_NOTIFICATION",
                hashMapOf("MESSAGE" to notificationText, "NOTIF_ID" to notification.id.orEmpty())
            )
        }
    }

    /**
     * Shows a received push in the app. The push is stored (already done when fromBroadcast, the
     * notification then comes from the database) before the counters are refreshed and the
     * snackbar shown.
     */
    fun displayNotification(notification: Notification, visible: Boolean = notification.visible, fromBroadcast: Boolean = false) {
        val display = {
            BroadcastHelper.throwBroadcast(
                "DISPLAY_NOTIFICATION",
                hashMapOf(
                    "MESSAGE" to notification.getLabel(),
                    "NOTIF_ID" to notification.id.orEmpty(),
                    "NOTIF_UPDATE" to true
                )
            )
        }
        if (fromBroadcast) {
            display()
        } else {
            notification.setVisible(visible)
            NotificationDao.update(notification) { display() }
        }
    }

    /**
     * A message or read receipt received while the app is open: the thread screens react to the
     * action broadcast (THREAD_MESSAGE_RECEIVED_UPDATE / THREAD_MESSAGE_READ_UPDATE) once the
     * notification is stored.
     */
    fun displayThreadNotification(action: String, notification: Notification) {
        NotificationDao.update(notification) {
            BroadcastHelper.throwBroadcast(action, hashMapOf("NOTIF_ID" to notification.id.orEmpty()))
        }
    }

    /**
     * Reads the Firebase token of this install.
     */
    fun getFirebaseCloudMessagingToken(onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token != null) {
                onSuccess(token)
            } else {
                LogHelper.e("NotificationHelper:getFirebaseCloudMessagingToken", task.exception)
                onFailure()
            }
        }
    }
}
