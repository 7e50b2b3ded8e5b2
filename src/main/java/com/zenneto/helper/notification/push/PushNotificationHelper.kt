package com.zenneto.helper.notification.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants
import com.zenneto.data.notification.Notification
import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.helper.IntentHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.DispatchActivity
import com.zenneto.util.ui.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * System notifications: the summary of the received pushes and the local pushes planned on the
 * device. A tap opens DispatchActivity with the TYPE of the push (logged there) and, when the push
 * leads somewhere, the REDIRECT (and ID for a thread).
 */
object PushNotificationHelper {

    /**
     * System notification ids: one summary for every received push, one per kind of local push.
     */
    enum class PushNotifType(val id: Int) {
        SUMMARY(1),
        BOOST_LOCAL(2),
        CRM_LOCAL(3),
        SHOP_LOCAL(4)
    }

    fun getPushNotifTypeId(type: PushNotifType): Int = type.id

    fun arePushNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean =
        notificationManager.areNotificationsEnabled()

    /**
     * Logs whether the user accepts push notifications, once each time the answer changes.
     */
    fun sendAcceptedLog() {
        val accepted = arePushNotificationsEnabled(NotificationManagerCompat.from(AumApp.context))
        val lastLogged = SharedPreferencesHelper.get().getString("Pref_Push_Accepted_Logged", null)
        if (lastLogged != accepted.toString()) {
            SharedPreferencesHelper.get().edit().putString("Pref_Push_Accepted_Logged", accepted.toString()).apply()
            FirebaseHelper.sendLog("push_accepted", accepted)
        }
    }

    /**
     * received: the push reached the device; otherwise the user opened it.
     */
    fun sendPushTypeLog(type: String, received: Boolean) {
        FirebaseHelper.sendLog(if (received) "push_received" else "push_opened", type, "type")
    }

    /**
     * Rebuilds the summary of the visible received pushes: the push itself when there is one, the
     * list of their texts otherwise. Without any, the summary is removed. silent updates it
     * without sound nor vibration (after an action on the notification).
     */
    fun summarizePushNotification(silent: Boolean) {
        val notifications = NotificationDao.getAllVisible()
            .filter { it.source == Notification.SOURCE_PUSH }
            .sortedBy { it.timestamp }
        if (notifications.isEmpty()) {
            NotificationManagerCompat.from(AumApp.context).cancel(PushNotifType.SUMMARY.id)
            return
        }
        val last = notifications.last()
        // The sender's cover is downloaded, so the notification is built off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val builder = getBuilder(
                last.title ?: AumApp.getString(R.string.app_name),
                last.getLabel(),
                getPendingIntent(last.type.orEmpty(), getRedirectIntent(last), PushNotifType.SUMMARY.id)
            ).setOnlyAlertOnce(silent)

            if (notifications.size == 1) {
                last.user?.coverSmall?.let { cover ->
                    UIUtils.getBitmapIcon(AumApp.context, cover)?.let { builder.setLargeIcon(it) }
                }
                NotificationAction.addWearableAction(last, builder)
            } else {
                val style = NotificationCompat.InboxStyle()
                notifications.asReversed().forEach { style.addLine(it.getLabel()) }
                builder.setStyle(style).setNumber(notifications.size)
            }
            PushNotificationManagerHelper.notifyPushNotification(PushNotifType.SUMMARY.id, builder)
        }
    }

    /**
     * Shows a local push. index is the variant of the text that was drawn, logged with the type
     * when the push is opened.
     */
    fun createLocalPushNotification(type: LocalPushNotification.Type, index: Int = 0, title: String, message: String) {
        val pushNotifType = when (type) {
            LocalPushNotification.Type.BOOST_FINISH -> PushNotifType.BOOST_LOCAL
            in LocalPushNotificationHelper.listOfPushShop -> PushNotifType.SHOP_LOCAL
            else -> PushNotifType.CRM_LOCAL
        }
        val redirect = when (type) {
            LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB -> Constants.Redirect.SHOP_BASKET_LEFT_SUB
            LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK -> Constants.Redirect.SHOP_BASKET_LEFT_PACK
            LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST -> Constants.Redirect.SHOP_BASKET_LEFT_BOOST
            LocalPushNotification.Type.SHOP_REMIND_SUB -> Constants.Redirect.SHOP_REMIND_SUB
            LocalPushNotification.Type.SHOP_REMIND_PACK -> Constants.Redirect.SHOP_REMIND_PACK
            LocalPushNotification.Type.SHOP_REMIND_BOOST -> Constants.Redirect.SHOP_REMIND_BOOST
            else -> null
        }
        val intent = Intent(AumApp.context, DispatchActivity::class.java).apply {
            redirect?.let { putExtra("REDIRECT", it) }
        }
        val builder = getBuilder(
            title,
            message,
            getPendingIntent("local_${type.name.lowercase()}_$index", intent, pushNotifType.id)
        )
        PushNotificationManagerHelper.notifyPushNotification(pushNotifType.id, builder)
    }

    private fun getBuilder(title: String, message: String, contentIntent: PendingIntent?): NotificationCompat.Builder =
        NotificationCompat.Builder(AumApp.context, PushNotificationManagerHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)

    /**
     * The redirect extras of a received push, from the redirection it carries.
     */
    private fun getRedirectIntent(notification: Notification): Intent =
        Intent(AumApp.context, DispatchActivity::class.java).apply {
            when (notification.redirect) {
                "shop" -> putExtra("REDIRECT", Constants.Redirect.SHOP)
                "carouselCharms" -> putExtra("REDIRECT", Constants.Redirect.CAROUSEL_CHARMS)
                "carouselSecretAdmirers" -> putExtra("REDIRECT", Constants.Redirect.CAROUSEL_SECRET_ADMIRERS)
                "visits" -> putExtra("REDIRECT", Constants.Redirect.VISITS)
                "thread" -> {
                    putExtra("REDIRECT", Constants.Redirect.THREAD)
                    notification.user?.id?.let { putExtra("ID", it) }
                }
            }
        }

    /**
     * A fresh task on DispatchActivity; each notification id has its own PendingIntent, whose
     * extras are replaced on each update.
     */
    private fun getPendingIntent(type: String, intent: Intent, requestCode: Int): PendingIntent? {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("TYPE", type)
        return TaskStackBuilder.create(AumApp.context)
            .addNextIntent(intent)
            .getPendingIntent(requestCode, IntentHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
