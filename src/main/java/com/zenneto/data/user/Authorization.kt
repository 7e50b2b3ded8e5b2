package com.zenneto.data.user

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

/**
 * A feature authorization between two users (e.g. "audio" in threads). Stored in the user's
 * authorizations list.
 */
class Authorization : RealmObject {

    var id: String? = null
    var to: Long? = null
    var type: String? = null
    var status: Boolean = false

    // Raw API attributes, copied into to, type and status by fromJson
    @Ignore
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        val to: Long? = null
        val type: String? = null
        val status: Boolean = false
    }

    companion object {

        /**
         * Copies the nested attributes onto the top-level fields.
         */
        fun fromJson(json: String): Authorization {
            val data = Gson().fromJson(json, Authorization::class.java)
            data.to = data.attributes?.to
            data.type = data.attributes?.type
            // Without an attributes object, to and type stay null and status falls back to false.
            data.status = data.attributes?.status ?: false

            return data
        }
    }
}
