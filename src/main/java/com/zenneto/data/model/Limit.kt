/*
 * Reads a limit from JSON with Gson, with its numeric value nested under attributes and null when
 * absent.
 */
package com.zenneto.data.model

import androidx.annotation.Keep
import com.google.gson.Gson

class Limit {

    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        val value: Int? = null
    }


    companion object {

        fun fromJson(json: String): Limit {
            val gson = Gson()
            return gson.fromJson(json, Limit::class.java)
        }
    }
}
