/*
 * Parses one place from JSON with Gson and moves its nested attributes into the stored Realm
 * fields. getStrings turns a list of places into their labels. Equality compares id, label and
 * type, while the hash uses the id alone.
 */
package com.zenneto.data.config.geo

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A place of the geo lists: a country, region, subregion or city (type), with its label.
 */
class GeoResult : RealmObject {

    @PrimaryKey
    var id: String? = null
    var type: String? = null
    var label: String? = null

    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var label: String? = null
            private set
        var type: String? = null
            private set
    }

    companion object {
        fun fromJson(json: String): GeoResult {
            val addr = Gson().fromJson(json, GeoResult::class.java)
            // Label and type are copied from the nested attributes; without attributes both become
            // null.
            addr.label = addr.attributes?.label
            addr.type = addr.attributes?.type
            return addr
        }

        fun getStrings(list: List<GeoResult>?): ArrayList<String> {
            val strings = arrayListOf<String>()
            // Places without a label are skipped, so positions in the result need not match the
            // input; a null list gives an empty list.
            list?.forEach { geo -> geo.label?.also { strings.add(it) } }
            return strings
        }
    }

    override fun equals(other: Any?): Boolean {
        // A null or any other class returns false.
        if (other?.javaClass != GeoResult::class.java)
            return false

        val otherGeo = other as GeoResult
        return this.id == otherGeo.id && this.label == otherGeo.label && this.type == otherGeo.type
    }

    override fun hashCode(): Int {
        // Hashing the id alone agrees with equals, since equal places share their id.
        return id?.hashCode() ?: 0
    }
}
