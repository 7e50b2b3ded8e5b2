/*
 * Turns each upload step into a flow that emits one Result on Dispatchers.IO: first request an
 * upload, which yields an Upload holding a token, then send the picture body against that token,
 * then query the status by token. The three parse methods share one pattern. A SUCCESS status
 * becomes a typed success carrying the caller's action and the server's meta message, and any
 * other status goes through updateAndRetrieve with the same action.
 */
package com.zenneto.data.upload

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.picture.PictureRepository
import com.zenneto.helper.parser.Parser
import com.zenneto.network.TrackerHelper.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import javax.inject.Inject

class UploadRepository @Inject constructor(
    private val uploadDataSource: UploadDataSource,
) {

    suspend fun postUploadPictureRequest(
        action: ResultState.Action,
        body: RequestBody
    ): Flow<Result<Upload>> {
        // Key handed to the weight check, presumably so it can report an oversized picture.
        val errorMessageKey = "error_picture_upload_maxsize"
        // Kotlin evaluates arguments first, so the upload request and its parsing run when this
        // function is called, before checkPictureWeightBeforeSending receives the parsed result.
        return PictureRepository.checkPictureWeightBeforeSending(
            action,
            body,
            errorMessageKey,
            parseUploadRequest(uploadDataSource.postUploadRequest(), action)
        ).flowOn(Dispatchers.IO)
    }


    suspend fun postUploadPicture(
        upload: Upload,
        action: ResultState.Action,
        body: RequestBody,
        trackHeader: Track?
    ): Flow<Result<Upload>> {
        return flow<Result<Upload>> {
            // If the Upload has no token, the flow completes without emitting anything, so
            // collectors see no result at all.
            upload.token?.let {
                emit(
                    parseUpload(
                        uploadDataSource.postUploadPicture(it, body, trackHeader),
                        action,
                        upload
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getUploadStatus(uploadToken: String, action: ResultState.Action): Flow<Result<UploadStatus>> {
        return flow {
            emit(
                parseUploadStatus(
                    uploadDataSource.getUploadStatus(uploadToken),
                    action,
                    uploadToken
                )
            )
        }.flowOn(Dispatchers.IO)
    }


    fun parseUploadRequest(
        serverResult: Result<ApiReturn>,
        action: ResultState.Action
    ): Result<Upload> {
        return when (serverResult.status) {
            ResultState.Status.SUCCESS -> {
                Result.success(
                    result = serverResult.data?.data?.let { Parser.parseUploads(it) }?.first(),
                    action = action,
                    message = serverResult.data?.meta?.message
                )
            }
            else -> serverResult.updateAndRetrieve(action = action)
        }
    }


    fun parseUpload(
        serverResult: Result<ApiReturn>,
        action: ResultState.Action,
        upload: Upload
    ): Result<Upload> {
        return when (serverResult.status) {
            ResultState.Status.SUCCESS -> {
                Result.success(
                    result = upload,
                    action = action,
                    message = serverResult.data?.meta?.message
                )
            }
            else -> serverResult.updateAndRetrieve(action = action)
        }
    }

    fun parseUploadStatus(
        serverResult: Result<ApiReturn>,
        action: ResultState.Action,
        token: String
    ): Result<UploadStatus> {
        return when (serverResult.status) {
            ResultState.Status.SUCCESS -> {
                Result.success(
                    result = serverResult.data?.firstItem?.let { Parser.parseUploadStatus(it,token) },
                    action = action,
                    message = serverResult.data?.meta?.message
                )
            }
            else -> serverResult.updateAndRetrieve(action = action)
        }
    }

    companion object

}
