/*
 * Schedules and cancels the shop's local notifications of two kinds: a basket-left reminder after
 * an abandoned purchase and a general shop reminder. Scheduling one type first removes its stored
 * record, then stores it and asks LocalPushNotificationHelper to fire it after the delay category
 * matching its name prefix. Basket-left scheduling first clears all six shop types, so only one
 * shop notification stays pending from that path. BuySourceValue mapping lets purchase tracking
 * find the stored basket-left record and decide whether further shop notifications are wanted.
 */
package com.zenneto.helper.notification.push

import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.data.notification.localNotification.LocalPushNotificationDao
import com.zenneto.extension.DateTimeExtension.getRemainingAimedDateTimeInSeconds
import com.zenneto.network.TrackerHelper.BuySourceValue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.time.Duration.Companion.minutes

object ShopLocalPushNotificationHelper {

    /**
     * 10 minutes gives 600 seconds.
     */
    val BASKET_LEFT_DELAY = 10.minutes.inWholeSeconds.toInt()
    /**
     * Computed once, when this object is first initialised, from the clock at that moment; it is
     * not recomputed on later use.
     */
    val REMIND_DELAY = DateTime.now(DateTimeZone.getDefault()).getRemainingAimedDateTimeInSeconds(0, 1, 19, 0)

    fun setShopBasketLeftNotification(inappProductType: Int?, id: String?) {
        // All shop types are cleared even when the product type matches no branch: 1 or 2 gives
        // SUB, 0 gives PACK, 3 gives BOOST, and null or anything else schedules nothing.
        removeShopLocalPushNotifications {
            when (inappProductType) {
                2, 1 -> setShopLocalPushNotification(LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB, id)
                0 -> setShopLocalPushNotification(LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK, id)
                3 -> setShopLocalPushNotification(LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST, id)
            }
        }
    }

    fun setShopRemindNotification() {
        // No stored account means no reminder is scheduled.
        AccountDao.get()?.let { account ->
            if (account.subscription?.hasSub == true) {
                if (account.subscription?.getCharmsStockCount() == 0)
                    setShopLocalPushNotification(LocalPushNotification.Type.SHOP_REMIND_PACK, null)
                else if (ApplicationDao.isModuleBoostEnable() && account.subscription?.boostsStock ?: 0 == 0)
                    setShopLocalPushNotification(LocalPushNotification.Type.SHOP_REMIND_BOOST, null)
                else setShopLocalPushNotification(LocalPushNotification.Type.SHOP_REMIND_PACK, null)
            }
            else setShopLocalPushNotification(LocalPushNotification.Type.SHOP_REMIND_SUB, null)
        }
    }

    fun removeShopLocalPushNotifications(performAfter: (() -> Unit)? = null) {
        val types = listOf(
                LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB,
                LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK,
                LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST,
                LocalPushNotification.Type.SHOP_REMIND_SUB,
                LocalPushNotification.Type.SHOP_REMIND_PACK,
                LocalPushNotification.Type.SHOP_REMIND_BOOST
        )
        // Each type is cancelled in the alarm manager and removed from storage.
        types.forEachIndexed { index, type ->
            LocalPushNotificationHelper.cancelLocalPushNotificationFromAlertManager(type)
            // The callback is attached only to the last type's removal, so it is invoked at most
            // once.
            LocalPushNotification.remove(type, if (index == types.lastIndex) performAfter else null)
        }
    }

    /**
     * Returns null for source values other than the three basket-left ones, or when no record is
     * stored under that type's name.
     */
    fun getShopBasketLeftLocalNotification(buySourceValue: BuySourceValue): LocalPushNotification? {
        getTypeNameByBuySourceValue(buySourceValue)?.let { type ->
            LocalPushNotificationDao.get(type)?.let { localPushNotification ->
                return localPushNotification
            }
        }
        return null
    }

    /**
     * Returns the enum name, which is the key LocalPushNotificationDao.get takes.
     */
    fun getTypeNameByBuySourceValue(buySourceValue: BuySourceValue) : String? = when (buySourceValue) {
        BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB -> LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB.name
        BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK -> LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK.name
        BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST -> LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST.name
        else -> null
    }

    /**
     * False for the six sources that come from a shop notification itself; true for every other
     * value, null included.
     */
    fun needFutureShopLocalPushNotification(buySourceValue: BuySourceValue?) = when (buySourceValue) {
        BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB,
        BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK,
        BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST,
        BuySourceValue.PUSH_NOTIFICATION_REMIND_SUB,
        BuySourceValue.PUSH_NOTIFICATION_REMIND_PACK,
        BuySourceValue.PUSH_NOTIFICATION_REMIND_BOOST -> false
        else -> true
    }

    fun setShopLocalPushNotification(type: LocalPushNotification.Type, id: String?) {
        LocalPushNotification.remove(type) {
            LocalPushNotification.set(type, id)
            // Type names starting with SHOP_BASKET_LEFT use the basket-left delay; all other types
            // use the remind delay.
            LocalPushNotificationHelper.createLocalPushNotificationWithDelay(type,
                if (type.name.startsWith("SHOP_BASKET_LEFT")) LocalPushNotificationHelper.DelayPushFrom.SHOP_BASKET_LEFT
                else LocalPushNotificationHelper.DelayPushFrom.SHOP_REMIND)
        }
    }
}
