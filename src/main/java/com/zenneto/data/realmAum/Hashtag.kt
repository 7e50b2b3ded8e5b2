/*
 * Stores a hashtag as a Realm object; getHashtag reads one by id from the default realm, and
 * fromJson parses JSON and copies label and is_shared from the nested attributes into top-level
 * fields.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject

/**
 * Hashtag model.
 */
open class Hashtag : RealmObject() {

    /* Properties */
    var id: String? = null
        private set

    /* Attributes */
    var label: String? = null
    var isShared: Boolean = false

    private var attributes: Attributes? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        val label: String? = null
        @SerializedName("is_shared") val isShared: Boolean = false
    }

    companion object {

        /**
         * Returns hashtag for a given id.
         */
        fun getHashtag(id: String): Hashtag? {
            val realm = Realm.getDefaultInstance()
            // The realm is closed via also after the helper returns; an id with no match gives
            // findFirst null.
            return RealmHelper.copyFromRealmNullable(realm, realm.where(Hashtag::class.java).equalTo("id", id).findFirst())
                    .also { realm.close() }
        }

        /**
         * Returns hashtag from json.
         */
        fun fromJson(json: String): Hashtag {
            val hashtag = Gson().fromJson(json, Hashtag::class.java)
            hashtag.label = hashtag.attributes?.label
            // Missing attributes leaves label null and isShared false rather than failing.
            hashtag.isShared = hashtag.attributes?.isShared ?: false
            return hashtag
        }
    }
}
