/*
 * Stores an audio clip as a Realm object, built by fromJson, which lifts url and duration out of
 * the nested attributes block.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.RealmObject

/**
 * Audio model.
 */
open class Audio : RealmObject() {

    /* Properties */
    private var id: String? = null

    /* Attributes */
    private var attributes: Attributes? = null
    var url: String? = null
    var duration: Int? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        val url: String? = null
        val duration: Int? = null
    }

    companion object {
        fun fromJson(json: String): Audio {
            val audio = Gson().fromJson(json, Audio::class.java)
            audio.url = audio.attributes?.url
            // If attributes is absent from the JSON, url and duration both end up null.
            audio.duration = audio.attributes?.duration
            return audio
        }
    }
}
