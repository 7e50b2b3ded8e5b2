package com.zenneto.network

import com.zenneto.helper.ListHelper
import com.google.gson.Gson

object TrackerHelper {
    class Track(val src_type: String?, val src_value: String?) {
        /**
         * Null when src_type is null. Otherwise the type is shortened and given a fixed suffix
         * before it is serialized.
         */
        val jsonString: String?
            get() = src_type?.let {
                val src_type = "${ListHelper.getShortUserType(it)}_v687"
                Gson().toJson(Track(src_type, src_value))
            } ?: run {
                null
            }
    }

    /**
     * Screen a user action comes from (src_type of the X-Track header).
     */
    enum class SourceType(val type: String) {
        ONBOARDING("onboarding"),
        PROFILE("profile"),
        PROFILE_EDIT("profile_edit"),
        PUSH_NOTIFICATIONS("push_notifications"),
        REGISTRATION("registration"),
        THREAD("thread")
    }

    /**
     * How the action was made (src_value of the X-Track header).
     */
    enum class SourceValue(val value: String) {
        CLICK("click"),
        CLICK_GALLERY("click_gallery"),
        CLICK_PICTURE("click_picture"),
        FROM_CAMERA("from_camera"),
        FROM_GALLERY("from_gallery")
    }

    /**
     * Where a purchase is made from: the shop, or a restore of earlier purchases.
     */
    enum class BuySourceType(val type: String) {
        SHOP("shop"),
        RESTORE("restore")
    }

    /**
     * What led the user to buy.
     */
    enum class BuySourceValue(val value: String) {
        AUTO("auto"),
        CLICK("click"),
        CLICK_MENU("click_menu"),
        FORCE_SHOP("force_shop"),
        BOOST_ICON("boost_icon"),
        BOOST_RELAUNCH("boost_relaunch"),
        NOT_ENOUGH_CHARM("not_enough_charm"),
        INTERNAL_NOTIFICATION("internal_notification"),
        PUSH_NOTIFICATION("push_notification"),
        PUSH_NOTIFICATION_BASKET_LEFT_SUB("push_notification_basket_left_sub"),
        PUSH_NOTIFICATION_BASKET_LEFT_PACK("push_notification_basket_left_pack"),
        PUSH_NOTIFICATION_BASKET_LEFT_BOOST("push_notification_basket_left_boost"),
        PUSH_NOTIFICATION_REMIND_SUB("push_notification_remind_sub"),
        PUSH_NOTIFICATION_REMIND_PACK("push_notification_remind_pack"),
        PUSH_NOTIFICATION_REMIND_BOOST("push_notification_remind_boost"),
        VOUCHER_DEEPLINK("voucher_deeplink")
    }
}
