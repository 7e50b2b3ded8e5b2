/*
 * Builds thread-list, next-page and delete requests against ApiService and runs each one through
 * BaseSuspendCallback.getResponse, so callers get a Result<ApiReturn> instead of a raw response.
 * The filter and pseudo become query parameters for the first page, and later pages follow a URL
 * taken from an earlier reply.
 */
package com.zenneto.data.thread

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class ThreadDataSource @Inject constructor(
        private val apiService: ApiService,
        private val callback: BaseSuspendCallback
) {
    suspend fun getThreads(threadListFilter: Thread.Companion.ThreadListFilter?, pseudo: String?): Result<ApiReturn> {
        return callback.getResponse{
            val threads = HashMap<String, Any>()
            // At most one filter flag is set; a null filter adds none, so with a null pseudo too
            // the map is sent empty.
            when(threadListFilter){
                Thread.Companion.ThreadListFilter.NEW -> threads["new"] = "1"
                Thread.Companion.ThreadListFilter.READ -> threads["read"] = "1"
                Thread.Companion.ThreadListFilter.REPLIED -> threads["replied"] = "1"
                else -> {}
            }

            // Pseudo is added only when non-null and can combine with any filter, e.g. READ plus
            // pseudo sends read=1 and pseudo.
            pseudo?.let {
                threads["pseudo"] = it
            }

            apiService.getThreads(threads)
        }
    }

    suspend fun getThreadsNext(nextUrl: String): Result<ApiReturn> {
        return callback.getResponse{ apiService.getNextMvvm(nextUrl) }
    }

    suspend fun deleteThread(userId: Long): Result<ApiReturn> {
        return callback.getResponse{ apiService.deleteThread(userId) }
    }
}
