package com.zenneto

/**
 * Values shared by the activities, the push notifications and the shortcuts.
 */
object Constants {

    /**
     * Screen to open once the user is dispatched, passed as the "REDIRECT" extra (push taps,
     * shortcuts, deep links). THREAD comes with the user id as the "ID" extra.
     */
    enum class Redirect {
        SHOP,
        SHOP_BASKET_LEFT_SUB,
        SHOP_BASKET_LEFT_PACK,
        SHOP_BASKET_LEFT_BOOST,
        SHOP_REMIND_SUB,
        SHOP_REMIND_PACK,
        SHOP_REMIND_BOOST,
        VOUCHER_DEEPLINK,
        VISITS,
        THREAD,
        CAROUSEL_CHARMS,
        CAROUSEL_SECRET_ADMIRERS
    }

    /**
     * Kind of user shown on a swipe card, which sets the card's pass/accept actions.
     */
    enum class UserTypeOnSwipe {
        USER,
        CHARMS_CAROUSEL,
        SECRET_ADMIRERS
    }

    /**
     * Swipe screen variants, passed as the "SWIPE_TYPE" extra. key is the stored user list the
     * cards come from (UserListDao).
     */
    enum class SwipeType(val key: String, val userType: UserTypeOnSwipe) {
        USER_AND_RECOMMENDATIONS("localProducts", UserTypeOnSwipe.USER),
        CHARMS_CAROUSEL("charmsCarousel", UserTypeOnSwipe.CHARMS_CAROUSEL),
        SECRET_ADMIRERS("secretAdmirers", UserTypeOnSwipe.SECRET_ADMIRERS)
    }
}
