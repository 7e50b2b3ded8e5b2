package com.zenneto.data.thread

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import androidx.core.content.ContextCompat
import com.zenneto.AumApp
import com.zenneto.data.account.Account
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.api.MetaThread
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.data.thread.messages.ThreadMessageDraft
import com.zenneto.data.user.User
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.parser.ParserAccountUser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A conversation with one user. Its id is the other user's id.
 */
class Thread() : RealmObject {

    @PrimaryKey
    var id: Long = 0L
    var title: String? = null
    var timestamp: Long = 0L
    var status: String? = null
    var remoteStatus: String? = null
    var isSpecial: Boolean = false

    var readDate: Long = 0L
    // False for stored threads missing from the last first page of the thread list
    var visible: Boolean = true

    var user: User? = null
    var authorizationAudioStatus: Boolean? = null
    var messages: RealmList<ThreadMessage> = realmListOf()
    var messagesDraft: RealmList<ThreadMessageDraft> = realmListOf()
    var prefaceText: String? = null

    var nextUrl: String? = null

    /**
     * Filled by Gson in fromJson and not saved by Realm, so it is null on any Thread read back
     * from the database.
     */
    @Ignore
    var attributes: Attributes? = null
    @Ignore
    var relationships: RelationShips? = null

    constructor(thread: MetaThread?) : this() {
        id = thread?.id ?: 0
        update(thread)
    }

    /**
     * Compares only id, title, remoteStatus, timestamp, user id and blocked flag. A change in
     * messages, status, readDate or drafts leaves two threads equal.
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

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun getTitleColor(): Int =
        ContextCompat.getColor(AumApp.context, if (status == ThreadListFilter.NEW.filter) R.color.white else R.color.white_translucent50)

    fun getStatusTranslate(): String = when (status) {
        ThreadListFilter.READ.filter -> AumApp.getString(R.string.mail_status_read)
        ThreadListFilter.REPLIED.filter -> AumApp.getString(R.string.mail_status_replied)
        ThreadListFilter.NEW.filter -> AumApp.getString(R.string.mail_status_new)
        else -> ""
    }

    fun getTimestampString(): String = TimestampHelper.getAgo(timestamp)

    fun getAuthorizationAudio(): Boolean? = authorizationAudioStatus

    /**
     * Leaves id, messages, drafts, nextUrl and visible untouched, so local state survives a
     * refresh from the server.
     */
    fun update(thread: MetaThread?) {
        title = thread?.title.capitalize()
        timestamp = thread?.timestamp ?: 0
        status = thread?.status
        remoteStatus = thread?.remoteStatus
        // Marks the read time in seconds only when the server reports "read"; otherwise readDate
        // keeps its old value.
        readDate = if (remoteStatus == ThreadListFilter.READ.filter) System.currentTimeMillis() / 1000 else readDate
        isSpecial = thread?.isSpecial ?: false
        authorizationAudioStatus = thread?.authorizationAudio
        User.fromBasic(thread?.user?.basic)?.let { user = it }
        prefaceText = thread?.preface?.text
    }

    fun updateReadDate(timestamp: Long) {
        // Stores one second before the given time, so 1000 is saved as 999.
        readDate = timestamp - 1
    }

    /**
     * Merges the given messages into the stored ones, one message per id (the later copy wins).
     * Returns true when the list brings a message that was not stored yet.
     */
    fun addLatestMessages(newMessages: List<ThreadMessage>): Boolean {
        val merged = LinkedHashMap<Long, ThreadMessage>()
        messages.forEach { merged[it.id] = it }
        val hasNewMessage = newMessages.any { it.id !in merged }
        newMessages.forEach { merged[it.id] = it }
        messages.clear()
        messages.addAll(merged.values.sortedByDescending { it.date })
        return hasNewMessage
    }

    // Index of my last message, or -1 while older messages remain to be loaded
    fun getMyMessageLastIndex(myId: Long?): Int {
        return if (nextUrl != null) -1 else messages.indexOfLast { it.from == myId.toString() }
    }

    /**
     * Messages newest first, with the drafts still being sent on top. The preface, when the
     * thread has one, closes the list as its oldest entry.
     */
    fun getAllMessages(account: Account?): List<ThreadMessage> {
        val list = ArrayList<ThreadMessage>()
        messagesDraft.sortedByDescending { it.date }.forEach { draft ->
            list.add(ThreadMessage(draft).apply { if (from == null) from = account?.id?.toString() })
        }
        list.addAll(messages.sortedByDescending { it.date })
        prefaceText?.takeIf { it.isNotBlank() }?.let { text ->
            list.add(ThreadMessage().apply {
                typeMessage = "preface"
                content = text
                date = list.lastOrNull()?.date ?: timestamp
            })
        }
        return list
    }

    @Keep
    inner class Attributes {
        val timestamp: Long = 0
        val status: String? = null
        val title: String? = null
        @SerializedName("remote_status") val remoteStatus: String? = null
        @SerializedName("is_special") var isSpecial: Boolean = false
        @SerializedName("authorization_audio") val authorizationAudio: Boolean? = null
    }

    @Keep
    inner class RelationShips {
        var user: ApiReturnObject? = null
    }

    companion object {
        /**
         * Changes the given thread in place and returns it. Local-only fields are copied from the
         * saved thread with the same id; with none saved, the thread comes back unchanged.
         */
        fun halfCopyFromRealm(thread: Thread): Thread {
            ThreadDao.get(thread.id)?.let {
                if (it.messages.isNotEmpty())
                    thread.messages.addAll(it.messages)
                if (it.messagesDraft.isNotEmpty())
                    thread.messagesDraft.addAll(it.messagesDraft)
                thread.readDate = it.readDate
                if (thread.authorizationAudioStatus == null) thread.authorizationAudioStatus = it.authorizationAudioStatus
                thread.prefaceText = it.prefaceText
                thread.nextUrl = it.nextUrl
            }
            return thread
        }

        /**
         * The user comes from relationships.user (a full resource) and is parsed with the same
         * includes, so its pictures and hashtags are found there.
         */
        fun fromJson(json: String, includes: List<ApiObject>?): Thread {
            return Gson().fromJson(json, Thread::class.java).apply {
                title = attributes?.title.capitalize()
                status = attributes?.status
                remoteStatus = attributes?.remoteStatus ?: attributes?.status
                timestamp = attributes?.timestamp ?: 0
                isSpecial = attributes?.isSpecial ?: false
                authorizationAudioStatus = attributes?.authorizationAudio
                user = relationships?.user?.data?.let { ParserAccountUser.parseUser(it, includes) }
            }.also { halfCopyFromRealm(it) }
        }

        /**
         * filter holds the raw status text that status and remoteStatus are compared with.
         */
        enum class ThreadListFilter(@get:JvmName("filterValue") val filter: String) {
            ALL("all"),
            NEW("new"),
            READ("read"),
            REPLIED("replied");

            fun getFilter(): String = filter
        }
    }
}
