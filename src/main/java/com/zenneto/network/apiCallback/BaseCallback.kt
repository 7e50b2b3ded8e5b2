/*
 * Wraps a Retrofit callback so that a 401 response first tries to refresh the access token and
 * then replays the request. The refresh request gets its own BaseCallback whose flag is already
 * set, so a 401 on the refresh itself broadcasts UNAUTHORIZED_CREDENTIALS instead of looping. When
 * the refresh succeeds, the new tokens are saved and the cloned original call is enqueued again
 * with this same wrapper. Because the flag is still set, a second 401 broadcasts rather than
 * refreshing again. Any other response clears the flag and reaches the wrapped callback when the
 * conditions in onResponse allow it.
 */
package com.zenneto.network.apiCallback

import android.app.Activity
import com.adopteunmec.androidmx.R
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.network.APIError
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.LoggedActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseCallback<T>(val activity: Activity?,
                           val callback: Callback<T>?
): Callback<T> {
    /**
     * Allows at most one refresh attempt per 401 cycle; it is cleared only by a non-401 response.
     */
    var alreadyTriedRefreshToken = false

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val loggedActivity = activity as? LoggedActivity

        if (response.code() == 401) {
            // Cloned because a Retrofit Call cannot be enqueued twice, and the refresh path
            // replays this one.
            val call = call.clone()
            handleUnauthorizedStatus(call, APIError.getErrorMessage(response, R.string.signout_prevention))
        } else {
            alreadyTriedRefreshToken = false
            // The wrapped callback runs when DataSource.mainParsing returns false or when the
            // activity is not a LoggedActivity.
            val doCallback = !DataSource.mainParsing(response) || loggedActivity == null
            if (doCallback) {
                callback?.onResponse(call, response)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Cancelled calls end silently, without notifying the wrapped callback.
        if (!call.isCanceled) {
            callback?.onFailure(call, t)
        }
    }

    fun handleUnauthorizedStatus(originalCall: Call<T>, errorMessage: String?) {
        if (!alreadyTriedRefreshToken) {
            val rToken = PreferencesCredentialsHelper.getRefreshToken()
            if (rToken != null) {
                val params = AuthToken.getRequestBodyByRefreshToken(rToken)
                // Set before the refresh is sent, so the replayed call's next 401 goes to the
                // broadcast branch.
                alreadyTriedRefreshToken = true
                ApiCall.postAuthToken(NetworkHelper.getApiHeaderToken(params), params, getRefreshTokenCallback(originalCall).apply { alreadyTriedRefreshToken = true })
            } else {
                sendUnauthorizedBroadcast(errorMessage)
            }
        } else {
            sendUnauthorizedBroadcast(errorMessage)
        }
    }

    fun getRefreshTokenCallback(originalCall: Call<T>): BaseCallback<ApiReturn> {
        return BaseCallback(activity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val item = response.body()?.getFirstItem()
                        if (item != null) {
                            val authToken = Parser.parseAuthToken(item)
                            authToken?.let {
                                PreferencesCredentialsHelper.saveAccessToken(authToken.id)
                                PreferencesCredentialsHelper.saveRefreshToken(authToken.refresh)
                                // Replays through this wrapper: success clears the flag in
                                // onResponse, and another 401 broadcasts.
                                originalCall.enqueue(this@BaseCallback)
                            } ?: run {
                                sendUnauthorizedBroadcast()
                            }
                        } else {
                            sendUnauthorizedBroadcast()
                        }
                    }
                    else -> {
                        sendUnauthorizedBroadcast()
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                // Network failure of the refresh ends in the broadcast with no message, the same
                // as a rejected refresh.
                sendUnauthorizedBroadcast()
            }
        })
    }

    fun sendUnauthorizedBroadcast(errorMessage: String? = null) {
        val data = hashMapOf("MESSAGE" to errorMessage)
        BroadcastHelper.throwBroadcast("UNAUTHORIZED_CREDENTIALS", data)
    }

}
