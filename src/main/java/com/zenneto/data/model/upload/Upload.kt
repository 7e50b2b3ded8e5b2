/*
 * Parses an upload descriptor from JSON and exposes its request method, URL and token as non-null
 * strings. Values are read from the nested attributes.request and attributes.token fields.
 */
package com.zenneto.data.model.upload

import androidx.annotation.Keep
import com.google.gson.Gson

class Upload(fromJson: String) {
    var method : String = ""
        private set
    var url : String = ""
        private set
    var token : String = ""
        private set

    var attributes: Attributes? = null

    /**
     * The same JSON is parsed into a second Upload, and its nested fields are copied out. Any
     * missing level yields an empty string.
     */
    init {
        val upload = Gson().fromJson(fromJson, Upload::class.java)
        method = upload?.attributes?.request?.method ?: ""
        url = upload?.attributes?.request?.url ?: ""
        token = upload?.attributes?.token ?: ""
    }

    @Keep
    inner class Attributes {
        var request: Request? = null
        var token: String? = null
    }

    @Keep
    inner class Request {
        var method: String? = null
        var url: String? = null
    }

    val isUrlValid: Boolean
        get() = url.isNotBlank() && Regex(pattern = "^(http|https)://").containsMatchIn(url)
}
