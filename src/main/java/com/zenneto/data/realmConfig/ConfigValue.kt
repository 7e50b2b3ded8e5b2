/*
 * One selectable option of a config field; equality compares only id and value, ignoring unique.
 */
package com.zenneto.data.realmConfig

import io.realm.RealmObject

open class ConfigValue : RealmObject() {
    var id: String? = null
    var value: String? = null
    var unique: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as ConfigValue
        return (id == other.id) && (value == other.value)
    }
}
