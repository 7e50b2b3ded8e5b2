package com.zenneto.data.realmAum

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.parser.ParserAccountUser
import com.zenneto.data.realmAum.settings.PushSettings
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.util.UtilNotification
import com.zenneto.helper.IntentHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.ui.activity.main.DispatchActivity
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.util.Date

open class Notification : RealmObject {
    /**
     * Get the notification's id (built from the current time formatted with the push timestamp format).
     * @return The notification's id.
     */
    var id: Int = -1
        private set

    /**
     * Get the notification's timestamp.
     * @return The notification's timestamp.
     */
    var timestamp: Long = 0
        private set

    /**
     * Get the notification's type.
     * @return The notification's type.
     */
    var typeNotif: String = ""
        private set

    /**
     * Get the notification's title.
     * @return The notification's title.
     */
    var title: String? = null
        private set

    /**
     * Get the notification's label.
     * @return The notification's label.
     */
    var labelNotif: String = ""
        private set

    /**
     * Get the notification's sender ("who").
     * @return The notification's sender ("who").
     */
    var user: User? = null
        private set

    var mail: String? = ""
        private set

    // The notification's redirection
    private var redirect: String? = "home"

    // Not persisted: true once the notification has been validated and saved
    @Ignore
    var valid: Boolean = false
        private set

    var visible: Boolean = false
        private set

    enum class NotificationType {
        VISIBLE, NOT_VISIBLE, UNKNOWN
    }

    constructor()

    constructor(notification: UtilNotification) {
        // The current time, formatted with the push timestamp format, is parsed as an Int.
        // Notifications created within the same formatted unit therefore share an id, and a format
        // yielding non-digits or more than Int range throws here.
        this.id = TimestampHelper.getSimpleDateFormat(R.string.timestamp_push_format, true).format(Date()).toInt()
        this.timestamp = System.currentTimeMillis()
        this.labelNotif = notification.message ?: ""
        this.typeNotif = notification.type ?: ""

        this.visible = when (isVisible()) {
            NotificationType.VISIBLE -> true
            NotificationType.NOT_VISIBLE -> false
            // An unrecognised type ends construction early: valid stays false and nothing is
            // saved, so callers must check valid.
            NotificationType.UNKNOWN -> return
        }

        //Retrieve the notification user
        this.user = ParserAccountUser.parseUser(notification.member)

        if (isNotificationValid(typeNotif)) {
            valid = true
            // No override here, so earlier notifications with the same user and type are kept
            // alongside this one.
            saveToRealm(Realm.getDefaultInstance(), false)
        }
    }

    constructor(intent: Bundle, context: Context) {
        this.id = TimestampHelper.getSimpleDateFormat(R.string.timestamp_push_format, true).format(Date()).toInt()
        this.timestamp = System.currentTimeMillis()
        val preferences = context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)
        this.title = intent.getString("title")
        this.labelNotif = intent.getString("label_notif") ?: ""
        this.typeNotif = intent.getString("type_notif") ?: ""
        PushNotificationHelper.sendPushTypeLog(typeNotif, true)

        val redirection = intent.getString("redirect")
        if (redirection != null) {
            this.redirect = redirection
        }

        this.visible = when (isVisible()) {
            NotificationType.VISIBLE -> true
            NotificationType.NOT_VISIBLE -> false
            // An unrecognised type ends construction early: valid stays false and nothing is
            // saved.
            NotificationType.UNKNOWN -> return
        }

        if (typeNotif.equals("mails", true)) {
            mail = intent.getString("mail")
        }

        val str = intent.getString("who")
        if (!str.isNullOrEmpty()) {
            //Retrieve the notification user
            user = User.fromBasic(Gson().fromJson(str, User.UserBasic::class.java))
        }

        // A notification without a parsed sender id is dropped, even for types that
        // isNotificationValid accepts without user info.
        if (user?.id == null) {
            return
        }

        val who = intent.getString("user_id") ?: return

        // Only keep notifications addressed to the connected user
        val id = preferences.getLong("Pref_User_Id", -1L)
        try {
            // A non-numeric user_id, or one beyond Int range, is rejected via the catch below.
            if (who.toInt().toLong() != id) {
                return
            }
        } catch (e: NumberFormatException) {
            return
        }

        // Types the user has switched off are dropped after parsing, so they are never saved.
        if (bypassPushType(typeNotif)) {
            return
        }

