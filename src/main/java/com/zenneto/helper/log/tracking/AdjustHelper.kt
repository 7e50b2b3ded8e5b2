/*
 * Starts the Adjust SDK and reads its advertising device id. initAdjust builds a production config
 * with SDK logs suppressed, uses a different default tracker when the app is a preinstall, and can
 * resume the session at once. getAdjustId answers only through callbacks: onSuccess receives the
 * id when Adjust reports itself enabled; otherwise the case is recorded in Crashlytics and onError
 * is called.
 */
package com.zenneto.helper.log.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.zenneto.AumApp
import com.zenneto.helper.XiaomiHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AdjustHelper {

    /**
     * @param needResume if true, Adjust.onResume() is called right after the SDK initialisation
     */
    fun initAdjust(needResume: Boolean) {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(AumApp.context, appToken, environment)
        config.logLevel = LogLevel.SUPPRESS
        if (XiaomiHelper.isPreinstallApp()) config.setDefaultTracker("YOUR_ADJUST_PREINSTALL_TRACKER")
        Adjust.initSdk(config)
        // When needResume is true, Adjust starts its session right after init instead of waiting
        // for a later onResume call.
        if(needResume) Adjust.onResume()
    }

    fun getAdjustId(onSuccess : (String) -> Unit, onError : () -> Unit) {
        Adjust.isEnabled(AumApp.context) { isEnable ->
            if(isEnable) {
                Adjust.getAdid {
                    // onSuccess only ever receives a non-null id. A null adid throws
                    // NullPointerException here and does not reach onError.
                    onSuccess(it!!)
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(Exception("Adjust isn't enable"))
                onError()
            }
        }
    }
}
