/*
 * Serves thread lists as flows that mix the local ThreadDao cache with network calls from
 * threadDataSource, running upstream work on the IO dispatcher. getThreads emits cached threads
 * first and then, unless the cache is enough, a parsed network result. parse writes results back
 * to ThreadDao, stores the mail counter that getThreads compares against, and saves the next-page
 * URL that getThreadsNext reads. deleteThread changes the cache only after a successful remote
 * delete.
 */
package com.zenneto.datamvvm.thread

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.parser.Parser
import com.zenneto.datamvvm.thread.Thread.Companion.ThreadsFilter
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.datamvvm.util.UtilNextUrlDao
import com.zenneto.datamvvm.util.UtilNotificationDao
import com.zenneto.helper.AppShortcutHelper
import com.zenneto.helper.SharedPrefHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ThreadFlowRepository(val threadDataSource: ThreadDataSource) {
    // ----- Threads
    suspend fun getThreads(
        forceRefresh: Boolean,
        mode: ThreadsFilter,
        pseudo: String?
    ): Flow<Result<ThreadDao.ThreadResponse>> = flow {
        val threadsDao = ThreadDao.getAll()
        // New mails are pending when the stored counter is behind the notification counter
        val hasNew =
            if (mode == ThreadsFilter.ALL || mode == ThreadsFilter.NEW) {
                // Example: a stored counter of 3 and a notification counterMails of 5 make hasNew
                // true, so the network is queried even when a cache exists; a missing notification
                // counts as 0.
                SharedPrefHelper.sharedPref.getInt(
                    "Pref_Threads_New",
                    0
                ) < (UtilNotificationDao.get()?.counterMails ?: 0)
            } else {
                false
            }
        // Also decides whether a successful first load rebuilds the app shortcuts in parse.
        val setBookmarks = mode == ThreadsFilter.ALL && pseudo == null
        // The cache is shown alone only for the unfiltered list without a pseudo, when it is
        // non-empty, no mails are pending and no refresh is forced.
        if (setBookmarks && threadsDao.isNotEmpty() && !hasNew && !forceRefresh) {
            emit(Result.success(ThreadDao.ThreadResponse(threadsDao)))
        } else if (threadsDao.isNotEmpty()) {
            // Cached rows are shown at once, then followed by the fresh list or by an error Result
            // from parse.
            emit(Result.success(ThreadDao.ThreadResponse(threadsDao)))
            emit(
                parse(
                    threadDataSource.getThreads(mode, pseudo),
                    true,
                    setBookmarks
                )
            )
        } else {
            emit(Result.loading())
            emit(
                parse(
                    threadDataSource.getThreads(mode, pseudo),
                    true,
                    setBookmarks
                )
            )
        }
    }.flowOn(Dispatchers.IO)

    suspend fun getThreadsNext(): Flow<Result<ThreadDao.ThreadResponse>> = flow {
        // With no stored next URL the flow completes without emitting anything.
        UtilNextUrlDao.get("threads")?.nextUrl?.let { nextUrl ->
            emit(Result.loading(true))
            emit(parse(threadDataSource.getThreadsNext(nextUrl)))
        }
    }.flowOn(Dispatchers.IO)

    fun parse(
        result: Result<ApiReturn?>,
        isFirstLoading: Boolean = false,
        setBookmark: Boolean = false
    ): Result<ThreadDao.ThreadResponse> =
        when (result.status) {
            Result.Status.SUCCESS -> {
                val parseThreads = Parser.parseThreads(result.data?.data)
                // A first load passes the ids of the fetched threads to hideThreads; a next page
                // is instead put after every stored thread, so the returned list holds all pages
                // loaded so far.
                if (isFirstLoading) {
                    ThreadDao.hideThreads(parseThreads.map { it.id })
                } else {
                    parseThreads.map { it.isVisible = true }
                    parseThreads.addAll(0, ThreadDao.getAll())
                }
                ThreadDao.insert(parseThreads)
                if (isFirstLoading && setBookmark) AppShortcutHelper.createThreadShortcuts()
                // Saving the server's counter keeps the hasNew check in getThreads false until the
                // notification counter rises again.
                SharedPrefHelper.sharedPref.edit().putInt(
                    "Pref_Threads_New",
                    result.data?.meta?.notifications?.counterMails ?: 0
                ).apply()
                UtilNextUrlDao.insert(UtilNextUrl("threads", result.data))
                Result.success(ThreadDao.ThreadResponse(parseThreads))
            }
            else -> Result(
                result.status,
                null,
                result.errorMessage
            )
        }

    // ----- Delete
    suspend fun deleteThread(id: Long): Flow<Result<ThreadDao.ThreadResponse>> = flow {
        emit(parseDelete(id, threadDataSource.deleteThread(id)))
    }.flowOn(Dispatchers.IO)

    /**
     * On failure the local row is kept and the status and error message are passed on with no
     * data.
     */
    fun parseDelete(id: Long, result: Result<ApiReturn?>): Result<ThreadDao.ThreadResponse> = when (result.status) {
        Result.Status.SUCCESS -> {
            ThreadDao.remove(id)
            Result.success(ThreadDao.ThreadResponse(ThreadDao.getAll()))
        }
        else -> Result(result.status, null, result.errorMessage)
    }
}
