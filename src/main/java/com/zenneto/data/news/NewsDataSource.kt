/*
 * Wraps the two news API calls, the first page filtered by News.getSupportTypes() and a later page
 * fetched by its URL, in callback.getResponse so each returns a Result<ApiReturn>.
 */
package com.zenneto.data.news

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class NewsDataSource @Inject constructor(val apiService: ApiService, val callback: BaseSuspendCallback) {

    suspend fun getNews(): Result<ApiReturn> {

        return callback.getResponse { apiService.getNews(News.getSupportTypes()) }
    }

    suspend fun getNext(nextUrl: String): Result<ApiReturn> {

        return callback.getResponse { apiService.getNextMvvm(nextUrl) }
    }
}
