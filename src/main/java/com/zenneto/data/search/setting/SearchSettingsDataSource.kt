/*
 * A thin suspending layer over the search-settings endpoints. Each call goes through the shared
 * callback's getResponse, which hands the repository a Result<ApiReturn>.
 */
package com.zenneto.data.search.setting

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class SearchSettingsDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

    suspend fun getSearchSettings(): Result<ApiReturn> = callback.getResponse { apiService.getSearchSettings() }

    suspend fun postSearchSettings(params: HashMap<String, Any>): Result<ApiReturn> =
        callback.getResponse { apiService.postSearchSettings(params) }
}
