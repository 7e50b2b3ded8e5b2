/*
 * Fetches the contact list and later pages from the API service, each reply wrapped by
 * DefaultCallback.getResponse.
 */
package com.zenneto.datamvvm.userlist

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.network.services.ApiService

class UserListDataSource(val apiService: ApiService) {
    suspend fun getContacts() = DefaultCallback.getResponse {
        apiService.getContacts()
    }

    /**
     * Takes the full URL of the next page rather than a page number.
     */
    suspend fun getNext(nextUrl:String) = DefaultCallback.getResponse {
        apiService.getNextMvvm(nextUrl)
    }
}
