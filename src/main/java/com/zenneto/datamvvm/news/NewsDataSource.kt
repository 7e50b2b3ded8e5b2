/*
 * Fetches news pages from the API and wraps each call in DefaultCallback.getResponse to return a
 * Result.
 */
package com.zenneto.datamvvm.news

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.network.services.ApiService

class NewsDataSource(private val apiService: ApiService) {
    suspend fun getNews(): Result<ApiReturn> = DefaultCallback.getResponse {
        // The first page lists the type ids this build supports.
        apiService.getNews(News.getSupportTypes())
    }

    suspend fun getNewsNext(nextUrl: String): Result<ApiReturn> = DefaultCallback.getResponse {
        // Later pages follow the next URL given by the API.
        apiService.getNextMvvm(nextUrl)
    }
}
