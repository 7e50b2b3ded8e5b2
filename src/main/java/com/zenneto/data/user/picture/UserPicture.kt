/*
 * Holds one picture of a user as a Realm object. fromJson lets Gson fill id and the private
 * attributes block, then copies each attribute onto the stored fields. urlSmall and urlLarge
 * derive size urls from url. Equal pictures always share an id, so hashing id alone agrees with
 * equals.
 */
package com.zenneto.data.user.picture

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

class UserPicture : RealmObject {

    constructor()
    /**
     * Builds the upload placeholder with no id or url, so both size urls are null.
     */
    constructor(loading: Boolean) : this() { this.loading = loading }

    @PrimaryKey
    var id: String? = null

    var url: String? = null

    var valid: Boolean = false
    var reported: Boolean = false
    var cover: Boolean = false

    // Set on the placeholder shown while a picture uploads; never stored
    @Ignore
    var loading: Boolean = false

    /**
     * The picture url serves the sizes under sub-paths; null while there is no url (placeholder).
     */
    val urlSmall: String?
        get() = url?.let { "$it/small" }

    val urlLarge: String?
        get() = url?.let { "$it/full" }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as UserPicture
        // reported and loading are not compared, so two copies that differ only in them are equal.
        return id == other.id && cover == other.cover && url == other.url && valid == other.valid
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    companion object {

        fun fromJson(json: String): UserPicture {
            val pictureUser = Gson().fromJson(json, UserPicture::class.java)
            // Without an attributes block, every flag stays false and url stays null.
            val attributes = pictureUser.attributes

            pictureUser.cover = attributes?.cover ?: false
            pictureUser.valid = attributes?.valid ?: false
            pictureUser.url = attributes?.url
            pictureUser.reported = attributes?.reported ?: false

            return pictureUser
        }
    }

    /**
     * Read only by fromJson, which copies it onto the stored fields.
     */
    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var valid: Boolean = false
            private set
        var reported: Boolean = false
            private set
        var url: String? = null
            private set
        var cover: Boolean = false
            private set
    }
}
