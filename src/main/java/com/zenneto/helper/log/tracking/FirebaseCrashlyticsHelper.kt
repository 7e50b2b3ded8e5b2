package com.zenneto.helper.log.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseCrashlyticsHelper {

    /**
     * Adds a "type: info" line to the Crashlytics log, sent with the next crash report. Collection
     * itself follows the analytic tracker consent (TrackingHelper).
     */
    fun logInfo(type: String, info: String) {
        FirebaseCrashlytics.getInstance().log("$type: $info")
    }
}
