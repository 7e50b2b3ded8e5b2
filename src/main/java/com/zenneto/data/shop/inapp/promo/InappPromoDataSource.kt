/*
 * Fetches the in-app promo list from ApiService as a suspend call, with
 * BaseSuspendCallback.getResponse turning the reply into a Result.
 */
package com.zenneto.data.shop.inapp.promo

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class InappPromoDataSource @Inject constructor(
    val apiService: ApiService,
    val callback: BaseSuspendCallback,
) {

    suspend fun getInappPromos(): Result<ApiReturn> {
        // InappPromoRepository calls this each time it decides the cached promos must be
        // refreshed.
        return callback.getResponse {
            apiService.getInappPromos()
        }
    }
}
