/*
 * Reads the server's application JSON into a throwaway Application through Gson, then copies the
 * nested attributes (application, config, modules) into flat Realm fields of the instance being
 * built. The nested classes only give Gson the JSON shape and its snake_case keys, and the @Ignore
 * field keeps that tree out of Realm. Nullable JSON fields let the constructor tell a missing key
 * from a zero before applying defaults. ApplicationDao stores the result and answers every module
 * check from the stored row.
 */
package com.zenneto.data.application

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Flattens the server's application JSON into one Realm row of version, config values and module
 * flags. Anything missing in the JSON falls back to false, 0, null or the defaults below.
 */
class Application : RealmObject {

    /**
     * Primary key of the row; Gson builds the parsed instance through the no-arg constructor, so a
     * JSON without id keeps "android", and the json constructor copies that id across.
     */
    @PrimaryKey
    var id: String = "android"

    /**
     * Null when the application block or its version is missing.
     */
    var minAppVersion: String? = null
    var redirectUpgrade: String? = null

    /**
     * Stored as given under magic_rewards.expire_at, with no unit conversion, unlike the audio
     * durations.
     */
    var configMagicRewardsExpireAt: Long = 0
    var configMagicRewardsProgress: Float = 0f
    var configMagicRewardEnabled: Boolean = false
    var configNinjaEnabled: Boolean = false
    var configMagicMaxTtl: Int = 0

    /**
     * Global config etag, also the fallback for the two per-list etags below.
     */
    var configEtag: String? = null
    var configEtagProfileFiels: String? = null
    var configEtagFaqLinks: String? = null
    /**
     * Bytes; ApplicationDao.configUploadMaxSize gives the same 10 MiB figure when no row is
     * stored.
     */
    var configUploadMaxSize: Long = 0
    var configThreadAudioMaxDuration: Long = 0
    var configThreadAudioVisibleDuration: Long = 0

    /**
     * Read through ApplicationDao's isModule checks, some of which combine a flag with account
     * data or the debug inverse.
     */
    var modulePayment = false
    var modulePasswordReset = false
    var moduleFacebookRegister = false
    var moduleFacebookRegisterBypass = false
    var moduleHashtags = false
    var moduleCross = false
    var moduleLoop = false
    var moduleCyril = false
    var moduleInstagram = false
    var moduleLab = false
    var moduleSmartphoto = false
    var moduleAstroLove = false
    var moduleUserRating = false
    var moduleUserRatingStats = false
    var moduleMatchingSurvey = false
    var moduleThreadAudio = false
    var moduleSecretAdmirers = false
    var moduleSwipeRecommendations = false
    var moduleBoost = false
    var moduleFaqLinks = false
    var moduleVouchers = false
    var moduleLegacyCharm = false
    var moduleMutualAgreement = false
    var moduleUserCanDeleteAccount = false
    var moduleOnboardingShort = false

    @Ignore
    private var attributes: Attributes? = null

    /**
     * Realm needs this no-arg constructor to create managed instances.
     */
    constructor()

    /**
     * Malformed JSON makes Gson throw out of this constructor, which does not catch it.
     */
    constructor(json: String) {
        // Gson fills a throwaway instance whose attributes field comes from the "attributes" key.
        // Only the flattened values are copied onto this object.
        val application = Gson().fromJson(json, Application::class.java)
        val attributes = application.attributes

        id = application.id
        minAppVersion = attributes?.application?.version
        redirectUpgrade = attributes?.application?.redirectUpgrade

        configEtag = attributes?.config?.etag
        // Without per-config etags, the global etag stands for both.
        configEtagProfileFiels = attributes?.config?.etags?.profileFields ?: configEtag
        configEtagFaqLinks = attributes?.config?.etags?.faqLinks ?: configEtag
        // Without an upload_maxsize key the limit is 10 × 1024 × 1024 = 10,485,760 bytes.
        configUploadMaxSize = attributes?.config?.uploadMaxsize ?: (1024 * 1024 * 10).toLong()
        // Durations come in seconds and are stored in milliseconds: 60 s and 86,400 s (one day)
        // by default.
        configThreadAudioMaxDuration = (attributes?.config?.threadAudio?.maxDuration ?: 60) * 1000L
        configThreadAudioVisibleDuration = (attributes?.config?.threadAudio?.visibleDuration ?: 86400) * 1000L

        configNinjaEnabled = attributes?.config?.ninja?.enabled ?: false

        // Enabled means only that a magic_rewards object is present. An empty object still enables
        // it, with expiry, progress and TTL left at 0.
        configMagicRewardEnabled = (attributes?.config?.magicRewards != null)
        configMagicRewardsExpireAt = attributes?.config?.magicRewards?.expireAt ?: 0
        configMagicRewardsProgress = attributes?.config?.magicRewards?.progress ?: 0f
        configMagicMaxTtl = attributes?.config?.magicRewards?.maxTtl ?: 0

        // A null modules block skips all these copies, leaving every module flag false.
        attributes?.modules?.let { modules ->
            modulePayment = modules.payment
            modulePasswordReset = modules.resetPassword
            moduleFacebookRegister = modules.facebookRegister
            moduleFacebookRegisterBypass = modules.facebookRegisterBypass
            moduleHashtags = modules.hashtags
            moduleCross = modules.cross
            moduleLoop = modules.loop
            moduleCyril = modules.cyril
            moduleInstagram = modules.instagram
            moduleLab = modules.lab
            moduleSmartphoto = modules.smartphoto
            moduleAstroLove = modules.astroLove
            moduleUserRating = modules.userRating
            moduleUserRatingStats = modules.userRatingStats
            moduleMatchingSurvey = modules.matchingSurvey
            moduleThreadAudio = modules.threadAudio
            moduleSecretAdmirers = modules.secretAdmirers
            moduleSwipeRecommendations = modules.swipeRecommendations
            moduleBoost = modules.boost
            moduleFaqLinks = modules.faqLinks
            moduleVouchers = modules.vouchers
            moduleLegacyCharm = modules.legacyCharm
            moduleMutualAgreement = modules.mutualAgreement
            moduleUserCanDeleteAccount = modules.userCanDeleteAccount
            moduleOnboardingShort = modules.onboardingShort
        }
    }

