/*
 * Sends the block request for one user id through the API service; DefaultCallback.getResponse
 * turns the reply into the Result that UserFlowRepository parses.
 */
package com.zenneto.datamvvm.user

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.network.services.ApiService

class UserDataSource(val apiService: ApiService) {
    suspend fun blockUser(
        userId:Long
    ) = DefaultCallback.getResponse {
        apiService.blockUser(
            userId = userId
        )
    }
}
