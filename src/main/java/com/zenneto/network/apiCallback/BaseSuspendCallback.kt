/*
 * Wraps a suspending Retrofit call and turns its response into a Result, allowing one session
 * refresh when the server answers 401. getResponse runs the request and lets
 * DataSource.mainParsing inspect every non-401 response. It then maps the status to success, empty
 * success, need-sub or error; any thrown exception becomes a failure. On 401,
 * handleUnauthorizedStatus posts the stored refresh token, and getRefreshTokenResponse saves the
 * new tokens and replays the original request through getResponse. The alreadyTriedRefreshToken
 * flag, shared by all calls on this instance, limits this to one refresh, and every dead end
 * broadcasts UNAUTHORIZED_CREDENTIALS.
 */
package com.zenneto.network.apiCallback

import com.adopteunmec.androidmx.R
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.network.APIError
import com.zenneto.network.NetworkHelper
import com.zenneto.network.services.ApiService
import retrofit2.Response
import javax.inject.Inject

class BaseSuspendCallback @Inject constructor(private val apiService: ApiService) {

    /**
     * Set just before a refresh request and cleared only when a later response reaches the status
     * mapping, so a replayed request that gets 401 again stops at the broadcast instead of
     * refreshing once more.
     */
    private var alreadyTriedRefreshToken = false

    suspend fun <T> getResponse(request: suspend () -> Response<T>): Result<T> {
        val errorAction = ResultState.Action.PARSING_PROCESSING

        val result = try {
            request()
        } catch (throwable: Throwable) {
            return Result.failure(errorAction, APIError.getFailureMessage(throwable))
        }

        return try {
            when (result.code()) {
                401 -> {
                    val errorMessage = APIError.getErrorMessage(result, R.string.signout_prevention)
                    handleUnauthorizedStatus(request, errorMessage)
                }
                else -> {
                    // True means the response was a 409 ban, already broadcast by DataSource; the
                    // caller then gets an empty success and the refresh flag is left as it was.
                    if (DataSource.mainParsing(result)) {
                        Result.success<T>(null, action = errorAction)
                    } else {
                        alreadyTriedRefreshToken = false
                        when (result.getStatus()) {
                            CallbackStatus.SUCCESS -> Result.success(result.body(), result.headers(), errorAction)
                            CallbackStatus.SUCCESS_EMPTY -> Result.success<T>(null, result.headers(), errorAction)
                            CallbackStatus.NEED_SUB -> Result.needSub(errorAction, APIError.getErrorMessage(result))
                            else -> Result.error(errorAction, APIError.getErrorMessage(result))
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Result.failure(errorAction, APIError.getFailureMessage(e))
        }
    }

    suspend fun <T> handleUnauthorizedStatus(
        originalRequest: suspend () -> Response<T>,
        errorMessage: String
    ): Result<T> {

        // The refresh was already tried => don't try again, we'd be in an infinite loop
        if (alreadyTriedRefreshToken) return sendUnauthorizedBroadcast(errorMessage)

        val refreshToken = PreferencesCredentialsHelper.getRefreshToken()
        if (refreshToken == null) return sendUnauthorizedBroadcast(errorMessage)

        // First try to get a new accessToken from the auth token endpoint
        val refreshTokenRequestBody = AuthToken.getRequestBodyByRefreshToken(refreshToken)

        alreadyTriedRefreshToken = true

        // Example: request A gets 401, the flag becomes true, the refresh succeeds and A is
        // replayed; if A gets 401 again, handleUnauthorizedStatus sees the flag and broadcasts
        // instead of calling the auth endpoint.
        return getRefreshTokenResponse({ apiService.postAuthToken(
            NetworkHelper.getApiHeaderToken(refreshTokenRequestBody), refreshTokenRequestBody) },
            originalRequest )
    }

    suspend fun <T> getRefreshTokenResponse(
        request: suspend () -> Response<ApiReturn>,
        originalRequest: suspend () -> Response<T>
    ): Result<T> {

        val result = try {
            request()
        } catch (e: Throwable) {
            // A thrown refresh call broadcasts without the original 401 message.
            return sendUnauthorizedBroadcast()
        }

        return try {
            when (result.getStatus()) {
                CallbackStatus.SUCCESS -> {
                    val authToken = result.body()?.firstItem?.let { Parser.parseAuthToken(it) }
                    if (authToken != null) {
                        // Save the received refresh and access tokens then make the original request
                        PreferencesCredentialsHelper.saveAccessToken(authToken.id)
                        PreferencesCredentialsHelper.saveRefreshToken(authToken.refresh)

                        // The replay goes through getResponse again, so a second 401 lands back in
                        // handleUnauthorizedStatus with the flag still set.
                        getResponse(originalRequest)
                    } else sendUnauthorizedBroadcast()
                }
                else -> sendUnauthorizedBroadcast()
            }
        } catch (throwable: Throwable) {
            sendUnauthorizedBroadcast()
        }
    }

    fun <T> sendUnauthorizedBroadcast(errorMessage: String? = null): Result<T> {
        BroadcastHelper.throwBroadcast("UNAUTHORIZED_CREDENTIALS",
            hashMapOf("MESSAGE" to errorMessage) )

        // The returned error carries no message; the text only travels in the broadcast extras.
        return Result.error(ResultState.Action.PARSING_AUTH_FAILURE, null)
    }

}
