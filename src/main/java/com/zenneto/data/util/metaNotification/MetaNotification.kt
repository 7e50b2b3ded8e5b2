package com.zenneto.data.util.metaNotification

import androidx.annotation.Keep
import com.zenneto.data.api.ApiObject
import com.zenneto.data.news.News
import com.zenneto.data.notification.NotificationDao
import com.zenneto.helper.notification.NotificationHelper
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

class MetaNotification : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var counterMails: Int = 0
    var counterNews: Int = 0
    var counterCharms: Int = 0
    var counterVisits: Int = 0

    var type: String? = null

    @SerializedName("product_type")
    var productType: String? = null
    var message: String? = null
    var userId: Long? = null

    @Ignore
    val member: ApiObject? = null

    /**
     * Not persisted by Realm. setCounters copies these values into the stored counter fields.
     */
    @Ignore
    private val counters: Counters? = null

    @Keep
    inner class Counters {
        val charms: Int = 0
        val mails: Int = 0
        @SerializedName("user_news")
        val userNews: Map<String, Int>? = null
        val visits: Int = 0
    }

    fun setCounters() {
        counters?.let {
            counterMails = it.mails
            val userNews = it.userNews
            // Null or empty user_news counts as 0 without calling howManyNotif.
            counterNews = if (userNews.isNullOrEmpty()) 0 else News.howManyNotif(userNews)
            counterCharms = it.charms
            counterVisits = it.visits
        }

        userId = member?.id?.toLong()
    }

    // Types that need a duplicate check are only shown when no stored notification of the same kind exists for this user.
    fun needInternalNotification(): Boolean {
        // A type not in InternalNotificationType gives false. A type that needs no duplicate check
        // gives true at once, without looking at the message.
        NotificationHelper.InternalNotificationType.entries.find { it.type == type }?.let {
            if (!it.needCheckDuplicate) return true
        } ?: return false

        val notificationType = when (type) {
            NotificationHelper.InternalNotificationType.VISIT.type -> NotificationHelper.PushNotificationType.VISIT
            NotificationHelper.InternalNotificationType.CHARM.type -> NotificationHelper.PushNotificationType.CHARM
            // AUTHORIZE shares the MAIL push type, so a stored mail notification for this user
            // also suppresses it.
            NotificationHelper.InternalNotificationType.MAIL.type, NotificationHelper.InternalNotificationType.AUTHORIZE.type -> NotificationHelper.PushNotificationType.MAIL
            else -> null
        } ?: return false

        // When userId is null, this matches stored notifications whose user or user id is null.
        val isDuplicate = NotificationDao.getAll()?.find { it.type == notificationType.type && it.user?.id == userId } != null

        return (message?.isNotEmpty() == true) && !isDuplicate
    }
}
