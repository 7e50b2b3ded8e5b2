package com.zenneto.data.notification

import android.os.Bundle
import com.adopteunmec.androidmx.R
import com.zenneto.data.account.AccountDao
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.util.metaNotification.MetaNotification
import com.zenneto.helper.TimestampHelper
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * A notification received as a push ("PUSH") or built from the meta of an API answer ("LOCAL").
 * Valid notifications are stored when they are built; the local ones are deleted once shown.
 */
class Notification : RealmObject {

    /**
     * The current time formatted with the push timestamp format, followed by a random suffix so
     * notifications built within the same second each have their own id.
     */
    @PrimaryKey
    var id: String? = null
    var timestamp: Long = 0
    var source: String? = null

    // The push type (e.g. "mails", "charms", "visits", "thread_read")
    var type: String? = null
    var title: String? = null
    var labelNotif: String = ""
    var user: User? = null
    var mail: String? = null
    // Shop notifications only: the kind of product offered ("packs", "boosts")
    var productType: String? = null
    var redirect: String? = "home"

    // Changed through setVisible only; its own setter gets another JVM name for that.
    var visible: Boolean = false
        @JvmName("setVisibleValue") private set

    // Not persisted: true once the notification has been checked and saved
    @Ignore
    var valid: Boolean = false
        private set

    constructor()

    /**
     * Built from the data of a push. It is kept only when it is addressed to the logged-in account,
     * has a sender, a label and a type the user has not switched off.
     */
    constructor(bundle: Bundle) {
        id = newId()
        timestamp = System.currentTimeMillis()
        source = SOURCE_PUSH
        title = bundle.getString("title")
        labelNotif = bundle.getString("label_notif") ?: ""
        type = bundle.getString("type_notif") ?: ""
        productType = bundle.getString("product_type")
        bundle.getString("redirect")?.let { redirect = it }

        visible = when (getVisibility()) {
            NotificationType.VISIBLE -> true
            NotificationType.NOT_VISIBLE -> false
            NotificationType.UNKNOWN -> return
        }

        if (type.equals("mails", true) || type.equals("mail", true)) {
            mail = bundle.getString("mail")
        }

        bundle.getString("who")?.takeIf { it.isNotEmpty() }?.let {
            user = User.fromBasic(Gson().fromJson(it, User.UserBasic::class.java))
        }
        if (user == null) return

        // Only keep notifications addressed to the connected user
        val accountId = AccountDao.get()?.id
        if (bundle.getString("user_id")?.toLongOrNull() != accountId) return

        // Types the user has switched off are dropped, so they are never saved.
        if (bypassPushType()) return

        if (isNotificationValid()) {
            valid = true
            NotificationDao.update(this) {}
        }
    }

    /**
     * Built from the notification of an API answer, shown in the app and deleted once shown.
     */
    constructor(metaNotification: MetaNotification) {
        id = newId()
        timestamp = System.currentTimeMillis()
        source = SOURCE_LOCAL
        labelNotif = metaNotification.message ?: ""
        type = metaNotification.type ?: ""
        productType = metaNotification.productType
        visible = true
        user = metaNotification.userId?.let { UserDao.get(it) }

        if (isNotificationValid()) {
            valid = true
            NotificationDao.update(this) {}
        }
    }

    enum class NotificationType {
        VISIBLE, NOT_VISIBLE, UNKNOWN
    }

    fun getLabel(): String = labelNotif

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun getVisibility(): NotificationType {
        return when (type) {
            "nosettings", "charms", "visits", "home", "shop", "inbox", "authorize", "mails", "mail", "charm", "visit" -> NotificationType.VISIBLE
            "thread_read" -> NotificationType.NOT_VISIBLE
            else -> NotificationType.UNKNOWN
        }
    }

    /**
     * Charms, visits, mails and authorizations carry their sender; the other types need a user to
     * be shown. An empty label is never valid.
     */
    fun isNotificationValid(): Boolean {
        val hasUserInfo = when (type) {
            "charms", "visits", "mails", "authorize" -> true
            else -> user != null
        }
        return labelNotif.isNotEmpty() && hasUserInfo
    }

    /**
     * A type is dropped only when the stored settings have its push type switched off; types
     * outside the settings are always kept.
     */
    fun bypassPushType(): Boolean {
        return when (type) {
            "nosettings", "home", "inbox", "thread_read" -> false
            else -> PushSettingsDao.get()?.takeIf { settings -> settings.pushTypes.any { it.id == type } }
                ?.let { settings -> !settings.isPushNotificationCategoryActivated(type) } ?: false
        }
    }

    /**
     * True when the notification can show its sender's cover.
     */
    fun hasLargeIcon(): Boolean {
        return user?.coverSmall != null
    }

    override fun toString(): String {
        val userInfo = if (user != null) "\nuserId: ${user?.id}" else ""
        return "\nNotification:\nid: $id\nsource: $source\ntype: $type\ntitle: $title\nlabel: $labelNotif\nredirect: $redirect$userInfo"
    }

    companion object {
        const val SOURCE_PUSH = "PUSH"
        const val SOURCE_LOCAL = "LOCAL"

        private fun newId(): String =
            TimestampHelper.getSimpleDateFormat(R.string.timestamp_push_format, true).format(Date()) +
                "-" + UUID.randomUUID().toString()
    }
}
