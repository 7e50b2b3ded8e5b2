/*
 * Encodes a map as a form-urlencoded string by building an OkHttp FormBody, writing it into a
 * buffer and reading it back as UTF-8.
 */
package com.zenneto.extension

import okhttp3.FormBody
import okio.Buffer

object MapExtension {

    fun HashMap<String, Any>.formUrlEncoded(): String {
        val requestBody = FormBody.Builder().also { builder ->
            forEach { (key: String, value: Any) ->
                builder.add(key, value.toString())
            }
        }.build()
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        return buffer.readString(Charsets.UTF_8)
    }
}
