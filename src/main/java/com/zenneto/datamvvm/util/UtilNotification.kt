/*
 * Holds a notification summary. Realm does not store the @Ignore member and counters fields, so
 * setCounters must run after deserialization and before saving to move their values into the
 * persisted counter and userId fields.
 */
package com.zenneto.datamvvm.util

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiObject
import com.zenneto.datamvvm.news.News
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class UtilNotification : RealmObject() {
    @PrimaryKey
    private var id: Long = 0
    var userId: Long? = null
        private set
    @Ignore
    var member: ApiObject? = null
        private set
    var message: String? = null
        private set
    var type: String? = null
        private set
    @Ignore
    private var counters: Counters? = null

    var counterMails: Int = 0
        private set
    var counterNews: Int = 0
        private set
    var counterCharms: Int = 0
        private set
    var counterVisits: Int = 0
        private set

    // Copies the deserialized counters and member id into the stored fields.
    fun setCounters() {
        // With no counters, the four counter fields keep their current values, but userId is still
        // updated.
        counters?.let {
            counterMails = it.mails
            // A missing or empty user_news map gives 0; otherwise News.howManyNotif decides the
            // count.
            counterNews = it.userNews?.let { map ->
                if (map.isNotEmpty()) News.howManyNotif(map) else 0
            } ?: 0
            counterCharms = it.charms
            counterVisits = it.visits
        }
        userId = member?.id?.toLong()
    }

    companion object

    @Keep
    inner class Counters {
        val charms: Int = 0
        val mails: Int = 0
        val visits: Int = 0

        @SerializedName("user_news")
        val userNews: Map<String, Int>? = null
    }
}
