/*
 * Deserializes a token JSON object with Gson into an id and a nested refresh value; absent keys
 * stay null.
 */
package com.zenneto.data.model

import androidx.annotation.Keep
import com.google.gson.Gson

class Authtoken {

    var id: String? = null
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        val refresh: String? = null
    }

    companion object {

        fun fromJson(json: String): Authtoken {
            val gson = Gson()
            return gson.fromJson(json, Authtoken::class.java)
        }
    }
}
