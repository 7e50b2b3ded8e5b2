/*
 * Holds one geocoding result parsed from JSON with Gson. fromJson copies label and type out of the
 * nested attributes object into top-level fields, so objects built another way keep whatever was
 * set directly. getStrings gathers the non-null labels of a list in order.
 */
package com.zenneto.data.model.geo

import androidx.annotation.Keep
import com.google.gson.Gson
import java.io.Serializable

class GeoResult(): Serializable {

    @Keep
    inner class Attributes: Serializable {
        var label: String? = null
            private set
        var type: String? = null
            private set
    }

    var id: String? = null
        private set
    private var attributes: Attributes? = null
    var type: String? = null
    var label: String? = null

    companion object {
        fun fromJson(json: String): GeoResult {
            val addr = Gson().fromJson(json, GeoResult::class.java)
            val label = addr.attributes?.label
            addr.label = label
            val type = addr.attributes?.type
            addr.type = type
            return addr
        }
        fun getStrings(list: List<GeoResult>?): ArrayList<String> {
            val strings = arrayListOf<String>()
            if(list == null || list.isEmpty()) return strings
            list.forEach{ geo -> geo.label?. also{ strings.add(it) } }
            return strings
        }
    }

    override fun equals(other: Any?): Boolean {
        // Requires an exact class match, so a subclass instance is never equal; only id, label and
        // type are compared.
        if(other?.javaClass != GeoResult::class.java)
            return false

        val otherGeo = other as GeoResult
        return this.id == otherGeo.id && this.label == otherGeo.label && this.type == otherGeo.type
    }

}
