package com.zenneto.helper.notification.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zenneto.AumApp
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.data.realmHelper.Boost
import com.zenneto.helper.IntentHelper
import com.zenneto.helper.log.LogHelper
import java.util.Calendar

object LocalPushNotificationHelper {

    val listOfCRMPushRegistration = arrayListOf(
        "crm_push_reg_gender",
        "crm_push_reg_birthdate",
        "crm_push_reg_pseudo",
        "crm_push_reg_picture",
        "crm_push_reg_geoloc",
        "crm_push_reg_email_password"
    )

    fun getRegistrationActualCRMKey(): String? {
        val registration = Registration.registration
        // Checked from the furthest step back, so each match returns the key for the next
        // unfinished step; a null registration yields no key.
        return when {
            registration?.geolocPassed == true -> "crm_push_reg_email_password"
            registration?.pictures?.isNotEmpty() == true -> "crm_push_reg_geoloc"
            registration?.pseudo != null -> "crm_push_reg_picture"
            registration?.birthdate != null -> "crm_push_reg_pseudo"
            registration?.gender != null -> "crm_push_reg_birthdate"
            registration != null -> "crm_push_reg_gender"
            else -> null
        }
    }

    fun createLocalPushNotificationWithDelay(key: String, from: DelayPushFrom) {
        LogHelper.d("#localPush create", "key:$key")
        val alarmManager = AumApp.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(AumApp.context, PushNotificationDelayBroadcastReceiver::class.java).putExtra("EXTRA_KEY", key)
        // Extras do not count toward PendingIntent identity, so every key shares this one
        // PendingIntent; a new call replaces the pending alarm and its key.
        val pendingIntent = PendingIntent.getBroadcast(AumApp.context, 0, intent, IntentHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        val time = Calendar.getInstance()
        time.add(Calendar.SECOND, getDelayForNextPushInSecond(from))
        alarmManager?.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, pendingIntent)
    }

    fun cancelLocalPushNotificationFromAlertManager(key: String) {
        LogHelper.d("#localPush remove", "key:$key")
        val alarmManager = AumApp.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(AumApp.context, PushNotificationDelayBroadcastReceiver::class.java).putExtra("EXTRA_KEY", key)
        // This matches the same shared PendingIntent, so it cancels whichever key is pending.
        val pendingIntent = PendingIntent.getBroadcast(AumApp.context, 0, intent, IntentHelper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        alarmManager?.cancel(pendingIntent)
    }

    enum class DelayPushFrom {
        APP, BROADCAST, BOOST
    }

    fun getDelayForNextPushInSecond(from: DelayPushFrom): Int {
        return when (from) {
            // Defaults to 300 seconds when unset.
            DelayPushFrom.APP -> AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE).getInt("notif_push_delay", 300)
            DelayPushFrom.BROADCAST -> {
                val time = Calendar.getInstance()
                val hourOfDay = time[Calendar.HOUR_OF_DAY]
                // Hours 8–19 target 21:00 today, hours 20–23 target 08:00 tomorrow, and hours 0–7
                // target 08:00 today; at 14:30 the delay is 23,400 s.
                val makeNotifOnHour = when {
                    hourOfDay in 8..19 -> 21
                    hourOfDay >= 8 -> {
                        time.add(Calendar.DAY_OF_MONTH, 1)
                        8
                    }
                    else -> 8
                }
                time.set(Calendar.MINUTE, 0)
                time.set(Calendar.HOUR_OF_DAY, makeNotifOnHour)
                val delayInSeconds = ((time.timeInMillis - Calendar.getInstance().timeInMillis) / 1000).toInt()
                // Seconds are not reset, so at 07:59:30 the target is 08:00:30, about 60 s away,
                // and one hour is used instead.
                if (delayInSeconds > 60) delayInSeconds else 3600
            }
            DelayPushFrom.BOOST -> {
                // Trigger when the boost ends, capped by the configured local boost delay
                var remainingSeconds = ((if (Boost.boost != null) Boost.boost!!.remainingDuration() else 0) / 1000)
                val localBoostDelay = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE).getInt("notif_local_boost_delay", (1000 * 60 * 60 * 24))
                // Without a boost the remaining time is 0, so the alarm is set for now.
                if (localBoostDelay < remainingSeconds) {
                    remainingSeconds = localBoostDelay
                }
                remainingSeconds
            }
        }
    }

    fun isLocalPushNotificationKey(key: String): Boolean {
        // Only the current registration step key matches; keys for earlier steps return false.
        return getRegistrationActualCRMKey() == key || "local_push_boost_finish" == key
    }
}
