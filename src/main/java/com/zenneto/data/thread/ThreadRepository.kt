/*
 * Serves the thread list from the local ThreadDao cache and refreshes it from threadDataSource,
 * emitting Result values as Flows on the IO dispatcher. getThreads and getThreadsNext emit a
 * cached or loading state first, then the parsed API reply. parse writes the parsed threads to
 * ThreadDao, saves the mail counter under "Pref_Threads_New" and stores the next-page URL under
 * "threads", which getThreadsNext reads for paging. deleteThread deletes on the API first and
 * touches the cache only on success.
 */
package com.zenneto.data.thread

import com.zenneto.data.Result
import com.zenneto.data.ResultState.Action
import com.zenneto.data.ResultState.Status
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.Meta
import com.zenneto.data.thread.Thread.Companion.ThreadListFilter
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.data.util.utilNextUrl.UtilNextUrl
import com.zenneto.data.util.utilNextUrl.UtilNextUrlDao
import com.zenneto.helper.AppShortcutHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.preferences.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Threads repository
 *
 * @param threadDataSource the api datasource
 */
class ThreadRepository @Inject constructor(val threadDataSource: ThreadDataSource) {

    suspend fun getThreads(action: Action, forceRefresh: Boolean, uiRefresh: Boolean, filter: ThreadListFilter, pseudo: String?): Flow<Result<List<Thread>>> = flow {
        val threads = ThreadDao.getAll()

        // Only the ALL and NEW filters check for new mail; with local counter 3 and server counter
        // 5, needUpdate is true.
        val needUpdate : Boolean = if(filter != ThreadListFilter.ALL && filter != ThreadListFilter.NEW) false else {
            val counterLocal = SharedPreferencesHelper.get().getInt("Pref_Threads_New", 0)
            val counterApi = MetaNotificationDao.get()?.counterMails ?: 0
            if(counterLocal<counterApi) true else false
        }

        // Shortcuts are built only for the unfiltered ALL list with no pseudo.
        val needShortCut: Boolean = if(filter != ThreadListFilter.ALL || pseudo != null) false else true

        // The cache is returned alone when it is non-empty, no new mail is pending and no refresh
        // is forced.
        if(threads.isNotEmpty() && !needUpdate && !forceRefresh) {
            emit(Result.success(threads, action=action))
            return@flow
        }
        if (threads.isNotEmpty()) {
            emit(Result.success(threads, action=action)) // first value will be a cached value
            // The cached list is emitted before the network call; loadingRefresh follows only when
            // uiRefresh is set.
            if(uiRefresh) emit(Result.loadingRefresh(action))
        }
        else emit(Result.loading(action=action))

        val getThreads = threadDataSource.getThreads(filter, pseudo)
        // firstGet is true, so parse treats this reply as a fresh first page rather than
        // appending.
        val parsed = parse(getThreads, action, true, needShortCut)

        emit(parsed)

    }.flowOn(Dispatchers.IO).cancellable()

    suspend fun getThreadsNext(action: Action) : Flow<Result<List<Thread>>> = flow {
        val nextUrl = UtilNextUrlDao.get("threads")?.nextUrl
        // With no stored next URL there is no further page, and the flow completes without
        // emitting.
        if(nextUrl==null) return@flow

        emit(Result.loading(isNext=true, action=action))

        val getNextThreads = threadDataSource.getThreadsNext(nextUrl)
        val parsed = parse(getNextThreads, action)
        emit(parsed)

    }.flowOn(Dispatchers.IO)

    /**
     * Any status other than SUCCESS is passed to updateAndRetrieve with the same action.
     */
    fun parse(result: Result<ApiReturn>, action: Action, firstGet: Boolean = false, needShortCut: Boolean=false) = when(result.status){

        Status.SUCCESS->{
            var meta: Meta? = null

            // A reply without data yields a success holding a null list, and nothing is stored.
            val list = if (result.data?.data == null) null
            else {
                meta = result.data.meta
                val list = Parser.parseThreads(result.data.data, result.data.included)
                if(list != null) {

                    // On a first page, the parsed ids go to hideThreadList. On later pages, the
                    // new threads are marked visible and the stored threads are put in front, so
                    // update receives the whole list.
                    if (firstGet) ThreadDao.hideThreadList(list.map{ it.id })
                    else {
                        // visible -> showing on the thread list
                        list.forEach { it.visible=true }
                        list.addAll(0, ThreadDao.getAll())
                    }

                    ThreadDao.update(list)

                    if(firstGet && needShortCut) AppShortcutHelper.createThreadShortcuts(list)

                    // getThreads compares the server counter against this saved value; a missing
                    // meta saves 0.
                    SharedPreferencesHelper.get().edit()
                        .putInt("Pref_Threads_New", meta?.notifications?.counterMails ?:0)
                        .apply()
                    UtilNextUrlDao.update(UtilNextUrl("threads", result.data))
                }
                list
            }
            Result.success(list, action=action)
        }

        else->result.updateAndRetrieve(action=action)
    }

    suspend fun deleteThread(action: Action, userId: Long): Flow<Result<List<Thread>>> = flow {
        val deleteThread = threadDataSource.deleteThread(userId)
        val parsed = parseDelete(deleteThread, action, userId)
        emit(parsed)

    }.flowOn(Dispatchers.IO)

    fun parseDelete(result: Result<ApiReturn>, action: Action, userId: Long) = when(result.status){

        Status.SUCCESS->{
            ThreadDao.delete(userId)

            // The result holds what ThreadDao.getAll returns for the deleted id after the local
            // delete.
            Result.success(ThreadDao.getAll(listOf(userId)), action=action)
        }

        else->result.updateAndRetrieve(action=action)

    }
}
