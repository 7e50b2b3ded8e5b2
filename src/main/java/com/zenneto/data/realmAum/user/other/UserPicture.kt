/*
 * Realm-stored user picture parsed from JSON whose values sit under an attributes object, which
 * fromJson lifts onto the top-level record. The loading flag is ignored by Realm and is set only
 * through the second constructor.
 */
package com.zenneto.data.realmAum.user.other

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class UserPicture : RealmObject {

    constructor()
    constructor(loading: Boolean) : this() { this.loading = loading }

    @PrimaryKey var id: String? = null
        private set

    var url: String? = null

    var valid: Boolean = false
    var reported: Boolean = false
    var cover: Boolean = false

    @Ignore var loading: Boolean = false

    /**
     * Equality leaves out reported and loading.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as UserPicture
        return id == other.id && cover == other.cover && url == other.url && valid == other.valid
    }

    companion object {

        /**
         * Gson fills id and the ignored attributes holder; missing attributes leave cover, valid
         * and reported false and url null.
         */
        fun fromJson(json: String): UserPicture {
            val pictureUser = Gson().fromJson(json, UserPicture::class.java)
            val attributes = pictureUser.attributes

            pictureUser.cover = attributes?.cover ?: false
            pictureUser.valid = attributes?.valid ?: false
            pictureUser.url = attributes?.url
            pictureUser.reported = attributes?.reported ?: false

            return pictureUser
        }

    }

    /**
     * Realm skips this field; it only carries the parsed JSON until fromJson copies its values
     * out.
     */
    @Ignore private var attributes: Attributes? = null

    @Keep inner class Attributes {

            var valid: Boolean = false
        private set
            var reported: Boolean = false
        private  set
            var url: String? = null
        private  set
            var cover: Boolean = false
        private  set
    }

}
