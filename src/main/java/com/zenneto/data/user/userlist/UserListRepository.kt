/*
 * Serves contact and user lists as flows of Result, combining the local stores (UserListDao,
 * UtilTimerDao, UtilNextUrlDao) with calls on userListDataSource. Each flow first emits whatever
 * is stored, or a loading state, and then the parsed network result. The parse methods turn an
 * ApiReturn into users, merge them into the stored list or replace it, and save the list.
 * parseContact follows every contact page itself. For the other lists, parseUserList saves the
 * next-page URL, which getUserListNext later reads, so a list must be loaded through parseUserList
 * before it can be paged. All flows run on Dispatchers.IO.
 */
package com.zenneto.data.user.userlist

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.Result
import com.zenneto.data.ResultState.Action
import com.zenneto.data.ResultState.Status
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.news.NewsDao
import com.zenneto.data.user.User
import com.zenneto.data.util.temporizedIds.TemporizedIdsDao
import com.zenneto.data.util.utilNextUrl.UtilNextUrl
import com.zenneto.data.util.utilNextUrl.UtilNextUrlDao
import com.zenneto.data.util.utilTimer.UtilTimerDao
import com.zenneto.helper.ListHelper
import com.zenneto.helper.parser.ParserAccountUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserListRepository @Inject constructor(val userListDataSource: UserListDataSource) {

    /**
     * If contacts are stored and the "Contact" timer is still valid, the flow emits them once and
     * stops without a network call. Otherwise it emits the stored contacts, or loading when there
     * are none, and then reloads every page.
     */
    suspend fun getContact(action: Action): Flow<Result<List<User>?>> {
        return flow {
            val users = UserListDao.getUsers("contacts", true)
            if (!users.isNullOrEmpty()) {
                val tempTimer = UtilTimerDao.get("Contact")
                if (tempTimer != null && tempTimer.isTimerValid()) {
                    emit(Result.success(users, action = action))
                    return@flow
                }

                emit(Result.success(users, action = action))
            } else {
                emit(Result.loading(action = action))
            }

            emit(parseContact(userListDataSource.getContacts(), action, true))

        }.flowOn(Dispatchers.IO)
    }
    /**
     * Reads only the store, filtered by pseudoFilter and online, and emits that result once
     * without any network call.
     */
    suspend fun getContactLocal(action: Action, pseudoFilter:String?,online:Boolean): Flow<Result<List<User>?>> {
        return flow {
            val users = UserListDao.getUsers("contacts", true, pseudoFilter,online)
            emit(Result.success(users, action = action))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Recursive: the first call passes needDeleteList true, and each later page uses the default
     * false. The value returned is the result of the last page.
     */
    suspend fun parseContact(
            apiReturnResult: Result<ApiReturn>,
            action: Action,
            needDeleteList: Boolean = false
    ): Result<List<User>?> {

        return when (apiReturnResult.status) {
            Status.SUCCESS -> {
                // A missing data block parses to an empty list rather than an error.
                val users = apiReturnResult.data?.data?.let {
                    ParserAccountUser.parseUsers(it, apiReturnResult.data.included)
                } ?: arrayListOf()
                val oldUsers = UserListDao.getUsers("contacts")
                // On the first page NewsDao is cleared and stored contacts are not prepended, so
                // this page replaces the stored list. Later pages prepend the stored contacts: 20
                // stored plus a 15-user page saves 35.
                if (needDeleteList) {
                    NewsDao.deleteAll()
                } else if (oldUsers != null) {
                    users.addAll(0, oldUsers)
                }
                // The next page reads this one back from the store, so the write is awaited.
                suspendCoroutine { stored -> UserListDao.update("contacts", users) { stored.resume(Unit) } }

                // A null nextUrl ends the recursion. Only then is the timer reset and the sorted
                // list returned.
                val utilNextUrl = UtilNextUrl("contacts", apiReturnResult.data)
                val nextUrl = utilNextUrl.nextUrl
                if (nextUrl != null) {
                    // Follow pagination until every contact page has been merged
                    parseContact(userListDataSource.getNext(nextUrl), action)
                } else {
                    // Contacts cache stays valid for 5 minutes
                    UtilTimerDao.update("Contact", 5 * 60 * 1000L)
                    // sortedBy places users with a null summary or pseudo first.
                    Result.success(users.sortedBy { it.summary?.pseudo }, action = action)
                }

            }
            else -> {
                // Any non-success status is passed on through updateAndRetrieve, and nothing is
                // stored or timed.
                apiReturnResult.updateAndRetrieve(action = action)
            }
        }
    }

    /**
     * With stored users and no forceRefresh, the flow makes a single emission. Otherwise it emits
     * the stored users (plus loadingRefresh when uiRefresh is set) or loading, then reloads with
     * needDeleteList true, replacing the stored list.
     */
    suspend fun getUserList(action: Action, userType: String, forceRefresh: Boolean, uiRefresh: Boolean): Flow<Result<List<User>>> {
        return flow {
            val users = UserListDao.getUsers(userType)
            if (!users.isNullOrEmpty() && !forceRefresh) {
                emit(Result.success(users, action = action))

            } else {
                if (!users.isNullOrEmpty()) {
                    emit(Result.success(users, action = action))
                    if (uiRefresh) {
                        emit(Result.loadingRefresh(action))
                    }
                } else {
                    emit(Result.loading(action = action))
                }
                emit(parseUserList(getUserListApiCall(userType), action, userType, true))

            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Always emits loading, then the search result. Because needDeleteList is true, the result
     * replaces the stored list for userType.
     */
    suspend fun getUserListSearchMagic(
        action: Action,
        userType: String,
        query: String?
    ): Flow<Result<List<User>>> {
        return flow {
            emit(Result.loading(action = action))

            emit(parseUserList(getUserListApiCall(userType, query), action, userType, true))


        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns null for an unknown short type, or for a hashtag type whose extra part is empty,
     * after recording the case to Crashlytics. parseUserList turns that null into an error result.
     */
    suspend fun getUserListApiCall(userType: String, query: String? = null): Result<ApiReturn>? {
        return when (ListHelper.getShortUserType(userType)) {
            "searchMagic" -> {
                // A null query is sent as an empty string.
                userListDataSource.getSearchMagicProducts(query ?: "")
            }
            "hashtags" -> {
                val user = ListHelper.getMoreUserType(userType)
                if (user.isNotEmpty()) {
                    userListDataSource.getHashtagUsers(user)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(Exception("get hashtag list for $userType"))
                    null
                }
            }
            "userCharms" -> userListDataSource.getCharms()
            "userVisits" -> userListDataSource.getVisits()
            "localProducts" -> userListDataSource.getLocalProducts()
            else -> {
                FirebaseCrashlytics.getInstance().recordException(Exception("wrong userType $userType"))
                null
            }

        }


    }

    /**
     * If no next URL is stored for key, or it is null, the flow completes without emitting
     * anything.
     */
    suspend fun getUserListNext(action: Action, key: String): Flow<Result<List<User>>> {
        return flow {
            val nextUrl = UtilNextUrlDao.get(key) ?: return@flow
            val next = nextUrl.nextUrl ?: return@flow
            emit(Result.loading(true, action))

            // key is used as the userType and needDeleteList stays false, so this page is added to
            // the stored list.
            emit(parseUserList(userListDataSource.getNext(next), action, key))

        }.flowOn(Dispatchers.IO)
    }

    /**
     * Parses one page, drops excluded ids, stores the merged list and the next-page URL, and
     * returns the whole list, not just this page.
     */
    suspend fun parseUserList(
        apiReturnResult: Result<ApiReturn>?,
        action: Action,
        userType: String,
        needDeleteList: Boolean = false,
        excludeIds: ArrayList<Long>? = null,
        fromRecommendations: Boolean =false
    ): Result<List<User>> {
        if (apiReturnResult != null) {
            return when (apiReturnResult.status) {

                Status.SUCCESS -> {
                    if (needDeleteList) {
                        // Temporized ids are cleared only on a fresh load, not when paging.
                        TemporizedIdsDao.deleteAll()
                    }
                    // Visits, charms and searchMagic have their own parsers. Hashtags,
                    // localProducts and any other type use parseUsers.
                    val users = when (ListHelper.getShortUserType(userType)) {
                        "userVisits" ->
                            apiReturnResult.data?.data?.let {
                                ParserAccountUser.parseVisitsUsers(
                                    it,
                                    apiReturnResult.data.included
                                )
                            }
                        "userCharms" ->
                            apiReturnResult.data?.data?.let {
                                ParserAccountUser.parseCharmsUsers(
                                    it,
                                    apiReturnResult.data.included
                                )
                            }
                        "searchMagic" ->
                            apiReturnResult.data?.data?.let {
                                ParserAccountUser.parseSearchMagicUsers(
                                    it,
                                    apiReturnResult.data.included
                                )
                            }
                        else ->
                            apiReturnResult.data?.data?.let {
                                ParserAccountUser.parseUsers(
                                    it,
                                    apiReturnResult.data.included
                                )
                            }
                    } ?: ArrayList()

                    // A null excludeIds keeps every user. With excludeIds [3, 7], users 3 and 7
                    // are removed.
                    val usersFiltered = users.filter { excludeIds?.contains(it.id) != true }

                    // The flag is set on the filtered users only, so excluded users are never
                    // marked.
                    if(fromRecommendations) {
                        usersFiltered.forEach {
                            it.fromRecommendations = true
                        }
                    }


                    val storedList = UserListDao.get(userType)
                    // A fresh load ignores the stored list and builds a new UserList. Paging
                    // appends to the stored list's users, or starts a new UserList when nothing is
                    // stored.
                    val userList = (if (needDeleteList) {
                        null
                    } else {
                        storedList
                    })?.apply {
                        this.users.addAll(usersFiltered)
                    }
                        ?: UserList(userType, usersFiltered)

                    // Example: 30 stored, a 20-user page and 2 excluded users give 48 saved and
                    // returned. The next URL from this response is saved for getUserListNext.
                    UserListDao.update(userType, userList.users)
                    UtilNextUrlDao.update(UtilNextUrl(userType, apiReturnResult.data))
                    Result.success(userList.users, action = action)
                }
                else -> {
                    apiReturnResult.updateAndRetrieve(action = action)
                }
            }
        } else {
            // A null response, from an unsupported type in getUserListApiCall, gives a generic
            // error with the app's error string.
            return Result.error(action, AumApp.context.getString(R.string.error))
        }
    }
}
