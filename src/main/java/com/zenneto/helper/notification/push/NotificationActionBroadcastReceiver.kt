/*
 * Handles taps on the actions that NotificationAction adds. A typed or spoken reply is posted as a
 * mail thread message, and charm or accept taps go through ApiCall's three-way dispatch on the
 * charm module. After any action, the stored notification with the tapped id is hidden and the
 * push summary is rebuilt.
 */
package com.zenneto.helper.notification.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.zenneto.data.notification.Notification
import com.zenneto.data.notification.NotificationDao
import com.zenneto.network.TrackerHelper
import com.zenneto.network.apiCall.ApiCall

class NotificationActionBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if(intent == null) {
            return
        }
        val action = intent.action ?: return
        val notifId = intent.getStringExtra("NOTIF_ID")
        // A missing user id is read as 0.
        val id = intent.getLongExtra("ID", 0)
        when (action) {
            "ACTION_SEND_MESSAGE" -> getMessageText(intent)?.let {
                ApiCall.postThread(id, it.toString(), "mail")
            }
            "ACTION_CHARM", "ACTION_ACCEPT_CHARM" -> {
                // In the legacy branch both actions call postCharm, and the last flag separates a
                // charm (true) from an accept (false). Each of the other two branches acts for
                // only one of the two actions.
                ApiCall.invokeApiCallBasedOnModuleLegacyCharmStatus(
                     legacy = {
                        ApiCall.postCharm(id, TrackerHelper.SourceType.PUSH_NOTIFICATIONS.type, TrackerHelper.SourceValue.CLICK.value, action == "ACTION_CHARM")
                     },
                     notSupportedByPreferences = {
                        if (action == "ACTION_CHARM") {
                            ApiCall.authorizeContactUser(
                                contactId = id,
                                sourceType = TrackerHelper.SourceType.PUSH_NOTIFICATIONS.type,
                                sourceValue = TrackerHelper.SourceValue.CLICK.value
                            )
                        }
                    },
                    supported = {
                        if (action == "ACTION_ACCEPT_CHARM") {
                            ApiCall.acceptCharm(
                                branchUserId = id,
                                sourceType = TrackerHelper.SourceType.PUSH_NOTIFICATIONS.type,
                                sourceValue = TrackerHelper.SourceValue.CLICK.value,
                            )
                        }
                    }
                )
            }
        }
        // This runs after every action, including an unknown action string.
        val notif: Notification? = NotificationDao.get(notifId)
        notif?.setVisible(false)
        NotificationDao.update(notif) {
            PushNotificationHelper.summarizePushNotification(true)
        }
    }

    private fun getMessageText(intent: Intent): CharSequence? {
        return RemoteInput.getResultsFromIntent(intent)?.getCharSequence("extra_voice_reply")
    }

    companion object
}
