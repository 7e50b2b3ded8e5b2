/*
 * Turns a profile id and a source value into a JSON tracking string; the two enums hold the wire
 * strings that callers can pass.
 */
package com.zenneto.network

import com.zenneto.helper.ListHelper
import com.google.gson.Gson

object TrackHelper {

    data class Track(val src_type: String, val src_value: String)

    enum class SourceType(val type: String) {
        CHARM_CAROUSEL("charmsCarousel"),
        SECRET_ADMIRER_CAROUSEL("secretAdmirersCarousel"),
        RECOMMENDATIONS("recommendations"),
        PUSH_NOTIFICATIONS("pushNotifications"),
        THREAD("thread"),
        PROFILE("profile"),
        LOCAL_PRODUCT("localProducts")
    }

    enum class SourceValue(val value: String) {
        CLICK("click"),
        SCROLL("scroll"),
        CLICK_GALLERY("clickGallery"),
        BACK_FROM_SECRET_ADMIRER("backFromSecretAdmirer")
    }

    /**
     * A null fbId returns null without building any JSON. Otherwise Gson writes the Track with the
     * keys src_type and src_value, and src_type holds ListHelper.getShortFrom(fbId).
     */
    fun getTrackForProfileBelonging(fbId: String?, sourceValue: String): String? {
        return fbId?.let {
            val track = Track(ListHelper.getShortFrom(fbId), sourceValue)
            Gson().toJson(track)
        }
    }
}
