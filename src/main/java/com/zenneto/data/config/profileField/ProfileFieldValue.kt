/*
 * Realm-stored value of a profile field whose equality and hash use only id and value, so two
 * entries differing only in index count as equal.
 */
package com.zenneto.data.config.profileField

import io.realm.kotlin.types.RealmObject

class ProfileFieldValue : RealmObject {
    var id: Int? = null
    var index: Int? = null
    var value: String? = null

    override fun toString(): String = "id:$id label:$value"

    override fun equals(other: Any?): Boolean  {
        if (javaClass != other?.javaClass) return false
        other as ProfileFieldValue
        return (this.id == other.id) && (this.value == other.value)
    }

    /**
     * A null id or value hashes as 0, so objects that are equal under equals always get the same
     * hash.
     */
    override fun hashCode(): Int = 31 * id.hashCode() + value.hashCode()
}
