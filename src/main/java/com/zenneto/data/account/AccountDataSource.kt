/*
 * Wraps each account endpoint of ApiService in callback.getResponse. Callers therefore receive
 * whatever result that callback builds rather than the raw API response.
 */
package com.zenneto.data.account

import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class AccountDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

    suspend fun getAccount(fieldsAndIncludes: HashMap<String, String>) = callback.getResponse { apiService.getAccount(fieldsAndIncludes) }

    suspend fun editAccount(params: HashMap<String, String>, fieldsAndIncludes: HashMap<String, String>) = callback.getResponse { apiService.editAccount(params, fieldsAndIncludes) }

    /**
     * The deactivation mode is sent as an Int flag, together with an optional password.
     */
    suspend fun deactivateAccount(permanently: Int, password: String?) = callback.getResponse { apiService.deactivateAccount(permanently, password) }
}
