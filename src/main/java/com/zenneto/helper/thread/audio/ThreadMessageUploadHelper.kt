package com.zenneto.helper.thread.audio

import com.zenneto.data.upload.Upload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Sends the file of a message draft to the upload address the API handed out (POST upload). The
 * address is used as given, without the API headers.
 */
object ThreadMessageUploadHelper {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Blocking call, to be run off the main thread.
     *
     * @param path name of the local file (ThreadMessageFileHelper)
     * @param needEncrypt asks the storage to keep the file encrypted
     *
     * @return the storage response, or null when the file is missing or the upload has no address
     */
    fun uploadClient(upload: Upload, path: String?, needEncrypt: Boolean, contentType: String?): Response? {
        if (path.isNullOrBlank() || upload.url.isBlank()) return null

        val file = ThreadMessageFileHelper.getTempFile(path, true)
        if (!file.exists()) return null

        val requestBuilder = Request.Builder()
            .url(upload.url)
            // The method comes from the upload request; PUT is the usual one for a raw file.
            .method(upload.method.ifBlank { "PUT" }.uppercase(), file.asRequestBody(contentType?.toMediaTypeOrNull()))

        contentType?.let { requestBuilder.header("Content-Type", it) }

        if (needEncrypt) requestBuilder.header("x-amz-server-side-encryption", "AES256")

        return client.newCall(requestBuilder.build()).execute().also { it.close() }
    }
}
