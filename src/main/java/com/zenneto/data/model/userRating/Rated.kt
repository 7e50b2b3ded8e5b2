/*
 * Holds a rating entry parsed from JSON and lifts the nested attributes.criteria list up to the
 * top-level criteria field.
 */
package com.zenneto.data.model.userRating

import androidx.annotation.Keep
import com.google.gson.Gson

class Rated {
    var id: String? = null
    var criteria : List<String>? = null
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var criteria : List<String>? = null
            private set
    }

    companion object {
        fun fromJson(json: String): Rated {
            val response = Gson().fromJson(json, Rated::class.java)
            response.id = response.id
            // Becomes null when attributes or its list is absent, replacing any top-level criteria
            // Gson read.
            response.criteria = response.attributes?.criteria
            return response
        }
    }
}
