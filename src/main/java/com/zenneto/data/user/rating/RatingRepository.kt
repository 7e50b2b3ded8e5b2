/*
 * Serves a user's Rating as a one-shot flow on the IO dispatcher. A recent cached Realm rating is
 * emitted directly; otherwise the API is called, and parse turns the response into a Rating
 * attached to the stored user.
 */
package com.zenneto.data.user.rating

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.UserDao
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.parser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class RatingRepository @Inject constructor(private val ratingDataSource: RatingDataSource) {

   suspend fun getRatings(action: ResultState.Action, userId: Long): Flow<Result<Rating>> =

      flow {
         // Cached rating is reused for 20 minutes
         RatingDao.get(userId)?.let {
            // A fresh hit emits once and returns, so the network call below is skipped.
            if (!TimestampHelper.isTimestampExpired(it.createdDate, 1200000L)) {
               emit(Result.success(it, action = action))
               return@flow
            }
         }

         emit(parse(ratingDataSource.getRatings(userId), action = action, userId = userId))
      }.flowOn(Dispatchers.IO)

   fun parse(result: Result<ApiReturn>, action: ResultState.Action, userId: Long): Result<Rating> {

      return when (result.status) {
         ResultState.Status.SUCCESS -> {
            val data = result.data
            val returnObject = data?.firstItem
            // A missing body, missing first item or null parser result falls back to
            // Rating(userId).
            val rating = (if (data != null && returnObject != null) Parser.parseRating(returnObject) else null) ?: Rating(userId)

            UserDao.get(userId).apply {
               this?.setRatingForUser(rating)
            }.let {
               UserDao.update(it)
               // If no user is stored for userId, nothing is attached and the success result
               // carries a null rating.
               return Result.success(it?.rating, action = action)
            }
         }

         else -> result.updateAndRetrieve<Rating>(action = action)
      }
   }
}
