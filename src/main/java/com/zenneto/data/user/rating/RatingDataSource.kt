/*
 * Fetches a user's ratings through the API service; callback.getResponse wraps the suspend call
 * and returns the Result the repository parses.
 */
package com.zenneto.data.user.rating

import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import javax.inject.Inject

class RatingDataSource @Inject constructor(private val apiService: ApiService, private val callback: BaseSuspendCallback) {

   suspend fun getRatings(userId: Long) = callback.getResponse {
      apiService.getRatings(userId)
   }
}
