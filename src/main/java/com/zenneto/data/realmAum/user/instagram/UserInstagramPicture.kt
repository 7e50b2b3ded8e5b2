/*
 * Realm-stored Instagram picture whose setters are private, so id, thumb and high come from Realm
 * or deserialization rather than from callers.
 */
package com.zenneto.data.realmAum.user.instagram

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserInstagramPicture : RealmObject() {

    @PrimaryKey var id: String? = null
        private set

    private var link: Boolean = false

    var thumb: String? = null
        private set
    var high: String? = null
        private set

    /**
     * Equality ignores link and compares only id, thumb and high.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as UserInstagramPicture
        return id == other.id && thumb == other.thumb && high == other.high
    }

}
