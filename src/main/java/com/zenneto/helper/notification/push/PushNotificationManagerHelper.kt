/*
 * Posts a built notification on a single high-importance channel whose sound is a raw resource of
 * the app. notifyPushNotification makes sure the channel exists before every post, so callers need
 * no separate setup step. It posts under the id the caller passes, so a later post with the same
 * id replaces the earlier notification.
 */
package com.zenneto.helper.notification.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp

object PushNotificationManagerHelper {

    /**
     * Android keys channel settings by this id. Once a channel exists on a device, later changes
     * to its sound or importance in code do not apply to it.
     */
    const val CHANNEL_ID = "talravan Channel Id"

    // Create a channel for Push Notification
    private fun createChannel(notificationManager: NotificationManagerCompat): NotificationManagerCompat {
        val id = AumApp.getString(R.string.app_name)
        val description = AumApp.getString(R.string.app_name)
        // The sound is addressed as an android.resource URI built from the package name and the
        // raw resource id.
        val soundUri = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://" +
                "${AumApp.context.packageName}/${R.raw.notification_sound}")
        val audioAttributes = AudioAttributes
            .Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .build()

        val notificationChannel = NotificationChannel(CHANNEL_ID, id, NotificationManager.IMPORTANCE_HIGH).apply {
            this.description = description
            setSound(soundUri, audioAttributes)
        }
        // Creating a channel that already exists is allowed and keeps any settings the user
        // changed, which is why this can run before every notify.
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationManager
    }

    fun notifyPushNotification(id: Int, builder: NotificationCompat.Builder) {
        val notificationManager = NotificationManagerCompat.from(AumApp.context)
        val notificationBuilder = createChannel(notificationManager)
        notificationBuilder.notify(id, builder.build())
    }

}