    /**
     * Shape of the "attributes" object; each part may be absent, so the constructor null-checks
     * every step.
     */
    @Keep
    class Attributes {
        val application: App? = null
        val config: Config? = null
        val modules: Modules? = null
    }

    /**
     * Holds the values copied into minAppVersion and redirectUpgrade.
     */
    @Keep
    class App {
        val version: String? = null
        @SerializedName("redirect_upgrade")
        val redirectUpgrade: String? = null
    }

    @Keep
    class Config {
        val etag: String? = null
        /**
         * Optional per-list etags; a missing entry falls back to etag in the constructor.
         */
        val etags: Etags? = null
        @SerializedName("upload_maxsize")
        val uploadMaxsize: Long? = null
        @SerializedName("thread_audio")
        val threadAudio: ThreadAudio? = null
        val ninja: Ninja? = null
        @SerializedName("magic_rewards")
        val magicRewards: MagicRewards? = null

        @Keep
        class Etags {
            /**
             * Read from the key "profilefields", with no underscore, unlike faq_links.
             */
            @SerializedName("profilefields")
            val profileFields: String? = null
            @SerializedName("faq_links")
            val faqLinks: String? = null
        }

        /**
         * Both values are in seconds; the constructor multiplies by 1000, so max_duration 30
         * becomes 30,000 ms.
         */
        @Keep
        class ThreadAudio {
            @SerializedName("max_duration")
            val maxDuration: Long? = null
            @SerializedName("visible_duration")
            val visibleDuration: Long? = null
        }

        /**
         * A non-null flag defaulting to false, so a ninja object without enabled reads as
         * disabled.
         */
        @Keep
        class Ninja {
            val enabled: Boolean = false
        }

        /**
         * Each missing field becomes 0 in the constructor; e.g. {"progress":0.5} stores progress
         * 0.5 with expiry and TTL 0, and still enables rewards.
         */
        @Keep
        class MagicRewards {
            @SerializedName("expire_at")
            val expireAt: Long? = null
            val progress: Float? = null
            @SerializedName("max_ttl")
            val maxTtl: Int? = null
        }
    }

    /**
     * Every flag is a non-null Boolean defaulting to false, so a key absent from modules reads as
     * off.
     */
    @Keep
    class Modules {
        val payment = false
        @SerializedName("reset_password")
        val resetPassword = false
        @SerializedName("facebook_register")
        val facebookRegister = false
        @SerializedName("facebook_register_bypass")
        val facebookRegisterBypass = false
        val hashtags = false
        val cross = false
        @SerializedName("astro_love")
        val astroLove = false
        val loop = false
        val cyril = false
        val instagram = false
        val lab = false
        val smartphoto = false
        @SerializedName("user_rating")
        val userRating = false
        @SerializedName("user_rating_stats")
        val userRatingStats = false
        @SerializedName("matching_survey")
        val matchingSurvey = false
        @SerializedName("thread_audio")
        val threadAudio = false
        @SerializedName("secret_admirers")
        val secretAdmirers = false
        @SerializedName("swipe_recommendations")
        val swipeRecommendations = false
        val boost = false
        @SerializedName("faq_links")
        val faqLinks = false
        val vouchers = false
        @SerializedName("legacy_charm")
        val legacyCharm = false
        @SerializedName("mutual_agreement")
        val mutualAgreement = false
        @SerializedName("user_can_delete_account")
        val userCanDeleteAccount = false
        @SerializedName("onboarding_short")
        val onboardingShort = false
    }
}
