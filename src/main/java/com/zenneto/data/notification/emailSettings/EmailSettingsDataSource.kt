/*
 * Fetches and posts email settings through ApiService. Each call runs inside
 * BaseSuspendCallback.getResponse, and the Result<ApiReturn> it produces is returned as is.
 */
package com.zenneto.data.notification.emailSettings

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import java.util.HashMap
import javax.inject.Inject

class EmailSettingsDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {
    suspend fun getEmailSettings(): Result<ApiReturn> {
        return callback.getResponse {
            apiService.getEmailSettings()
        }
    }

    /**
     * The map is sent unchanged, so the caller chooses its keys and integer values.
     */
    suspend fun postEmailSettings(emailSettings:HashMap<String, Int>): Result<ApiReturn> {
        return callback.getResponse {
            apiService.postEmailSettings(emailSettings)
        }
    }
}
