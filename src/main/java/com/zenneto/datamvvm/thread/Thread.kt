/*
 * Holds one conversation as a Realm object, filled either from a MetaThread through the
 * constructor or update, or from JSON through fromJson. In the JSON path, Gson fills the ignored
 * attributes and relationships holders, and their values are then copied into the stored fields.
 * fromJson then merges local-only state from the stored copy of the same id through
 * halfCopyFromRealm: messages, drafts, read date, audio permission, preface and next page url. The
 * display helpers map status against ThreadsFilter strings to colors and localized text.
 */
package com.zenneto.datamvvm.thread

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.model.api.MetaThread
import com.zenneto.data.parser.ParserAccountUser
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.thread.ThreadMessage
import com.zenneto.data.realmAum.thread.ThreadMessageDraft
import com.zenneto.data.realmConfig.Config
import com.zenneto.datamvvm.user.User
import com.zenneto.extension.StringExtension
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.thread.ThreadHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.Ignore

open class Thread() : RealmObject() {
    var id : Long = 0L
    var title: String? = null
        get() {
            return StringExtension.capitalize(field)
        }
    var timestamp : Long = 0L
    var status : String? = null
    var remoteStatus : String? = null
    var isSpecial : Boolean = false

    var readDate : Long = 0L
    var visible : Boolean = true

    var user : User? = null
    var authorizationAudio : Boolean? = null
    var messages = RealmList<ThreadMessage>()
    var messagesDraft = RealmList<ThreadMessageDraft>()
    var prefaceText : String? = null

    var nextUrl : String? = null

    @Ignore
    var attributes : Attributes? = null
    @Ignore
    var relationships : RelationShips? = null

    constructor(thread : MetaThread?) : this() {
        id = thread?.id ?: 0
        title = thread?.title
        timestamp = thread?.timestamp ?: 0
        status = thread?.status
        remoteStatus = thread?.remoteStatus
        isSpecial = thread?.isSpecial ?: false
        authorizationAudio = thread?.authorizationAudio
        user = User.fromBasic(thread?.user?.basic)
        prefaceText = thread?.preface?.text
    }

    /**
     * Only id, title, remote status, timestamp, user id and the user's blocked flag are compared,
     * so threads that differ in messages, status or readDate are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass)
            return false
        other as Thread
        return id == other.id
                && title == other.title
                && remoteStatus == other.remoteStatus
                && timestamp == other.timestamp
                && user?.id == other.user?.id
                && user?.summary?.isBlocked == other.user?.summary?.isBlocked
    }

    fun getTitleColor(): Int =
        AumApp.getColor(if (status == ThreadsFilter.NEW.filter) R.color.white else R.color.white_translucent50)

    fun getStatusTranslate(): String = when (status) {
        ThreadsFilter.READ.filter -> AumApp.getString(R.string.mail_status_read)
        ThreadsFilter.REPLIED.filter -> AumApp.getString(R.string.mail_status_replied)
        ThreadsFilter.NEW.filter -> AumApp.getString(R.string.mail_status_new)
        else -> ""
    }

    fun getStatusColor() = AumApp.getColor(if (status == ThreadsFilter.NEW.filter) R.color.pink else R.color.white_translucent50)

    fun getTimestampString() : String = TimestampHelper.getAgo(timestamp)

    /**
     * The stored thread is found by user id rather than thread id, and a null user matches -1.
     * Messages match when from equals myId as a string, so a null myId matches only "null". The
     * newest match by date is returned as a detached copy.
     */
    fun getMyLastMessage(activity: Ac_Logged, myId: Long?): ThreadMessage? {
        return RealmHelper.copyFromRealmNullable(
            activity.getRealm(),
            activity.getRealm()
            .where(Thread::class.java)
            .equalTo("user.id", this.user?.id ?: -1)
            .findFirst()
            ?.messages
            ?.where()
            ?.equalTo("from", myId.toString())
            ?.sort("date", Sort.DESCENDING)
            ?.findFirst()
        )
    }

    fun update(thread : MetaThread?) {
        title = thread?.title
        timestamp = thread?.timestamp ?: 0
        status = thread?.status
        remoteStatus = thread?.remoteStatus
        // This reads remoteStatus as just assigned above. When it is "read", readDate becomes the
        // current time in seconds; otherwise the earlier readDate is kept.
        readDate = if (remoteStatus == ThreadsFilter.READ.filter) System.currentTimeMillis() / 1000 else readDate
        isSpecial = thread?.isSpecial ?: false
        authorizationAudio = thread?.authorizationAudio
        user = User.fromBasic(thread?.user?.basic)
        prefaceText = thread?.preface?.text
    }

    fun updateReadDate(timestamp : Long) {
        // Stores one less than given, so 1000 is stored as 999.
        readDate = timestamp - 1
    }

    // Index of my last message, or -1 while older messages remain to be loaded
    fun getMyMessageLastIndex(myId: Long?): Int {
        // It also returns -1 when no loaded message came from myId.
        return if (nextUrl != null) -1 else messages.indexOfLast { it.from == myId.toString()  }
    }

    fun getAllMessages(config: Config? , account : Account? ) : List<ThreadMessage>? {
        // Messages are passed sorted newest first, together with the config, account and user, to
        // ThreadHelper.
        return ThreadHelper.addStaticThreadMessages(config, this, messages.where()?.sort("date", Sort.DESCENDING)?.findAll(), account, user)
    }

    @Keep
    inner class Attributes {
        val timestamp : Long = 0
        val status : String? = null
        val title : String? = null
        @SerializedName("is_special") var isSpecial : Boolean = false
    }

    @Keep
    inner class RelationShips {
        var user : ApiReturnObject? = null
    }

    companion object {
        /**
         * Mutates and returns the same instance. Stored messages and drafts are appended after any
         * already present, and readDate, authorizationAudio, prefaceText and nextUrl are
         * overwritten from the stored copy. With no stored thread for the id, the argument comes
         * back unchanged.
         */
        fun halfCopyFromRealm(thread : Thread) : Thread {
            val threadRealm = ThreadDao.get(thread.id)
            threadRealm?.let {
                if (it.messages.isNotEmpty())
                    thread.messages.addAll(it.messages)
                if (it.messagesDraft.isNotEmpty())
                    thread.messagesDraft.addAll(it.messagesDraft)
                thread.readDate = it.readDate
                thread.authorizationAudio = it.authorizationAudio
                thread.prefaceText = it.prefaceText
                thread.nextUrl = it.nextUrl
            }
            return thread
        }

        fun fromJson(json : String) : Thread {
            return Gson().fromJson(json, Thread::class.java).apply {
                title = attributes?.title
                status = attributes?.status
                timestamp = attributes?.timestamp ?: 0
                isSpecial = attributes?.isSpecial ?: false
                // The user comes from the relationships data. The merge that follows replaces
                // authorizationAudio with the stored value whenever a stored copy exists.
                user = ParserAccountUser.parseUser(relationships?.user?.data)
            }.also { halfCopyFromRealm(it) }
        }

        /**
         * These strings are compared against status and remoteStatus, both here and in ThreadDao.
         */
        enum class ThreadsFilter(val filter: String) {
            ALL("all"),
            NEW("new"),
            READ("read"),
            REPLIED("replied")
        }
    }
}
