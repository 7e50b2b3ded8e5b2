/*
 * Serves news as coroutine flows on the IO dispatcher, joining the local NewsDao cache with
 * NewsDataSource fetches. getNews and getNewsNext send each network response through parse, which
 * rewrites the cached news and the record stored under the "news" key that later page loads read.
 */
package com.zenneto.datamvvm.news

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.parser.Parser
import com.zenneto.datamvvm.news.NewsDao.NewsResponse
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.datamvvm.util.UtilNextUrlDao
import com.zenneto.datamvvm.util.UtilNotificationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NewsFlowRepository(
        val newsDataSource: NewsDataSource
) {

    /**
     * Emits one cached result, or two: cached news or loading first, then the parsed network
     * result; a positive counterNews forces the fetch even when the cache has items.
     */
    suspend fun getNews(forceRefresh: Boolean): Flow<Result<NewsResponse>> {

        return flow {
            val oldList = NewsDao.getAll()
            val util = UtilNotificationDao.get()

            // Cached news are enough when nothing new is pending and no refresh is forced
            if (oldList.isNotEmpty() &&
                    (util == null || util.counterNews <= 0) && !forceRefresh) {
                emit(Result.success(response = NewsResponse(oldList)))

            } else {
                // Show the cached news (or a loading state) while fetching fresh ones
                if (oldList.isNotEmpty()) {
                    emit(Result.success(response = NewsResponse(oldList)))
                } else {
                    emit(Result.loading())
                }

                val response = newsDataSource.getNews()
                emit(parse(response, true))
            }
        }
                .flowOn(Dispatchers.IO)

    }

    suspend fun getNewsNext(): Flow<Result<NewsResponse>> {
        return flow {
            // With no stored record or nextUrl the flow completes without emitting, so collectors
            // get no loading state.
            val nextUrl = UtilNextUrlDao.get("news")
                    ?.nextUrl ?: return@flow

            emit(Result.loading(hasNext = true))
            val response = newsDataSource.getNewsNext(nextUrl)
            emit(parse(response, false))

        }
                .flowOn(Dispatchers.IO)
    }

    /**
     * Any status other than SUCCESS keeps the status and error message, drops the data and leaves
     * the cache untouched.
     */
    fun parse(
            result: Result<ApiReturn>,
            clear: Boolean = false
    ): Result<NewsResponse> {
        return when (result.status) {
            Result.Status.SUCCESS -> {
                val list = Parser.parseNews(json = result.data?.data)

                // Either replace the stored news or append the new page to them
                if (list.size > 0 || !clear) {
                    if (clear) {
                        NewsDao.removeAll()
                    } else {
                        list.addAll(0, NewsDao.getAll())
                    }
                }

                val navigation = News.getGroupedList(list)

                if (navigation.size > 1) {
                    navigation.sortByDescending {
                        it.timestamp
                    }
                }

                NewsDao.insert(navigation)
                // Saves the whole ApiReturn so getNewsNext can read nextUrl from it.
                UtilNextUrlDao.insert(UtilNextUrl("news", result.data))
                Result.success(NewsResponse(navigation))
            }

            else -> {
                Result(result.status, null, result.errorMessage)
            }
        }
    }
}
