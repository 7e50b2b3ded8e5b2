package com.zenneto.data.upload

import androidx.annotation.Keep
import com.google.gson.Gson

/**
 * Where the processing of an uploaded picture stands. The app polls GET upload/status with the
 * upload token while the code is IN_PROGRESS; any other code ends the polling.
 */
class UploadStatus(jsonApi: String, val uploadToken: String?) {

    val code: Int?

    init {
        code = Gson().fromJson(jsonApi, UploadStatusJson::class.java)?.attributes?.code
    }

    /**
     * Codes read like HTTP statuses: 102 processing, 200 done, 4xx/5xx failed.
     */
    enum class UploadStatusCode(val code: Int) {
        IN_PROGRESS(102),
        DONE(200),
        FAILED(500)
    }

    @Keep
    private class UploadStatusJson {
        val attributes: Attributes? = null
    }

    @Keep
    private class Attributes {
        val code: Int? = null
    }
}
