/*
 * Serves in-app promos as a flow on the IO dispatcher: any cached list is emitted first, then the
 * flow decides whether to hit the network. A fetch happens on forced refresh, when no
 * "Inapp_promo" timer exists, when that timer reports the earliest cached expiry passed, or when
 * the timer is no longer valid. Fetched replies go through parseInappPromos, which parses them,
 * rewrites the cache and restarts the timer.
 */
package com.zenneto.data.shop.inapp.promo

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.util.utilTimer.UtilTimerDao
import com.zenneto.helper.parser.Parser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import javax.inject.Inject

class InappPromoRepository @Inject constructor(
    val inappPromoDataSource: InappPromoDataSource,
) {

    suspend fun getInappPromos(
        forceRefresh: Boolean,
        action: ResultState.Action,
    ): Flow<Result<List<InappPromo>>> {

        return flow {

            val cached = InappPromoDao.getAll()
            // The smallest expireAt belongs to the first promo to lapse; an empty cache gives
            // null, which skips the expiry check below.
            val expiredAt: Long? = cached.map { it.expireAt }.minOrNull()
            val hasCachedData = cached.isNotEmpty()

            if (hasCachedData) {
                emit(Result.success(cached, action = action))
            }

            // Forced refresh fetches even with current data, so collectors may see two emissions:
            // cached, then fresh.
            if (forceRefresh) {
                emit(parseInappPromos(inappPromoDataSource.getInappPromos(), action))
                return@flow
            }

            val timer = UtilTimerDao.get("Inapp_promo")
            if (timer == null) {
                emit(parseInappPromos(inappPromoDataSource.getInappPromos(), action))
                return@flow
            }

            // Refresh when the earliest promo expiry (in seconds) has been passed
            if (expiredAt != null && timer.hasExceedTimestamp(expiredAt * 1000)) {
                emit(parseInappPromos(inappPromoDataSource.getInappPromos(), action))
                return@flow
            }

            // Reached only with a timer present and no passed expiry; a still-valid timer ends the
            // flow without a fetch.
            if (!timer.isTimerValid()) {
                emit(parseInappPromos(inappPromoDataSource.getInappPromos(), action))
            }
        }.flowOn(Dispatchers.IO)

    }

    fun parseInappPromos(result: Result<ApiReturn>, action: ResultState.Action): Result<List<InappPromo>> {
        return when (result.status) {
            ResultState.Status.SUCCESS -> {
                // A success with no body yields an empty list, which still replaces the cache and
                // restarts the timer.
                val promos: ArrayList<InappPromo> = result.data?.data?.let { Parser.parseInappPromos(it) } ?: arrayListOf()
                CoroutineScope(Dispatchers.Main).launch {
                    updateInappPromosCache(promos)
                }
                // Runs without waiting for the launched cache write, so the 20-minute window
                // starts at parse time.
                UtilTimerDao.update("Inapp_promo", TimeUnit.MINUTES.toMillis(20))
                Result.success(promos, action = action)
            }

            else -> result.updateAndRetrieve(action = action)
        }
    }

    /**
     * Replaces the cached promos with the ones just fetched.
     */
    fun updateInappPromosCache(promos: ArrayList<InappPromo>) {
        InappPromoDao.deleteAll { InappPromoDao.update(promos) }
    }
}
