package com.zenneto.datamvvm.thread

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.network.services.ApiService

class ThreadDataSource(val apiService: ApiService) {

    /**
     * Builds the query map sent to apiService.getThreads, with at most one filter flag set. A null
     * filter or any other value adds no flag. For example, READ with pseudo "bob" gives {read=1,
     * pseudo=bob}. DefaultCallback.getResponse wraps the call as a Result.
     */
    suspend fun getThreads(filter: Thread.Companion.ThreadsFilter?, pseudo: String?): Result<ApiReturn?> {
        return DefaultCallback.getResponse {
            val map = HashMap<String, Any>()
            when (filter) {
                Thread.Companion.ThreadsFilter.NEW -> map["new"] = "1"
                Thread.Companion.ThreadsFilter.READ -> map["read"] = "1"
                Thread.Companion.ThreadsFilter.REPLIED -> map["replied"] = "1"
                else -> {}
            }
            // A null pseudo leaves the key out of the map.
            if (pseudo != null) {
                map["pseudo"] = pseudo
            }
            apiService.getThreads(map)
        }
    }

    /**
     * nextUrl is passed to getNextMvvm unchanged, even when null.
     */
    suspend fun getThreadsNext(nextUrl: String?): Result<ApiReturn?> {
        return DefaultCallback.getResponse {
            apiService.getNextMvvm(nextUrl)
        }
    }

    suspend fun deleteThread(userId: Long): Result<ApiReturn?> {
        return DefaultCallback.getResponse {
            // userId is passed as is to deleteThread.
            apiService.deleteThread(userId)
        }
    }
}
