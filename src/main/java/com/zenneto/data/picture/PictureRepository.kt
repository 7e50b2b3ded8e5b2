/*
 * Exposes picture operations as flows that run on the IO dispatcher, call PictureDataSource, then
 * hand the raw response to a parse function tagged with the caller's action. On success, the parse
 * functions read the cached account or config, change it, write it back and wrap it in a Result.
 * Any other status passes through updateAndRetrieve with the data cleared. The companion helper
 * checks an upload body against the configured size limit before it emits a loading state and then
 * the prepared result.
 */
package com.zenneto.data.picture

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.network.APIError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import javax.inject.Inject

class PictureRepository @Inject constructor(
    private val pictureDataSource: PictureDataSource
) {
    /**
     * The network is only called when PictureConfigDao has nothing cached, and parsePictureConfig
     * then stores what it parsed.
     */
    suspend fun getPictureConfig(action: ResultState.Action) = flow {
        PictureConfigDao.get()?.let {
            emit(Result.success(it, action = action))
        } ?: emit(parsePictureConfig(pictureDataSource.getPictureConfig(), action))
    }.flowOn(Dispatchers.IO)

    suspend fun getPictures(action: ResultState.Action) = flow {
        AccountDao.get()?.let {
            // Refetches when the cached account has no pictures or the caller asks to reload after
            // an upload. Otherwise it emits the cached account and reports it as GET_PICTURES,
            // whatever action was passed.
            if (it.user?.summary?.pictures.isNullOrEmpty() || action == ResultState.Action.GET_PICTURES_FROM_UPLOAD) {
                emit(parsePicture(pictureDataSource.getPictures(), action))
            } else {
                emit(Result.success(it, action = ResultState.Action.GET_PICTURES))
            }
        } ?: emit(parsePicture(pictureDataSource.getPictures(), action))
    }.flowOn(Dispatchers.IO)

    suspend fun postPictureCover(action: ResultState.Action, pictureId: String) = flow {
        // pictureId is passed on so parsePicture can mark the cover locally without parsing the
        // response body.
        emit(parsePicture(pictureDataSource.postPictureCover(pictureId), action, pictureId))
    }.flowOn(Dispatchers.IO)

    suspend fun deletePicture(action: ResultState.Action, pictureId: String) = flow {
        emit(parsePicture(pictureDataSource.deletePicture(pictureId), action, pictureId))
    }.flowOn(Dispatchers.IO)

    suspend fun postSmartChoice(action: ResultState.Action, isActive: Boolean) = flow {
        emit(parseSmartChoice(pictureDataSource.postSmartChoice(isActive), action, isActive))
    }.flowOn(Dispatchers.IO)

    fun parsePictureConfig(result: Result<ApiReturnObject>, action: ResultState.Action): Result<PictureConfig> = when (result.status) {
        ResultState.Status.SUCCESS -> {
            val pictureConfig = result.data?.data?.let { Parser.parsePictureConfig(it) }
            // Writes to the cache even when result.data is missing and pictureConfig is null.
            PictureConfigDao.update(pictureConfig)
            Result.success(pictureConfig, action = action, message = result.data?.meta?.message)
        }

        else -> result.updateAndRetrieve(data = null, action = action)
    }

    /**
     * The action decides how the cached account changes. Unlisted actions are logged and still
     * return success with the account unchanged.
     */
    fun parsePicture(result: Result<ApiReturn>, action: ResultState.Action, pictureId: String? = null): Result<Account> = when (result.status) {
        ResultState.Status.SUCCESS -> {
            val account = AccountDao.get()
            when (action) {
                ResultState.Action.GET_PICTURES,
                ResultState.Action.GET_PICTURES_FROM_UPLOAD,
                ResultState.Action.POST_PICTURE,
                -> {
                    // The boolean is true only for the two fetch actions and false for
                    // POST_PICTURE.
                    account?.updatePictures(
                        result.data?.data?.let { ParserAccountUser.parseUserPictures(it) },
                        action == ResultState.Action.GET_PICTURES || action == ResultState.Action.GET_PICTURES_FROM_UPLOAD,
                    )
                    AccountDao.update(account)
                }
                ResultState.Action.POST_PICTURE_COVER -> {
                    account?.updateCover(pictureId)
                    AccountDao.update(account)
                }
                ResultState.Action.DELETE_PICTURE -> {
                    account?.deletePicture(pictureId)
                    AccountDao.update(account)
                    // The picture is removed from the account object and also through AccountDao's
                    // own deletePicture.
                    AccountDao.deletePicture(pictureId)
                }
                else -> APIError.logWrongResponseParsing(result)
            }
            // If no account was cached, every branch above is skipped and this returns success
            // with null data.
            Result.success(account, action = action, message = result.data?.meta?.message)
        }

        else -> result.updateAndRetrieve(data = null, action = action)
    }

    /**
     * Only the smartphoto flag on the cached account is changed; the response body is read only
     * for its message.
     */
    fun parseSmartChoice(result: Result<ApiReturn>, action: ResultState.Action, isActive: Boolean): Result<Account> = when (result.status) {
        ResultState.Status.SUCCESS -> {
            val account = AccountDao.get()
            account?.setSmartphotoEnable(isActive)
            AccountDao.update(account)
            Result.success(account, action = action, message = result.data?.meta?.message)
        }

        else -> result.updateAndRetrieve(data = null, action = action)
    }

    companion object {
        fun <T> checkPictureWeightBeforeSending(
            action: ResultState.Action,
            body: RequestBody,
            exceptionMessage: String,
            onAuthorizedPicture: Result<T>,
        ): Flow<Result<T>> = flow {
            // Preference that lets the upload size limit be skipped
            val inDebugPicturesLimitBypass: Boolean = SharedPreferencesHelper.get().getBoolean("Pref_Pictures_Limit_Bypass", false)
            // For example, with a limit of 5000000 and a body of 6000000 bytes, this is oversized
            // unless the bypass preference is set. A body that reports length -1 is never
            // oversized.
            val oversized = try {
                body.contentLength() > ApplicationDao.configUploadMaxSize && !inDebugPicturesLimitBypass
            } catch (e: Exception) {
                // contentLength() can throw, so any failure is reported and ends the flow with a
                // generic error.
                FirebaseCrashlytics.getInstance().recordException(e)
                return@flow emit(Result.error(action, AumApp.getString(R.string.error)))
            }
            if (oversized) {
                FirebaseCrashlytics.getInstance().recordException(Exception(exceptionMessage))
                return@flow emit(Result.error(action, AumApp.getString(R.string.error_picture_upload_maxsize)))
            }
            // Collectors always see loading(false) before onAuthorizedPicture, and only when the
            // size check passed.
            emit(Result.loading(false, action))
            try {
                // onAuthorizedPicture is an already-built value, so this only catches exceptions
                // thrown downstream by the collector. They are recorded and rethrown.
                emit(onAuthorizedPicture)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw e
            }
        }
    }
}
