/*
 * Post-processes each Retrofit response from the API. mainParsing first stores the included
 * objects of an ApiReturn body. It then reads the body's meta block: notification counters are
 * saved to Realm, badges are refreshed, reward broadcasts are sent and a local notification may be
 * shown. Finally the HTTP status is mapped to broadcasts, and the Boolean result tells the caller
 * whether to stop parsing.
 */
package com.zenneto.data.utils

import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.api.BaseApiObject
import com.zenneto.data.parser.SaveIncluded
import com.zenneto.data.realmAum.settings.PushSettings
import com.zenneto.datamvvm.util.UtilNotification
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.util.Utils
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

object DataSource {
    //========================================================================
    //
    //    MAIN RECOVERY
    //
    //========================================================================
    fun <T> mainParsing(apiResponse: Response<T>): Boolean {
        saveIncludes(apiResponse)
        parseMeta(apiResponse)
        // Runs last, so includes are saved and meta is handled before the status check decides
        // whether parsing stops.
        return needStopParsingDueToResponseStatus(apiResponse)
    }

    fun <T> saveIncludes(apiResponse: Response<T>) {
        // Only ApiReturn bodies carry included objects; other body types are skipped without
        // error.
        if (apiResponse.body() is ApiReturn<*>) (apiResponse.body() as? ApiReturn<*>)?.let { SaveIncluded.saveIncludeForRealmObject(it.included) }
    }

    fun <T> parseMeta(apiResponse: Response<T>) {
        // Error responses and empty bodies skip all meta handling; a body that is not a
        // BaseApiObject yields a null meta.
        if (!apiResponse.isSuccessful || apiResponse.body() == null) return
        val meta = (apiResponse.body() as? BaseApiObject?)?.meta
        val notification = meta?.notifications
        if (notification != null) {
            Realm.getDefaultInstance().use { _realm ->
                _realm.executeTransaction { realm ->
                    notification.setCounters()
                    RealmHelper.copyToRealmOrUpdate(realm, notification)
                }
            }
            // The badge refresh is sent on the main thread 100 ms later, after the Realm write has
            // finished.
            CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                BroadcastHelper.throwBroadcast(".REFRESH_BADGES")
            }
            displayMetaNotificationIfNecessary(notification)
        }
        // Each reward gets its own broadcast, so three rewards give three broadcasts.
        if (meta != null && meta.rewards != null) for (reward in meta.rewards!!) {
            val extras = HashMap<String, Any>()
            extras["EXTRA_REWARD"] = reward
            BroadcastHelper.throwBroadcast(".REWARD", extras)
        }
    }

    fun displayMetaNotificationIfNecessary(notification: UtilNotification?) {
        if (notification == null || notification.type == null) return
        var isAllowed = false
        val type = notification.type
        // For charms, mails and visits, display is allowed only when the matching push setting is
        // not activated or no settings exist. Any other type leaves isAllowed false.
        when (type) {
            "authorize" -> isAllowed = true
            "charms" -> isAllowed = PushSettings.getSettings()?.isNotificationActivated("flash") != true
            "mails" -> isAllowed = PushSettings.getSettings()?.isNotificationActivated("mail") != true
            "visits" -> isAllowed = PushSettings.getSettings()?.isNotificationActivated("visit") != true
        }
        if (notification.message != null && notification.message!!.isNotEmpty() && isAllowed) NotificationHelper.displayNotification(".DISPLAY_NOTIFICATION", com.zenneto.data.realmAum.Notification(notification))
    }

    // Returns true when the response status requires the caller to stop parsing
    fun <T> needStopParsingDueToResponseStatus(apiResponse: Response<T>): Boolean {
        // Checks run in order: 401, then shouldWait, then 409. The first match broadcasts once and
        // returns true. The 409 ban reason header may be null.
        if (apiResponse.code() == 401) BroadcastHelper.throwBroadcast(".AUTHENTIFICATION_ERROR") else if (Utils.shouldWait(apiResponse)) BroadcastHelper.throwBroadcast(".SHOULD_WAIT") else if (apiResponse.code() == 409) {
            val map = HashMap<String, Any?>()
            map["EXTRA_REASON"] = apiResponse.headers()["X-Aum-Ban-Reason"]
            BroadcastHelper.throwBroadcast(".BANNED_REASON", map)
        } else {
            // The shop redirection is broadcast 500 ms later and never stops parsing.
            if (Utils.needShowShop(apiResponse)) CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                BroadcastHelper.throwBroadcast(".SHOP_REDIRECTION")
            }
            return false
        }
        return true
    }

}