        if (isNotificationValid(typeNotif)) {
            valid = true
            saveToRealm(Realm.getDefaultInstance(), true)
        }
    }

    /**
     * Get if the user has a visibility for the notification text [.labelNotif].
     * @return Return the notification's visibility.
     * @see NotificationType
     */
    fun isVisible(): NotificationType {
        val settings = PushSettings.getSettings()
        if (settings != null) {
            // Settings can only force VISIBLE; otherwise the fixed list below decides.
            if (settings.isNeeded(typeNotif)) {
                return NotificationType.VISIBLE
            }
        }
        return when (typeNotif) {
            "nosettings", "charms", "visits", "home", "shop", "inbox", "authorize" -> NotificationType.VISIBLE
            "mails" -> NotificationType.VISIBLE
            "thread_read" -> NotificationType.NOT_VISIBLE
            else -> NotificationType.UNKNOWN
        }
    }

    fun isNotificationValid(notifType: String?): Boolean {
        val hasUserInfo = when (notifType) {
            "charms", "visits", "mails", "authorize" -> true
            else -> user != null
        }

        // An empty label is never valid, whatever the type.
        return labelNotif.isNotEmpty() && hasUserInfo
    }

    /**
     * Save a notification to the Realm database.
     * @param realm    The Realm instance.
     * @param override Replace a previous notification with the same user and type.
     */
    fun saveToRealm(realm: Realm, override: Boolean) {
        // The passed realm is closed at the end, so callers must not use it afterwards.
        realm.executeTransaction {
            if (override) {
                //Check if a notification with the same user and with the same type exists.
                //If exists = in previous notifications = must replace it
                it
                        .where(Notification::class.java)
                        .equalTo("user.id", user?.id)
                        .equalTo("typeNotif", typeNotif)
                        .findFirst()
                        ?.deleteFromRealm()
            }
            RealmHelper.copyToRealmOrUpdate(it, this@Notification)
        }
        realm.close()
    }

    /**
     * Return true if the notification has a large icon (user's cover), false otherwise.
     * @return True if the notification has a large icon, false otherwise.
     */
    fun hasLargeIcon(): Boolean {
        return user?.summary?.cover != null
    }

    fun getPendingIntent(type: String): PendingIntent? {
        val intent = Intent(AumApp.context, DispatchActivity::class.java).apply {
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // drops the existing back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("EXTRA_TYPE", type)
            setRedirectionPathIntent(redirect, this, user)
        }
        val stackBuilder = TaskStackBuilder.create(AumApp.context).addNextIntent(intent)
        // The notification id is used as request code, so each notification keeps its own
        // PendingIntent and extras.
        return stackBuilder.getPendingIntent(id, IntentHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    //Intent when the user clicked on a notification
    fun setRedirectionPathIntent(redirectParam: String?, intent: Intent, userParam: User?) {
        // Any unlisted or null redirect opens home.
        when (redirectParam) {
            "shop" -> intent.putExtra("EXTRA_REDIRECT", "shop")
            "carouselCharms" -> intent.putExtra("EXTRA_REDIRECT", "carouselCharms")
            "thread" -> intent.putExtra("EXTRA_REDIRECT", "thread")
                    .putExtra("EXTRA_ID", userParam?.id)
            "visits" -> intent.putExtra("EXTRA_REDIRECT", "visits")
            "carouselSecretAdmirers" -> intent.putExtra("EXTRA_REDIRECT", "carouselSecretAdmirers")
            else -> intent.putExtra("EXTRA_REDIRECT", "home")
        }
    }

    fun bypassPushType(notifType: String?): Boolean {
        return when (notifType) {
            "nosettings", "home", "inbox", "thread_read" -> {
                false
            }
            else -> {
                // If no settings are stored, every type outside this list is treated as off and
                // bypassed.
                !(PushSettings.getSettings()?.isNotificationActivated(notifType)
                    ?: false)
            }
        }
    }

    /**
     * Get the Notification object to string representation.
     * @return The notification to string representation.
     */
    override fun toString(): String {
        val userInfo = if (user != null) "\nuserId: ${user?.id}" else ""
        return "\nNotification:\nid: $id\ntype_notif: $typeNotif\ntitle: $title\nlabel_notif: $labelNotif\nredirect: $redirect$userInfo"
    }

    companion object {
        /**
         * Remove all notification objects from the Realm database.
         */
        fun removeAllFromRealm() {
            // use closes the instance even if the transaction throws.
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.where(Notification::class.java).findAll()?.deleteAllFromRealm() } }
        }

        /**
         * Remove all notification objects from the Realm database which are older than a given timestamp.
         * @param timestamp The timestamp to compare from.
         */
        fun removeAllBeforeTimestampFromRealm(timestamp: Long) {
            // Inclusive: a notification whose timestamp equals the given value is also removed.
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.where(Notification::class.java).lessThanOrEqualTo("timestamp", timestamp).findAll()?.deleteAllFromRealm() } }
        }
    }
}
