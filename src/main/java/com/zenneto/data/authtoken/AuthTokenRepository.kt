package com.zenneto.data.authtoken

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import javax.inject.Inject

class AuthTokenRepository @Inject constructor(private val authTokenDataSource: AuthTokenDataSource) {

    /**
     * Requests new tokens for these credentials (e.g. after a password change) and stores them.
     * On failure the stored tokens are left as they were.
     */
    suspend fun postAuthToken(email: String, password: String): Result<AuthToken> {
        val result = authTokenDataSource.postAuthToken(email, password)
        return when (result.status) {
            ResultState.Status.SUCCESS -> {
                val authToken = result.data?.firstItem?.let { Parser.parseAuthToken(it) }
                authToken?.let {
                    PreferencesCredentialsHelper.saveAccessToken(it.id)
                    PreferencesCredentialsHelper.saveRefreshToken(it.refresh)
                }
                Result.success(authToken, action = result.action)
            }
            else -> result.updateAndRetrieve()
        }
    }
}
