/*
 * Posts an analytics event to event.php, sending member, category and action as query parameters
 * and leaving out any that are null.
 */
package com.zenneto.network.services

import com.zenneto.data.api.ApiReturn

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface AumService {
    @POST("event.php")
    fun sendBIEvent(@Query("member_id") memberId: Long?, @Query("category") category: String?, @Query("action") action: String?): Call<ApiReturn>
}
