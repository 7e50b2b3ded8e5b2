/*
 * Parses a JSON string into a Rated with Gson, then copies the nested attributes' criteria list up
 * to the top-level criteria field.
 */
package com.zenneto.data.user.rating

import androidx.annotation.Keep
import com.google.gson.Gson

class Rated {

    var id: String? = null

    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var criteria: List<String>? = null
            private set
    }

    var criteria: List<String>? = null

    companion object {
        fun fromJson(json: String): Rated {
            val rated: Rated = Gson().fromJson(json, Rated::class.java)
            rated.id = rated.id
            // Stays null when attributes or its list is absent.
            rated.criteria = rated.attributes?.criteria
            return rated
        }
    }
}
