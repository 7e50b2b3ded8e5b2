package com.zenneto.data.api

import androidx.annotation.Keep
import com.google.gson.Gson

/**
 * One JSON:API resource: {type, id, attributes, relationships}. Parsers check [type], then
 * re-serialise the whole object with [toJson] and Gson-parse it into their model.
 */
class ApiObject {
    @Keep
    val id: String? = null
    @Keep
    val type: String? = null
    @Keep
    private val attributes: Any? = null
    @Keep
    private val relationships: Any? = null

    /**
     * The output also includes the private attributes and relationships as untyped values.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    override fun toString(): String {
        return "$type $id"
    }
}
