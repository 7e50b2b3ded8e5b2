/*
 * Issues the terms GET through the cached API service and the terms POST through the plain one.
 * BaseSuspendCallback.getResponse wraps each call in a Result.
 */
package com.zenneto.data.legalTerms

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import com.zenneto.network.services.ApiServiceWithCache
import okhttp3.ResponseBody
import javax.inject.Inject

class LegalTermsDataSource @Inject constructor(val apiService: ApiService, val apiServiceWithCache: ApiServiceWithCache, val callback: BaseSuspendCallback) {
    suspend fun getLegalTerms(): Result<ResponseBody> {
        return callback.getResponse { apiServiceWithCache.getTerms(8) }
    }

    suspend fun postLegalTerms(): Result<ApiReturn> {
        return callback.getResponse { apiService.postTerms() }
    }
}
