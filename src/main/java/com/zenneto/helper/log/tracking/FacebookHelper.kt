/*
 * Forwards app events to a Facebook AppEventsLogger that is created once and cached. Events go out
 * only when conversion tracking and the dev setting both allow them, and the registration and
 * confirmation events build a Bundle with gender and method.
 */
package com.zenneto.helper.log.tracking

import android.content.Context
import android.os.Bundle
import com.zenneto.AumApp
import com.zenneto.helper.DevSettingHelper
import com.facebook.appevents.AppEventsLogger

internal object FacebookHelper {

    private var _logger: AppEventsLogger? = null

    fun getLogger(): AppEventsLogger {
        if (_logger == null) {
            _logger = AppEventsLogger.newLogger(AumApp.context)
        }

        return _logger!!
    }

    fun logEvent(eventName: String?, params: Bundle?) {
        val prefs = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)
        if (TrackingHelper.isConversionTrackerEnable() && DevSettingHelper.needLogEvents(prefs)) {
            getLogger().logEvent(eventName, params)
        }
    }

    internal fun sendRegistrationEvent(gender: Int?, registrationMethod: String) {
        val params = Bundle()
        // Gender 0 maps to homme, and any other value, null included, maps to femme.
        params.putString("gender", if (gender == 0) "homme" else "femme")
        params.putString("fb_registration_method", registrationMethod)
        logEvent("fb_mobile_complete_registration", params)
    }

    internal fun sendAccountConfirmationEvent(gender: Int?, registrationMethod: String) {
        val params = Bundle()
        params.putString("gender", if (gender == 0) "homme" else "femme")
        // This uses the same gender mapping as the registration event, but the method goes under
        // the key method.
        params.putString("method", registrationMethod)
        logEvent("account_confirmed", params)
    }
}
