/*
 * Blocks a user on the server by handing the ApiService call to the injected callback's
 * getResponse, which returns the outcome as a Result.
 */
package com.zenneto.data.user

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class UserDataSource @Inject constructor(
    val apiService: ApiService,
    val callback: BaseSuspendCallback
) {

    suspend fun blockUser(userId: Long): Result<ApiReturn> {
        return callback.getResponse {
            apiService.blockUser(userId)
        }
    }
}
