/*
 * Parses an authorization JSON object with Gson, then copies its nested attributes into top-level
 * fields, since Realm does not persist the ignored attributes object and only the flat fields are
 * stored.
 */
package com.zenneto.data.model

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Authorization : RealmObject() {

    @Ignore
    var attributes: Attributes? = null
    var id: String? = null
    var to : Long? = null
    var type : String? = null
    var status : Boolean = false

    // Raw API attributes, copied into to, type and status by fromJson
    @Keep
    inner class Attributes {
        val to: Long? = null
        val type: String? = null
        val status: Boolean = false
    }

    companion object {

        fun fromJson(json: String): Authorization {
            val gson = Gson()
            val data = gson.fromJson(json, Authorization::class.java)
            data.to = data.attributes?.to
            data.type = data.attributes?.type
            // A missing attributes object leaves status false rather than null, because status is
            // a non-null Boolean.
            data.status = data.attributes?.status ?: false

            return data
        }
    }
}
