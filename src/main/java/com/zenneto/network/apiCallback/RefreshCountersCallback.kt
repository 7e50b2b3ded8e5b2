package com.zenneto.network.apiCallback

import com.zenneto.data.api.ApiReturn
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.network.APIError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of GET notifications. The counters themselves are stored from the meta by BaseCallback
 * (DataSource.parseMeta); this only refreshes the badges from them, silently on failure.
 */
class RefreshCountersCallback : Callback<ApiReturn> {
    override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
        when (val status = response.getStatus()) {
            CallbackStatus.SUCCESS, CallbackStatus.SUCCESS_EMPTY -> BroadcastHelper.throwBroadcast("REFRESH_BADGES")
            else -> APIError.logWrongResponseParsing(status)
        }
    }

    override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
    }
}
