/*
 * Runs each ApiService request inside a lambda passed to the injected BaseSuspendCallback, so
 * every method returns that callback's Result<ApiReturn> rather than the raw response; the class
 * keeps no state, so its methods can be called in any order.
 */
package com.zenneto.data.user.userlist

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.userType.Charm
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class UserListDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

    suspend fun getLocalProducts(): Result<ApiReturn> {
        // The argument 28 is fixed here, so callers cannot change it.
        return callback.getResponse { apiService.getLocalProducts(28) }
    }

    suspend fun getSearchMagicProducts(query: String): Result<ApiReturn> {
        return callback.getResponse { apiService.searchMagic(query) }
    }

    suspend fun getContacts(): Result<ApiReturn> {
        return callback.getResponse { apiService.getContacts() }
    }

    suspend fun getVisits(): Result<ApiReturn> {
        return callback.getResponse { apiService.getVisits() }
    }

    suspend fun getCharms(): Result<ApiReturn> {
        // The Charm.supportTypeIsSeen constant is sent on every call.
        return callback.getResponse { apiService.getCharms(Charm.supportTypeIsSeen) }
    }

    suspend fun getHashtagUsers(hashtagId: String): Result<ApiReturn> {
        return callback.getResponse { apiService.getHashtagUsers(hashtagId) }
    }

    suspend fun getNext(nextUrl: String): Result<ApiReturn> {
        // Requests whatever URL the caller passes, wrapped the same way as the fixed endpoints.
        return callback.getResponse { apiService.getNextMvvm(nextUrl) }
    }
}
