/*
 * Schedules and cancels local push alarms per type through AlarmManager, and each alarm fires a
 * broadcast to LocalPushNotificationDelayBroadcastReceiver with the type as an extra. The delay
 * comes from getDelayForNextPushInSecond, chosen by where the request comes from. Registration
 * reminders target the next unfinished step, worked out from RegistrationDao. Scheduling a type
 * twice replaces its earlier alarm, and cancelAll clears every type plus the shop reminder state.
 */
package com.zenneto.helper.notification.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zenneto.AumApp
import com.zenneto.data.boost.BoostDao
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.helper.IntentHelper
import com.zenneto.helper.log.LogHelper
import java.util.Calendar

object LocalPushNotificationHelper {

    val listOfCRMPushRegistration = arrayListOf(
        LocalPushNotification.Type.CRM_PUSH_REG_GENDER,
        LocalPushNotification.Type.CRM_PUSH_REG_BIRTHDATE,
        LocalPushNotification.Type.CRM_PUSH_REG_PSEUDO,
        LocalPushNotification.Type.CRM_PUSH_REG_PICTURE,
        LocalPushNotification.Type.CRM_PUSH_REG_GEOLOC,
        LocalPushNotification.Type.CRM_PUSH_REG_EMAIL_PASSWORD
    )

    val listOfPushShop = arrayListOf(
        LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB,
        LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK,
        LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST,
        LocalPushNotification.Type.SHOP_REMIND_SUB,
        LocalPushNotification.Type.SHOP_REMIND_PACK,
        LocalPushNotification.Type.SHOP_REMIND_BOOST
    )

    /**
     * The furthest step is checked first, so this names the step after the last one done. A pseudo
     * with no pictures gives CRM_PUSH_REG_PICTURE, a passed geoloc gives EMAIL_PASSWORD, and no
     * registration gives null.
     */
    val registrationActualCRMKey: LocalPushNotification.Type?
        get() {
            val registration = RegistrationDao.get()
            return when {
                registration?.geolocPassed == true -> LocalPushNotification.Type.CRM_PUSH_REG_EMAIL_PASSWORD
                registration?.pictures?.isNotEmpty() == true -> LocalPushNotification.Type.CRM_PUSH_REG_GEOLOC
                registration?.pseudo != null -> LocalPushNotification.Type.CRM_PUSH_REG_PICTURE
                registration?.birthdate != null -> LocalPushNotification.Type.CRM_PUSH_REG_PSEUDO
                registration?.gender != null -> LocalPushNotification.Type.CRM_PUSH_REG_BIRTHDATE
                registration != null -> LocalPushNotification.Type.CRM_PUSH_REG_GENDER
                else -> null
            }
        }

    /**
     * Each type has its own alarm (request code = the type's ordinal): a new call for a type
     * replaces that type's pending alarm only.
     */
    private fun getPendingIntent(type: LocalPushNotification.Type): PendingIntent {
        val intent = Intent(AumApp.context, LocalPushNotificationDelayBroadcastReceiver::class.java)
            .putExtra("LOCAL_PUSH_TYPE", type)
        return PendingIntent.getBroadcast(AumApp.context, type.ordinal, intent, IntentHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    fun createLocalPushNotificationWithDelay(type: LocalPushNotification.Type, from: DelayPushFrom) {
        LogHelper.d("#localPush create", "type:${type.name}")
        // If the service cannot be cast, nothing is scheduled and no error is raised.
        val alarmManager = AumApp.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val time = Calendar.getInstance()
        // The delay is added to the current time, so a 300 second APP delay requested at 10:00:00
        // fires at 10:05:00.
        time.add(Calendar.SECOND, getDelayForNextPushInSecond(from))
        alarmManager?.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, getPendingIntent(type))
    }

    fun cancelLocalPushNotificationFromAlertManager(type: LocalPushNotification.Type) {
        LogHelper.d("#localPush remove", "type:${type.name}")
        val alarmManager = AumApp.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.cancel(getPendingIntent(type))
    }

    /**
     * Cancels every scheduled local push and forgets the planned shop reminders.
     */
    fun cancelAll() {
        // Every enum entry is cancelled, whether or not an alarm was ever set for it.
        LocalPushNotification.Type.entries.forEach { cancelLocalPushNotificationFromAlertManager(it) }
        ShopLocalPushNotificationHelper.removeShopLocalPushNotifications()
    }

    enum class DelayPushFrom {
        APP, BROADCAST, BOOST, SHOP_BASKET_LEFT, SHOP_REMIND
    }

    fun getDelayForNextPushInSecond(from: DelayPushFrom): Int {
        return when (from) {
            // This falls back to 300 seconds when the preference is unset.
            DelayPushFrom.APP -> AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE).getInt("notif_push_delay", 300)
            DelayPushFrom.BROADCAST -> {
                val time = Calendar.getInstance()
                val hourOfDay = time[Calendar.HOUR_OF_DAY]
                // Hours 8 to 19 aim at 21:00 the same day, hours 20 to 23 at 8:00 the next day,
                // and hours 0 to 7 at 8:00 the same day.
                val makeNotifOnHour = when {
                    hourOfDay in 8..19 -> 21
                    hourOfDay >= 8 -> {
                        time.add(Calendar.DAY_OF_MONTH, 1)
                        8
                    }
                    else -> 8
                }
                // Seconds and milliseconds keep their current values, so the target is aligned
                // only to the minute.
                time.set(Calendar.MINUTE, 0)
                time.set(Calendar.HOUR_OF_DAY, makeNotifOnHour)
                val delayInSeconds = ((time.timeInMillis - Calendar.getInstance().timeInMillis) / 1000).toInt()
                // A target a minute or less away falls back to one hour. At 07:59:30 the 08:00
                // target is about 30 seconds off, so 3600 is returned.
                if (delayInSeconds > 60) delayInSeconds else 3600
            }
            DelayPushFrom.BOOST -> {
                // Trigger when the boost ends, capped by the configured local boost delay
                var remainingSeconds = ((BoostDao.get()?.remainingDuration() ?: 0) / 1000)
                val localBoostDelay = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE).getInt("notif_local_boost_delay", (60 * 60 * 24))
                if (localBoostDelay < remainingSeconds) {
                    remainingSeconds = localBoostDelay
                }
                remainingSeconds
            }
            DelayPushFrom.SHOP_BASKET_LEFT -> ShopLocalPushNotificationHelper.BASKET_LEFT_DELAY
            DelayPushFrom.SHOP_REMIND -> ShopLocalPushNotificationHelper.REMIND_DELAY
        }
    }

    fun isLocalPushNotificationKey(type: LocalPushNotification.Type): Boolean {
        // Only the current registration step matches; earlier steps return false.
        return registrationActualCRMKey == type || LocalPushNotification.Type.BOOST_FINISH == type
    }
}
