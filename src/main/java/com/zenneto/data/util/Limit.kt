/*
 * Gson-parsed holder for a limit, whose nested attributes carry an optional integer value that
 * stays null when absent from the JSON.
 */
package com.zenneto.data.util

import androidx.annotation.Keep

import com.google.gson.Gson

class Limit {
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var value: Int? = null
            private set
    }

    companion object {
        fun fromJson(json: String): Limit {
            return Gson().fromJson(json, Limit::class.java)
        }
    }
}
