/*
 * Holds one resource from an API response; its untyped attributes and relationships are reachable
 * only by re-serializing it to JSON with toJson.
 */
package com.zenneto.data.model.api

import androidx.annotation.Keep
import com.google.gson.Gson

class ApiObject {
    @Keep
    val id: String? = null
    @Keep
    val type: String? = null
    @Keep
    private val attributes: Any? = null
    @Keep
    private val relationships: Any? = null

    fun toJson(): String {
        return Gson().toJson(this)
    }

    override fun toString(): String {
        return "$type $id"
    }
}
