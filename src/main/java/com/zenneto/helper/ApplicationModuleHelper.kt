package com.zenneto.helper

import com.zenneto.data.realmAum.Application
import com.zenneto.data.realmAum.account.Account
import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

/**
 * Application model helper.
 */
object ApplicationModuleHelper {

    /**
     * Gets application data provided by server.
     *
     * @return Application database object.
     */
    val application: Application?
        get() {
            // Every flag below goes through this getter, so each check opens the default Realm,
            // reads one row and closes it. isModuleCyrilEnable reads it twice, once directly and
            // once through isModuleLoopEnable.
            val realm = Realm.getDefaultInstance()
            // Only the first Application row is used.
            val runnable = realm.where(Application::class.java)
            // The cast is to Application?, so with no stored row every module flag falls back to
            // false through its elvis default.
            val create = RealmHelper.copyFromRealmNullable(realm, runnable.findFirst()) as Application?
            realm.close()

            return create
        }

    /**
     * Know if the module payment is enable or not.
     *
     * @return Module payment status.
     */
    val isModulePaymentEnable: Boolean
        get() = application?.modulePayment ?: false

    /**
     * Know if the module password reset is enable or not.
     *
     * @return Module password reset status.
     */
    val isModulePasswordResetEnable: Boolean
        get() = application?.modulePasswordReset ?: false

    /**
     * Know if the module facebook register is enable or not.
     *
     * @return Module facebook register status.
     */
    val isModuleFacebookRegisterEnable: Boolean
        get() = application?.moduleFacebookRegister ?: false

    /**
     * Know if the module facebook register bypass is enable or not.
     *
     * @return Module facebook register bypass status.
     */
    val isModuleFacebookRegisterBypassEnable: Boolean
        get() = isModuleFacebookRegisterEnable && (application?.moduleFacebookRegisterBypass ?: false)

    /**
     * Know if the module hashtags is enable or not.
     *
     * @return Module hashtags status.
     */
    val isModuleHashtagsEnable: Boolean
        get() = application?.moduleHashtags ?: false

    /**
     * Know if the module cross is enable or not.
     *
     * @return Module cross status.
     */
    val isModuleCrossEnable: Boolean
        get() = application?.moduleCross ?: false

    /**
     * Know if the module loop is enable or not.
     *
     * @return Module loop status.
     */
    fun isModuleLoopEnable(account: Account?): Boolean =  (application?.moduleLoop ?: false) && (account?.features?.loop ?: false)

    /**
     * Know if the module cyril enable or not.
     *
     * @return Module cyril enable status.
     */
    fun isModuleCyrilEnable(account: Account?): Boolean = isModuleLoopEnable(account) && (application?.moduleCyril ?: false)

    /**
     * Know if the module instagram is enable or not.
     *
     * @return Module instagram status.
     */
    val isModuleInstagramEnable: Boolean
        get() = application?.moduleInstagram ?: false

    /**
     * Know if the module lab is enable or not.
     *
     * @return Module lab status;
     */
    val isModuleLabEnable: Boolean
        get() = application?.moduleLab ?: false

    /**
     * Know if the module smartphoto is enable or not.
     *
     * @return Module smartphoto status.
     */
    val isModuleSmartphotoEnable: Boolean
        get() = application?.moduleSmartphoto ?: false

    /**
     * Know if the module astro is enable or not.
     *
     * @return Module astro status.
     */
    val isModuleAstroLoveEnable: Boolean
        get() = application?.moduleAstroLove ?: false

    /**
     * Know if the module user rating is enable or not.
     *
     * @return Status of the module user rating.
     */
    val isModuleUserRatingEnable: Boolean
        get() = application?.moduleUserRating ?: false

    /**
     * Know if the module statistics of the user rating is enable or not.
     *
     * @return Status of the module of the statistics of the user rating.
     */
    val isModuleUserRatingStatsEnable: Boolean
        get() = isModuleUserRatingEnable && (application?.moduleUserRatingStats ?: false)

    /**
     * Know if the module matching survey is enable or not.
     *
     * @return Module matching survey status.
     */
    val isModuleMatchingSurveyEnable: Boolean
        get() = application?.moduleMatchingSurvey ?: false

    /**
     * Know if the module thread audio is enable or not.
     *
     * @return Module thread audio status.
     */
    val isModuleThreadAudioEnable: Boolean
        get() = application?.moduleThreadAudio ?: false

    /**
     * Know if the module secret admirers is enable or not.
     *
     * @return Module secret admirers status.
     */
    val isModuleSecretAdmirersEnable: Boolean
        get() = application?.moduleSecretAdmirers ?: false

    /**
     * Know if the module swipe algorithm is enable or not.
     *
     * @return Module swipe algorithm status.
     */
    val isModuleSwipeRecommendationsEnable: Boolean
        get() = application?.moduleSwipeRecommendations ?: false

    /**
     * Know if the module boost instant is enable or not.
     *
     * @return Module boost instant status.
     */
    val isModuleBoostEnable: Boolean
        get() {
            // The getter runs once here, so this check makes a single Realm read.
            val application = application

            // Both conditions are needed: the server flag and an account whose sex is 0. No stored
            // account gives false, because null == 0 is false.
            return (application?.moduleBoost ?: false) && Account.getAccount()?.sex == 0
        }
}
