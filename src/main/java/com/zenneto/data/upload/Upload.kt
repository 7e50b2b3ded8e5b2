/*
 * Parses an upload JSON string with Gson and flattens its nested attributes into three non-null
 * fields: the request method, the request URL and the token.
 */
package com.zenneto.data.upload

import androidx.annotation.Keep
import com.google.gson.Gson

class Upload(fromJson: String) {

    var attributes: Attributes? = null

    val method: String
    val url: String

    val token: String

    init {
        val upload: Upload? = Gson().fromJson(fromJson, Upload::class.java)

        // Any level missing from the JSON leaves the field as an empty string rather than null.
        this.method = upload?.attributes?.request?.method ?: ""
        this.url = upload?.attributes?.request?.url ?: ""
        this.token = upload?.attributes?.token ?: ""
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

    companion object
}
