/*
 * Inspects every non-401 response before its status is mapped, reacting to side data and special
 * codes through broadcasts. mainParsing first reads the meta block of successful bodies.
 * Notification counters are stored, a coroutine announces COUNTERS_UPDATE once the store reflects
 * them, an internal notification may be shown, and each reward is broadcast. It then checks the
 * code: 409 broadcasts the ban reason and returns true so the caller stops, while 402 schedules a
 * shop redirection and returns false so normal status handling still runs. Work launched on the
 * main dispatcher is not awaited, so these broadcasts can arrive after the caller's result.
 */
package com.zenneto.network.apiCallback

import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.BaseApiObject
import com.zenneto.data.notification.Notification
import com.zenneto.data.util.metaNotification.MetaNotification
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.shop.ContextualShopHelper
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.getShortCleanApiUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response

object DataSource {

    fun <T> mainParsing(apiResponse: Response<T>): Boolean {
        parseMeta(apiResponse)
        return needStopParsingDueToResponseStatus(apiResponse)
    }

    fun <T> parseMeta(apiResponse: Response<T>) {

        if (apiResponse.getStatus() == CallbackStatus.SUCCESS) {

            // Bodies that are not BaseApiObject, or null bodies, yield no meta and skip both
            // blocks below.
            val meta = (apiResponse.body() as? BaseApiObject)?.meta

            meta?.notifications?.run {
                setCounters()
                MetaNotificationDao.update(this)
                // Launched after the DAO update so the wait compares the store against the values
                // just written.
                CoroutineScope(Dispatchers.Main).launch { parseMetaNotifications() }
                displayInternalNotificationIfNecessary(this)
            }

            meta?.rewards?.forEach {
                BroadcastHelper.throwBroadcast("REWARD", hashMapOf("REWARD" to it))
            }
        }
    }

    /**
     * The stored counters changed: the home counters and the badges are refreshed from them once
     * the asynchronous write of these counters is done (the store holds them), or after a second.
     */
    private suspend fun MetaNotification.parseMetaNotifications() {
        withTimeoutOrNull(1000) {
            // A missing stored record counts as a mismatch; checks repeat every 20 ms, about 50 of
            // them before the one-second limit.
            while (MetaNotificationDao.get()?.let { it.counterNews == counterNews && it.counterMails == counterMails } != true) delay(20)
        }
        BroadcastHelper.throwBroadcast("COUNTERS_UPDATE")
    }

    private fun showInternalNotification(notification: Notification) {
        NotificationHelper.displayNotification(notification)
    }

    fun displayInternalNotificationIfNecessary(internalNotification: MetaNotification?) {
        if (internalNotification?.needInternalNotification() == true) {
            val notification = Notification(internalNotification)
            CoroutineScope(Dispatchers.Main).launch {
                showInternalNotification(notification)
            }
        }
    }

    fun <T> needStopParsingDueToResponseStatus(response: Response<T>): Boolean {
        return when {
            isBanned(response) -> {
                BroadcastHelper.throwBroadcast("BANNED_REASON",
                    hashMapOf("REASON" to response.headers().get("X-Aum-Ban-Reason")))
                true
            }

            needDisplayShop(response) -> {

                CoroutineScope(Dispatchers.Main).launch {
                    // Runs half a second after the response, independent of what the caller does
                    // with the false returned below.
                    delay(500)
                    // Only a POST whose shortened URL is charms gets the charm-specific
                    // redirection, contextual or not depending on the account; any other 402 gets
                    // a plain SHOP_REDIRECTION.
                    if (response.raw().request.method == "POST"
                        && response.raw().request.url.getShortCleanApiUrl(null) == "charms"
                    ) {
                        if (AccountDao.get()?.needCharmsContextualShop() == true) {
                            BroadcastHelper.throwBroadcast("CONTEXTUAL_SHOP_REDIRECTION",
                                hashMapOf(
                                    "CONTEXTUAL_SHOP_TYPE" to ContextualShopHelper.ContextualShopType.CHARM,
                                    "BUY_SOURCE_VALUE" to BuySourceValue.NOT_ENOUGH_CHARM)
                            )
                        } else {
                            BroadcastHelper.throwBroadcast("SHOP_REDIRECTION",
                                hashMapOf("BUY_SOURCE_VALUE" to BuySourceValue.NOT_ENOUGH_CHARM)
                            )
                        }
                    } else {
                        BroadcastHelper.throwBroadcast("SHOP_REDIRECTION")
                    }
                }

                false
            }
            else -> false
        }
    }

    fun needDisplayShop(response: Response<*>) = response.code() == 402

    fun isBanned(response: Response<*>) = response.code() == 409

}
