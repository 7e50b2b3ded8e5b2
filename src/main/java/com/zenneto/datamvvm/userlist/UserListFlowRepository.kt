/*
 * Serves the contacts list as a coroutine Flow: cached contacts from UserListDao are emitted
 * first, and a network fetch through userListDataSource follows unless the "Contact" timer is
 * still valid. parseContact turns each API reply into stored users and follows next-page URLs
 * recursively. Only after the last page does it set the timer and return the whole stored list.
 * All flows run on Dispatchers.IO, so DAO and network calls stay off the collector's thread.
 */
package com.zenneto.datamvvm.userlist

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.parser.ParserAccountUser
import com.zenneto.datamvvm.news.NewsDao
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.datamvvm.util.UtilTimerDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserListFlowRepository constructor(
    private val userListDataSource: UserListDataSource
) {

    /**
     * Emits one cached or loading result, then one parsed network result; with forceRefresh true
     * the network step runs even when the timer is valid.
     */
    suspend fun getContact(forceRefresh: Boolean): Flow<Result<UserListDao.UserResponse?>> {
        return flow {
            val list= UserListDao.getUsers("contacts", true)
            // A null or empty cache emits loading instead, so the collector never sees an empty
            // success before the fetch.
            if (list!= null && list.isNotEmpty()) {
                val timer = UtilTimerDao.get("Contact")

                if (timer!= null && timer.isTimerValid() && !forceRefresh) {
                    // don't make the network request, let them use what they have

                    // publish the contacts
                    emit(Result.success(UserListDao.UserResponse(list)))
                    return@flow
                } else {
                    // emit what they have, but keep going
                    emit(Result.success(UserListDao.UserResponse(list)))
                }
            } else {
                // no contacts at all, at least show progress
                emit(Result.loading<UserListDao.UserResponse>())
            }

            val result = userListDataSource.getContacts()

            // Passing true sends the first page through the forceRefresh branch, so it is not
            // merged with stored contacts.
            emit(parseContact(result, true))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Reads only the local store, filtered by pseudoFilter and online, and emits one success even
     * for a null or empty list.
     */
    suspend fun getContactLocal(pseudoFilter: String?, online: Boolean): Flow<Result<UserListDao.UserResponse?>> {
        return flow {
            val list= UserListDao.getUsers("contacts", true, pseudoFilter, online)
            emit(Result.success(UserListDao.UserResponse(list)))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * result must not be null, since the !! throws; any non-success status is copied into a result
     * with null data and the same error message.
     */
    suspend fun parseContact(result: Result<ApiReturn?>?, forceRefresh: Boolean= false): Result<UserListDao.UserResponse?> {
        return when (result!!.status) {
            Result.Status.SUCCESS -> {
                val users = ParserAccountUser.parseUsers(result.data?.data)

                val temp = UserListDao.getUsers("contacts")

                if (forceRefresh) {
                    NewsDao.removeAll()
                } else if (users.size>0 && temp != null) {
                    users.addAll(0, temp)
                }

                UserListDao.insert("contacts", users)

                val url = UtilNextUrl("contacts", result.data)

                if (url.getNextUrl() != null) {
                    // fetch the next page and parse it recursively
                    val resultNext = userListDataSource.getNext(url.getNextUrl() as String)
                    // This call uses forceRefresh false, and its return value becomes this call's
                    // result, so the caller gets the outcome of the last page or of the first
                    // failing one.
                    parseContact(resultNext)
                } else {
                    // end of recursion
                    // mark that we have updated now
                    UtilTimerDao.insert("Contact", 5 * 60 * 1000)

                    // return the stored contacts to trigger publish
                    Result.success(UserListDao.UserResponse(UserListDao.getUsers("contacts", true)))
                }
            }
            else -> Result(result.status, null, result.errorMessage)
        }
    }
}
