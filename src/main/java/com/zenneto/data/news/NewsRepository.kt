/*
 * Serves news as a flow of Result states, reading NewsDao and MetaNotificationDao first and
 * calling NewsDataSource only when needed. Both flows run on Dispatchers.IO and pass API results
 * through parse, which merges them into the local store, saves the next-page URL under the "news"
 * key and passes non-success results through updateAndRetrieve.
 */
package com.zenneto.data.news

import com.zenneto.data.Result
import com.zenneto.data.ResultState.Action
import com.zenneto.data.ResultState.Status
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.data.util.utilNextUrl.UtilNextUrl
import com.zenneto.data.util.utilNextUrl.UtilNextUrlDao
import com.zenneto.helper.parser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class NewsRepository @Inject constructor(val newsDataSource: NewsDataSource) {

    /**
     * Emits one to three values: cached news alone when nothing is pending, otherwise loading or
     * cached news, an optional loadingRefresh, then the parsed API result.
     */
    suspend fun getNews(action: Action, forceRefresh: Boolean, uiRefresh: Boolean) = flow {

        val localNews = NewsDao.getAll()
        val metaNotification = MetaNotificationDao.get()

        // Local news are up to date: no API call needed
        if (localNews.isNotEmpty() && (metaNotification?.counterNews ?: 0) <= 0 && !forceRefresh) {

            emit(Result.success(localNews, action = action))
            return@flow
        }

        if (localNews.isEmpty()) {
            emit(Result.loading(action = action))
        }
        else {
            emit(Result.success(localNews, action = action))
            if (uiRefresh) emit(Result.loadingRefresh(action))
        }

        // needDeleteList=true lets a non-empty first page replace the stored list instead of being
        // appended to it.
        emit(parse(newsDataSource.getNews(), action, true)) }
        .flowOn(Dispatchers.IO)

    suspend fun getNewsNext(action: Action) = flow {

        // With no stored URL the flow completes without emitting anything.
        val nextUrl = UtilNextUrlDao.get("news")?.nextUrl
        if (nextUrl != null) emit(parse(newsDataSource.getNext(nextUrl), action)) }
        .flowOn(Dispatchers.IO)

    fun parse(result: Result<ApiReturn>, action: Action, needDeleteList: Boolean = false): Result<List<News>> {

        when (result.status) {

            Status.SUCCESS -> {

                // Read before any change, so a later page can be placed after the stored news and
                // the stored news can be returned when the response has no parsable data.
                val mNewsList = NewsDao.getAll()

                result.data?.data?.let {

                    val l = Parser.parseNews(it, result.data.included)

                    l?.let { newsList ->

                        // Either replace the local news or append the new page after them
                        if (newsList.size > 0 || !needDeleteList) {

                            if (needDeleteList) NewsDao.deleteAll()
							else newsList.addAll(0, mNewsList)
                        }

                        val groupedList = News.getGroupedList(newsList)

                        // Newest date first.
                        if (groupedList.size > 1) { groupedList.sortByDescending { news -> news.date } }

                        NewsDao.update(groupedList)

                        // Saves this response's paging data under "news" for getNewsNext.
                        UtilNextUrlDao.update(UtilNextUrl("news", result.data))

                        return if (groupedList.isNotEmpty()) Result.success(groupedList, action = action)

                                else Result.success(null, action = action)
                    }
                }

                if (mNewsList.isNotEmpty()) return Result.success(mNewsList, action = action)

                return Result.success(null, action = action)
            }

            else -> return result.updateAndRetrieve(action = action)
        }
    }
}
