package com.zenneto.data.thread.messages

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.helper.TimestampHelper
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A message of a thread. typeMessage is "mail", "gif", "audio" or "authorization_audio_request";
 * from holds the sender id as text and date is in seconds.
 */
class ThreadMessage : RealmObject {

    @PrimaryKey
    var id: Long = 0
    var typeMessage: String? = null
    var content: String? = null
    var from: String? = null
    var to: String? = null
    var date: Long = 0

    // Audio messages only: the file url and its duration in seconds
    var audioUrl: String? = null
    var audioDuration: Int = 0

    // A draft shown in the list while it is being sent; never stored as a message
    @Ignore
    var draft: Boolean = false
    @Ignore
    var loading: Boolean = false
    @Ignore
    var isDateVisible: Boolean = false

    @Ignore
    private var attributes: Attributes? = null
    @Ignore
    private var relationships: RelationShips? = null

    constructor()

    /**
     * Shows a draft in the message list: its local id, content and date, marked as a draft.
     */
    constructor(messageDraft: ThreadMessageDraft) {
        id = messageDraft.id
        typeMessage = messageDraft.type
        content = messageDraft.content
        from = messageDraft.from?.toString()
        to = messageDraft.sendTo?.toString()
        date = messageDraft.date
        audioDuration = (messageDraft.audioDuration / 1000).toInt()
        draft = true
        loading = messageDraft.loading
    }

    /**
     * Name of the local audio file: the recording itself for a draft, the downloaded copy
     * otherwise.
     */
    fun getAudioCacheFile(): String? {
        return if (draft) content else "message_$id.m4a"
    }

    /**
     * An audio message stays playable for visibleDuration milliseconds after it was sent.
     */
    fun isAudioVisible(visibleDuration: Long): Boolean {
        return getAudioVisibleDurationLeft(visibleDuration) > 0
    }

    fun getAudioVisibleDurationLeft(visibleDuration: Long): Long {
        // A draft has not been sent yet, so its whole duration is left.
        if (draft) return visibleDuration
        return date * 1000 + visibleDuration - System.currentTimeMillis()
    }

    // The time left alone; the caller wraps it in R.string.thread_audio_delete_duration.
    fun getAudioVisibleDurationLeftString(visibleDuration: Long): String {
        return TimestampHelper.getHourOrMinutesFromMilliSecondTtl(getAudioVisibleDurationLeft(visibleDuration).coerceAtLeast(0))
    }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as ThreadMessage
        return id == other.id && typeMessage == other.typeMessage && content == other.content &&
                date == other.date && draft == other.draft && loading == other.loading
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    @Keep
    inner class Attributes {
        val type: String? = null
        val content: String? = null
        val from: String? = null
        val to: String? = null
        val date: Long? = null
        val timestamp: Long? = null
        val duration: Int? = null
    }

    @Keep
    inner class RelationShips {
        val audio: AudioRelationShip? = null
    }

    @Keep
    inner class AudioRelationShip {
        val data: ApiObject? = null
    }

    companion object {

        /**
         * The audio of an audio message is looked up in includes by the id of its relationship.
         */
        fun fromJson(json: String, includes: List<ApiObject>?): ThreadMessage {
            return Gson().fromJson(json, ThreadMessage::class.java).apply {
                attributes?.let {
                    typeMessage = it.type
                    content = it.content
                    from = it.from
                    to = it.to
                    date = it.date ?: it.timestamp ?: 0
                    audioDuration = it.duration ?: 0
                }
                relationships?.audio?.data?.id?.let { audioId ->
                    includes?.firstOrNull { include -> include.type == "audio" && include.id == audioId }
                        ?.let { include -> Audio.fromJson(include.toJson()) }
                        ?.let { audio ->
                            audioUrl = audio.url
                            audioDuration = audio.duration ?: audioDuration
                        }
                }
            }
        }

        /**
         * Message types asked for with filter[type]: comma-separated, audio ones only when the
         * audio module is on.
         */
        fun getSupportTypes(): String {
            val types = arrayListOf("mail", "gif")
            if (ApplicationDao.isModuleThreadAudioEnable()) {
                types.add("audio")
                types.add("authorization_audio_request")
            }
            return types.joinToString(",")
        }
    }
}
