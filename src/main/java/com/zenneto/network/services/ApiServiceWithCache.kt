/*
 * Fetches terms filtered by type id as a raw ResponseBody, leaving any parsing to the caller.
 */
package com.zenneto.network.services

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiServiceWithCache {
    @GET("terms")
    suspend fun getTerms(@Query("filter[type_id]") filterTypeId: Int): Response<ResponseBody>
}
