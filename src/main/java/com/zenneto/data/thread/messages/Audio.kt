/*
 * Builds an Audio from a JSON resource. Gson fills id and the nested attributes, which Realm
 * ignores, so fromJson copies url and duration onto the stored fields. ThreadMessage.fromJson
 * reads both values from the result.
 */
package com.zenneto.data.thread.messages

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Audio model: the file of a voice message and its duration in seconds.
 */
class Audio : RealmObject {

    /* Properties */
    @PrimaryKey
    var id: String? = null

    /* Attributes */
    var url: String? = null
    var duration: Int? = null

    @Ignore
    private var attributes: Attributes? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        val url: String? = null
        val duration: Int? = null
    }

    companion object {
        fun fromJson(json: String): Audio {
            val audio = Gson().fromJson(json, Audio::class.java)
            // A resource without attributes leaves url and duration null.
            audio.url = audio.attributes?.url
            audio.duration = audio.attributes?.duration
            return audio
        }
    }
}
