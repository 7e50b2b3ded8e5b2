/*
 * Sends a password login to the authtokens endpoint and returns the raw API result that
 * BaseSuspendCallback wraps in a Result. AuthTokenRepository then parses the tokens from it and
 * stores them.
 */
package com.zenneto.data.authtoken

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class AuthTokenDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

    suspend fun postAuthToken(email: String, password: String): Result<ApiReturn> {
        val requestBody = AuthToken.getRequestBodyByEmailPassword(email, password)
        // The header is derived from the body, so the body is built first.
        return callback.getResponse { apiService.postAuthToken(NetworkHelper.getApiHeaderToken(requestBody), requestBody) }
    }
}
