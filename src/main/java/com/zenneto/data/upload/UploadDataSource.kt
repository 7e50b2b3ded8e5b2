package com.zenneto.data.upload

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.TrackerHelper.Track
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject
import okhttp3.RequestBody

/**
 * Picture uploads in three steps: ask for an upload token, send the picture bytes with it, then
 * poll its processing status.
 */
class UploadDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

    suspend fun postUploadRequest(): Result<ApiReturn> {
        return callback.getResponse { apiService.postUploadRequest(PICTURE_PATH, PICTURE_CONTENT_TYPE) }
    }

    suspend fun postUploadPicture(token: String, body: RequestBody, trackHeader: Track?): Result<ApiReturn> {
        return callback.getResponse { apiService.postUploadPicture(trackHeader?.jsonString, token, body) }
    }

    suspend fun getUploadStatus(token: String): Result<ApiReturn> {
        return callback.getResponse { apiService.getUploadStatus(token) }
    }

    companion object {
        // Profile pictures are uploaded under "pictures", sent as JPEG by PictureHelper
        const val PICTURE_PATH = "pictures"
        const val PICTURE_CONTENT_TYPE = "image/jpeg"
    }
}
