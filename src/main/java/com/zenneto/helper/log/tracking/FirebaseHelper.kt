/*
 * Sends analytics events to Firebase. Every public sender builds a Bundle and goes through
 * logEvent, which sends only when both the third-party-sharing conversion flag from TrackingHelper
 * and the dev setting allow it, and which mirrors each event to LogHelper.d. logger creates the
 * FirebaseAnalytics instance on first use and caches it in _logger. The helpers encode their
 * values as short strings or size buckets before sending.
 */
package com.zenneto.helper.log.tracking

import android.app.Activity
import android.os.Bundle
import com.zenneto.data.account.Account
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.log.LogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.kotlin.RealmConfiguration
import java.io.File

object FirebaseHelper {
    val logger: FirebaseAnalytics
        get() {
            // The first read stores Firebase.analytics in _logger, and later reads return the
            // cached instance.
            if (_logger == null) {
                _logger = Firebase.analytics // Obtain the FirebaseAnalytics instance.
            }
            return _logger!!
        }

    fun logEvent(event: String, bundle: Bundle) {
        // Both gates must be true. The TPS preference defaults to false in TrackingHelper, so no
        // event is sent until the user enables it.
        if(TrackingHelper.isConversionWithTPSTrackerEnable() && DevSettingsHelper.needLogEvents()) {
            FirebaseHelper.logger.logEvent(event, bundle)
            LogHelper.d("Firebase #event", "event: $event | bundle: $bundle")
        }
    }

    fun sendLog(
        eventKey: String,
        bundleValue: Any?,
        bundleKey: String? = null,
    ) {
        val bundle = Bundle().apply {
            // The key falls back to eventKey. The value is turned into a string, so a null
            // bundleValue is sent as the text "null".
            putString(bundleKey ?: eventKey, bundleValue.toString())
        }
        logEvent(eventKey, bundle)
    }

    fun logRequestResponseTime(requestType: String, statusCode: String) {
        val bundle = Bundle().apply {
            putString("request_type", requestType)
            putString("build_version", "687")
            putString("status_code", statusCode)
        }
        logEvent("request_response_time", bundle)
    }

    fun screenEvent(activity: Activity, fragmentTag: String) {
        val bundle = Bundle().apply {
            putString("activity", activity.toString())
            putString("screenName", fragmentTag)
        }
        logEvent("screen_view", bundle)
    }

    fun sendPaymentFlowError(bundleValue: String) {
        sendLog("purchase_flow_error", bundleValue)
    }

    fun sendDeviceRootState(isRooted : Boolean, account: Account?) {
        val rootParam = if (isRooted) "rooted_" else "notrooted_"
        // Sex 0 gives "boy_", and any other value or a null account gives "girl_". For example,
        // rooted with sex 1 and hasSub true gives "rooted_girl_sub_co".
        val sex = if (account?.sex == 0) "boy_" else "girl_"
        val status = if (account?.subscription?.hasSub == true) "sub" else "nosub"
        val co = "_co"
        val log = rootParam + sex + status + co
        sendLog(
            "device_root_state",
            log
        )
    }

    /**
     * The file length is converted to KB before bucketing. The key is the name up to ".realm", so
     * "default.realm" gives "realm_default", or "realm_default_afterCompact". A name without
     * ".realm" makes indexOf return -1, and substring throws.
     */
    fun sendRealmDatabaseSize(realmConfiguration : RealmConfiguration, afterCompact: Boolean = false){
        sendLog(
            "realm_database_size",
            getDatabaseSizeBearing(File(realmConfiguration.path).length().toFloat() / 1024),
            "realm_${ realmConfiguration.name.substring(0, realmConfiguration.name.indexOf(".realm") )}${if(!afterCompact) "" else "_afterCompact"}"
        )
    }

    /**
     * Upper bounds are inclusive: 50.0 maps to "0-50", 50.1 to "50-100", and anything above 1000
     * to "1000-inf".
     */
    fun getDatabaseSizeBearing(databaseSize : Float): String {
        return when {
            databaseSize <= 50 -> "0-50"
            databaseSize <= 100 -> "50-100"
            databaseSize <= 300 -> "100-300"
            databaseSize <= 500 -> "300-500"
            databaseSize <= 1000 -> "500-1000"
            else -> "1000-inf"
        }
    }

    private var _logger: FirebaseAnalytics? = null
}
