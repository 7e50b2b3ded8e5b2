/*
 * Turns data-source results into Result<LegalTerms?>. Each method returns a cold flow that, per
 * collection, makes one request on Dispatchers.IO and emits one Result tagged with the caller's
 * action.
 */
package com.zenneto.data.legalTerms

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import javax.inject.Inject

class LegalTermsRepository @Inject constructor(val legalTermsDataSource: LegalTermsDataSource) {
    suspend fun getLegalTerms(action: ResultState.Action): Flow<Result<LegalTerms?>> {
        return flow {
            val result = legalTermsDataSource.getLegalTerms()

            emit(parseLegalTerms(result, action))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postLegalTerms(action: ResultState.Action): Flow<Result<LegalTerms?>> {
        return flow {
            val result = legalTermsDataSource.postLegalTerms()

            emit(parsePostLegalTerms(result, action))
        }.flowOn(Dispatchers.IO)
    }

    fun parseLegalTerms(result: Result<ResponseBody?>, action: ResultState.Action): Result<LegalTerms?> {
        // Only SUCCESS is parsed; any other status is handed to updateAndRetrieve with the action.
        return when (result.status) {
            ResultState.Status.SUCCESS -> {
                val headers = result.headers
                // This header value becomes lastModified, which canAvoidLegalTerms parses to
                // decide whether the terms may be skipped.
                val lastModified = headers?.get("Last-Modified")

                // string() reads the whole body into memory; a success without headers or
                // Last-Modified still reports success, but with null terms.
                if (headers != null && lastModified != null) Result.success(LegalTerms((result.data as ResponseBody).string(), lastModified), result.headers, action)
                else Result.success(null, result.headers, action)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }

    /**
     * The POST reply is not parsed into terms, only re-tagged with the action.
     */
    fun parsePostLegalTerms(result: Result<ApiReturn?>, action: ResultState.Action): Result<LegalTerms?> {
        return result.updateAndRetrieve(action = action)
    }
}
