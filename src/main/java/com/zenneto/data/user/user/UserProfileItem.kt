/*
 * Stores one JSON string per user and key as a Realm object, keyed by both, with field-by-field
 * equality and a readable string form.
 */
package com.zenneto.data.user.user

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class UserProfileItem : RealmObject {

    inner class UserProfileItemValue {
        var id: Int? = null
        var value: String? = null
    }

    @PrimaryKey
    var id: String? = null
    var userId: Long = 0L
    var key: String? = null
    var json: String? = null

    /**
     * Realm needs an empty constructor to create instances itself.
     */
    constructor()

    constructor(userId: Long, key: String, json: String) {
        // The primary key combines the user id and the profile key
        this.id = userId.toString() + key
        this.userId = userId
        this.key = key
        this.json = json
    }

    override fun toString(): String {
        return "id=" + this.id + ", key=" + this.key + ", json=" + this.json
    }

    override fun equals(other: Any?) : Boolean {
        // A null other has a null class, so it returns false.
        if (this.javaClass !== other?.javaClass) return false
        other as UserProfileItem
        // Items with the same id but different json are unequal.
        return this.id == other.id && this.userId == other.userId && this.key == other.key && this.json == other.json
    }
}
