/*
 * Drives a picture upload as a chain of repository calls, each launched in viewModelScope and
 * collected into one of the two posting methods. A successful upload request returns an Upload,
 * which triggers the picture post with the same body. A successful picture post then starts status
 * polling with the upload's token. Polling repeats while the status is in progress, with each wait
 * stretched through the shared uploadDelay. Failures and final results are posted to
 * resultStateLiveData.
 */
package com.zenneto.data.upload

import androidx.lifecycle.viewModelScope

import com.zenneto.data.Result
import com.zenneto.data.ResultState.Action.GET_UPLOAD_STATUS
import com.zenneto.data.ResultState.Action.POST_UPLOAD_PICTURE
import com.zenneto.data.ResultState.Action.POST_UPLOAD_REQUEST
import com.zenneto.data.ResultState.Status.SUCCESS
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.network.TrackerHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import kotlin.math.pow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UploadDataViewModel @Inject constructor(val uploadRepository: UploadRepository) :
    BaseDataViewModel<Any>() {

    companion object {
        const val DELAY_FIRST_FETCH: Long = 200
        const val INCREASE_DELAY_COEFF: Double = 1.1
    }

    /**
     * Null means no status check has been made yet for the current upload.
     */
    var uploadDelay: Long? = null

    fun postUploadPictureRequest(
        pictureByteArray: ByteArray,
        mediaType: String,
        trackHeader: TrackerHelper.Track?
    ) {

        val body = pictureByteArray.toRequestBody(mediaType.toMediaTypeOrNull())
        // Clears the delay so a new upload's first status check is not slowed by a previous
        // upload's polling.
        uploadDelay = null

        viewModelScope.launch {

            uploadRepository.postUploadPictureRequest(POST_UPLOAD_REQUEST, body).collect {

                postViewModelUploadDataToLiveData(getCleanedResult(it), body, trackHeader)
            }
        }
    }

    fun postUploadPicture(
        upload: Upload,
        body: RequestBody,
        trackHeader: TrackerHelper.Track?
    ) {
        viewModelScope.launch {

            uploadRepository.postUploadPicture(upload, POST_UPLOAD_PICTURE, body, trackHeader)
                .collect {

                    postViewModelUploadDataToLiveData(
                        getCleanedResult(it),
                        body,
                        trackHeader
                    )
                }
        }
    }

    fun getUploadPictureStatus(uploadToken: String) {

        viewModelScope.launch {

            uploadRepository.getUploadStatus(uploadToken, GET_UPLOAD_STATUS).collect {

                postViewModelUploadPictureStatusDataToLiveData(getCleanedResult(it))
            }
        }
    }


    suspend fun postViewModelUploadDataToLiveData(
        result: Result<Upload>,
        body: RequestBody,
        trackHeader: TrackerHelper.Track?
    ) {
        if (result.status == SUCCESS) {

            // A successful request step carries the upload target, so the picture body is now sent
            // to it.
            if (result.action == POST_UPLOAD_REQUEST) {

                result.data?.let {

                    postUploadPicture(it, body, trackHeader)
                }
            } else if (result.action == POST_UPLOAD_PICTURE) {

                result.data?.let {

                    it.token?.run {

                        getDelayedUploadStatus(this)
                    } ?: run {

                        resultStateLiveData.postValue(result)
                    }

                } ?: run {

                    resultStateLiveData.postValue(result)
                }
            }
        } else {

            resultStateLiveData.postValue(result)
        }
    }

    suspend fun postViewModelUploadPictureStatusDataToLiveData(result: Result<UploadStatus>) {
        result.data?.let {

            // Only an in-progress status that has a token schedules another check; any other code
            // ends polling by posting the result.
            if (it.code == UploadStatus.UploadStatusCode.IN_PROGRESS.code) {

                it.uploadToken?.run {

                    getDelayedUploadStatus(this)
                } ?: run {

                    resultStateLiveData.postValue(result)
                }

            } else {

                resultStateLiveData.postValue(result)
            }
        } ?: run {

            resultStateLiveData.postValue(result)
        }
    }

    // Polls the upload status, waiting longer before each new request
    suspend fun getDelayedUploadStatus(uploadToken: String) {

        // The first call skips waiting and only stores DELAY_FIRST_FETCH. Later calls wait the
        // stored time and then raise it to the power 1.1, so the checks after the first wait 200,
        // then 339, then 607 ms.
        uploadDelay?.also {

            delay(it)
            uploadDelay = (it.toDouble().pow(INCREASE_DELAY_COEFF)).toLong()
        } ?: run {

            uploadDelay = DELAY_FIRST_FETCH
        }

        // Launches a new coroutine instead of recursing, so each poll is a fresh collection.
        getUploadPictureStatus(uploadToken)
    }
}
