/*
 * Builds a Realm-stored hashtag from JSON: Gson fills the id and the nested attributes block, then
 * fromJson copies the label and the shared flag out of that block into the flat fields that Realm
 * keeps.
 */
package com.zenneto.data.user.hashtag

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Hashtag model.
 */
class Hashtag : RealmObject {

    /* Properties */
    @PrimaryKey
    var id: String? = null

    /* Attributes */
    var label: String? = null
    var isShared: Boolean = false

    @Ignore
    private var attributes: Attributes? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        val label: String? = null
        @SerializedName("is_shared") val isShared: Boolean = false
    }

    companion object {

        /**
         * Returns hashtag from json.
         */
        fun fromJson(json: String): Hashtag {
            val hashtag = Gson().fromJson(json, Hashtag::class.java)
            hashtag.label = hashtag.attributes?.label
            // Without an attributes block, label stays null and isShared stays false.
            hashtag.isShared = hashtag.attributes?.isShared ?: false
            return hashtag
        }
    }
}
