/*
 * Handles a delayed local push broadcast by reading its string key extra and, only when no
 * activity is visible, showing a notification. Registration keys get a randomly picked title and
 * message from string arrays and then reschedule the next registration reminder. Other keys go to
 * the local handler.
 */
package com.zenneto.helper.notification.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper
import java.util.Random

class PushNotificationDelayBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing key extra means the broadcast is ignored.
        intent?.getStringExtra("EXTRA_KEY")?.let { key ->
            LogHelper.d("#localPush receive", "key:$key activityVisibility:${AumApp.activityVisible}")
            if (!AumApp.activityVisible) {
                if (LocalPushNotificationHelper.listOfCRMPushRegistration.contains(key)) {
                    setLocalRegistrationPushNotification(key)
                } else {
                    setLocalPushNotification(key)
                }
            }
        }
    }

    fun setLocalRegistrationPushNotification(key: String) {
        // An unrecognised key returns before anything is shown or rescheduled.
        val titleRessourceId = when (key) {
            "crm_push_reg_gender" -> R.array.crm_push_reg_gender_title
            "crm_push_reg_birthdate" -> R.array.crm_push_reg_birthdate_title
            "crm_push_reg_pseudo" -> R.array.crm_push_reg_pseudo_title
            "crm_push_reg_picture" -> R.array.crm_push_reg_picture_title
            "crm_push_reg_geoloc" -> R.array.crm_push_reg_geoloc_title
            "crm_push_reg_email_password" -> R.array.crm_push_reg_email_password_title
            else -> return
        }

        val messageRessourceId = when (key) {
            "crm_push_reg_gender" -> R.array.crm_push_reg_gender_message
            "crm_push_reg_birthdate" -> R.array.crm_push_reg_birthdate_message
            "crm_push_reg_pseudo" -> R.array.crm_push_reg_pseudo_message
            "crm_push_reg_picture" -> R.array.crm_push_reg_picture_message
            "crm_push_reg_geoloc" -> R.array.crm_push_reg_geoloc_message
            "crm_push_reg_email_password" -> R.array.crm_push_reg_email_password_message
            else -> return
        }

        val arrayTitle = AumApp.getStringArray(titleRessourceId)
        val arrayMessage = AumApp.getStringArray(messageRessourceId)
        // The index is drawn from the title array and reused for the message array, so the title
        // array must not be empty and the message array needs at least as many entries.
        val randomIndex = Random().nextInt(arrayTitle.size)

        PushNotificationHelper.createLocalNotificationPush(key, randomIndex, arrayTitle[randomIndex], arrayMessage[randomIndex])

        // Rescheduling after each reminder keeps registration prompts chaining until no
        // registration remains; then the key is null and the chain stops.
        val largestCRMKey = LocalPushNotificationHelper.getRegistrationActualCRMKey()
        if (largestCRMKey != null) {
            LocalPushNotificationHelper.createLocalPushNotificationWithDelay(largestCRMKey, LocalPushNotificationHelper.DelayPushFrom.BROADCAST)
        }
    }

    /**********************************
     * Local
     *********************************/
    fun setLocalPushNotification(key: String) {
        // Only the boost-finish key produces a notification, and any other key is dropped without
        // notice.
        if (key == "local_push_boost_finish") {
            // Below API 28 the suffix is empty, which leaves a trailing space after the message.
            val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) "\uD83E\uDDEA" else ""
            val title = AumApp.getString(R.string.boost_title)
            val message = AumApp.getString(R.string.boost_local_notification) + " " + extra

            PushNotificationHelper.createLocalNotificationPush(key, null, title, message)
        }
    }
}
