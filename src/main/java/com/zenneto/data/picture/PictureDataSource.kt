/*
 * Wraps the picture-related API calls. Each suspend method passes one ApiService call to
 * BaseSuspendCallback.getResponse and returns the Result it produces, so no method here parses
 * responses or handles errors itself.
 */
package com.zenneto.data.picture

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class PictureDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

    /**
     * Unlike the other calls, the config response is typed as ApiReturnObject.
     */
    suspend fun getPictureConfig(): Result<ApiReturnObject> {
        return callback.getResponse {
            apiService.getPictureConfig()
        }
    }

    suspend fun postPictureCover(pictureId: String): Result<ApiReturn> {
        // The body part is built before the call, as plain text holding the literal value cover.
        val typeString = "cover".toRequestBody("text/plain".toMediaTypeOrNull())
        return callback.getResponse {
            apiService.postCoverPicture(pictureId, typeString)
        }
    }

    suspend fun getPictures(): Result<ApiReturn> {
        return callback.getResponse {
            apiService.getPictures()
        }
    }

    suspend fun deletePicture(pictureId: String): Result<ApiReturn> {
        return callback.getResponse {
            apiService.deletePicture(pictureId)
        }
    }

    /**
     * One flag selects between two endpoints. true calls postSmartchoice and false calls
     * deleteSmartchoice, and both return through the same callback, so the Result type is the same
     * either way.
     */
    suspend fun postSmartChoice(isActive: Boolean): Result<ApiReturn> {
        return callback.getResponse {
            return@getResponse if (isActive) apiService.postSmartchoice() else apiService.deleteSmartchoice()
        }
    }

    companion object
}
