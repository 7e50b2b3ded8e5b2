package com.zenneto.data.thread.messages

import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.thread.audio.ThreadMessageFileHelper
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A message written on this device and not yet accepted by the API. It stays in its thread's
 * drafts until it is sent; pending drafts are retried when the network comes back. For an audio
 * draft, content is the name of the recorded file.
 */
class ThreadMessageDraft : RealmObject {

    @PrimaryKey
    var id: Long = 0
    var sendTo: Long? = null
    var from: Long? = null
    var content: String? = null
    var type: String? = null
    var contentType: String? = null
    var date: Long = 0

    // Audio drafts only: duration in milliseconds, and the recording kept in case its file is gone
    var audioDuration: Long = 0
    var audioByteArray: ByteArray? = null

    // Sending state, queried by ThreadMessageDao under these names
    var loading: Boolean = false
    var pending: Boolean = false
    var uploaded: Boolean = false
    var uploadToken: String? = null

    constructor()

    constructor(sendTo: Long?, from: Long?, content: String?, type: String?) {
        // The creation time doubles as a local id; the API gives the real one once sent.
        this.id = System.currentTimeMillis()
        this.date = this.id / 1000
        this.sendTo = sendTo
        this.from = from
        this.content = content
        this.type = type
        this.contentType = if (type == "audio") "audio/mp4" else null
    }

    constructor(sendTo: Long?, from: Long?, content: String?, type: String?, recordedFile: String?, audioDuration: Long) :
            this(sendTo, from, recordedFile ?: content, type) {
        this.audioDuration = audioDuration
    }

    // Aliases read by the senders; the setters get their own JVM names next to the stored flags'.
    var isLoading: Boolean
        @JvmName("setIsLoading") set(value) { loading = value }
        get() = loading

    var isPending: Boolean
        @JvmName("setIsPending") set(value) { pending = value }
        get() = pending

    var isUploaded: Boolean
        @JvmName("setIsUploaded") set(value) { uploaded = value }
        get() = uploaded

    /**
     * Keeps the recorded file's bytes in the draft, so it can still be sent after the cache file is
     * removed. Nothing changes when there is no file.
     */
    fun saveAudioFileIntoByteArray() {
        val fileName = content ?: return
        try {
            val file = ThreadMessageFileHelper.getTempFile(fileName, true)
            if (file.exists()) audioByteArray = file.readBytes()
        } catch (e: Exception) {
            LogHelper.e("ThreadMessageDraft/saveAudioFileIntoByteArray", e)
        }
    }
}
