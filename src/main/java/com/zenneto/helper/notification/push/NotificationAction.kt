/*
 * Adds wearable-friendly actions to a notification builder according to the notification type: a
 * reply with a text or voice input for mail, a charm for a visit and an accept for a charm. Each
 * action is a broadcast PendingIntent aimed at NotificationActionBroadcastReceiver. It carries the
 * notification id, the user id and the timestamp, and its action string tells the receiver what to
 * do. Any other type gets no action.
 */
package com.zenneto.helper.notification.push

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.notification.Notification
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.helper.IntentHelper
import com.zenneto.helper.notification.NotificationHelper
import java.util.Objects

object NotificationAction {
    fun addWearableAction(notification: Notification, builder: NotificationCompat.Builder) {
        // A missing user becomes 0, so a notification with no user, or with a user id below 10,
        // gets no actions.
        val id = notification.user?.id ?: 0L
        if(id < 10) {
            return
        }
        val typePref = notification.type
        when (typePref) {
            NotificationHelper.PushNotificationType.MAIL.type -> {
                addReplyAction(notification, builder)
            }
            NotificationHelper.PushNotificationType.VISIT.type -> {
                addCharmAction(notification, builder)
            }
            NotificationHelper.PushNotificationType.CHARM.type -> {
                addAcceptAction(notification, builder)
            }
        }
    }

    private fun addAction(
        builder: NotificationCompat.Builder,
        intent: Intent,
        idDrawable: Int,
        idString: Int,
        remoteInput: RemoteInput? = null
    ) {
        // Extras are not part of PendingIntent matching, so the request code is derived from the
        // notification and user ids to tell the intents apart. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching intent.
        val requestCode = Objects.hash(intent.getStringExtra("NOTIF_ID"), intent.getLongExtra("ID", 0L))
        val pendingIntent = PendingIntent.getBroadcast(AumApp.context, requestCode, intent,
            IntentHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, true)
        )
        val title = AumApp.getString(idString).capitalize()
        // Only the reply path passes a RemoteInput. The two branches build the action in the same
        // way otherwise.
        val action = if(remoteInput == null) {
            NotificationCompat.Action.Builder(idDrawable, title, pendingIntent).build()
        } else {
            NotificationCompat.Action.Builder(idDrawable, title, pendingIntent)
                .addRemoteInput(remoteInput)
                .build()
        }
        builder.addAction(action)
    }

    private fun getIntent(notification: Notification, action: String): Intent {
        // The extra keys and action strings set here must match the ones
        // NotificationActionBroadcastReceiver reads.
        return Intent(AumApp.context, NotificationActionBroadcastReceiver::class.java).apply {
            putExtra("EXTRA_NOTIF_TIMESTAMP", notification.timestamp)
            putExtra("NOTIF_ID", notification.id)
            putExtra("ID", notification.user?.id)
            this.action = action
        }
    }


    private fun addReplyAction(notification: Notification, builder: NotificationCompat.Builder) {
        // The result key must match the one the receiver reads back with
        // RemoteInput.getResultsFromIntent.
        val remoteInput = RemoteInput.Builder("extra_voice_reply")
            .setLabel(AumApp.getString(R.string.notif_action_reply))
            .build()
        // When both the pseudo and the mail text exist, the expanded style shows the pseudo in
        // bold followed by the mail. For example, "Ann" and "hi" give "Ann hi" with bold over
        // characters 0 to 3.
        if(notification.user?.summary?.pseudo != null && !notification.mail.isNullOrEmpty()) {
            val summary = "${notification.user?.summary?.pseudo} ${notification.mail}"
            val spannable = SpannableString(summary)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, notification.user?.summary?.pseudo!!.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(spannable))
        }
        addAction(
            builder,
            getIntent(notification, "ACTION_SEND_MESSAGE"),
            R.drawable.ic_full_reply,
            R.string.notif_action_reply,
            remoteInput
        )
    }

    private fun addCharmAction(notification: Notification, builder: NotificationCompat.Builder) {
        addAction(
            builder,
            getIntent(notification, "ACTION_CHARM"),
            R.drawable.ic_full_charm,
            R.string.notif_action_charm
        )
    }

    private fun addAcceptAction(notification: Notification, builder: NotificationCompat.Builder) {
        addAction(
            builder,
            getIntent(notification, "ACTION_ACCEPT_CHARM"),
            R.drawable.ic_full_accept,
            R.string.carousel_charms_accept
        )
    }
}
