/*
 * Turns a JSON application descriptor into one flat Realm object holding the minimum app version,
 * config values and module on/off flags. The JSON constructor has Gson build a temporary
 * Application whose nested Attributes, Config and Modules holders mirror the JSON, then copies
 * each value into a flat property, using a fallback when it is absent. The no-argument constructor
 * serves Realm, and getApplication reads the first stored Application back. Setters are private,
 * so outside code cannot reassign the values.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.kotlin.where

open class Application : RealmObject {

    private var id: String? = null

    var minAppVersion: String? = null
        private set

    var configMagicRewardsExpireAt: Long = 0
        private set

    var configMagicRewardsProgress: Float = 0f
        private set

    var configMagicRewardEnabled: Boolean = false
        private set

    var configNinjaEnabled: Boolean = false
        private set

    var configMagicMaxTtl: Int = 0
        private set

    var configEtag: String? = null
        private set

    var configUploadMaxSize: Long = 0
        private set

    var modulePayment = false
        private set

    var modulePasswordReset = false
        private set

    var moduleFacebookRegister = false
        private set

    var moduleFacebookRegisterBypass = false
        private set

    var moduleHashtags = false
        private set

    var moduleCross = false
        private set

    var moduleLoop = false
        private set

    var moduleCyril = false
        private set

    var moduleInstagram = false
        private set

    var moduleLab = false
        private set

    var moduleSmartphoto = false
        private set

    var moduleAstroLove = false
        private set

    var moduleUserRating = false
        private set

    var moduleUserRatingStats = false
        private set

    private var moduleStudentOffer = false

    var moduleMatchingSurvey = false
        private set

    var configThreadAudioMaxDuration: Long = 0
        private set

    var configThreadAudioVisibleDuration: Long = 0
        private set

    var moduleThreadAudio = false
        private set

    var moduleSecretAdmirers = false
        private set

    var moduleSwipeRecommendations = false
        private set

    var moduleBoost = false
        private set

    /**
     * Filled only by Gson on the temporary instance parsed in the JSON constructor; that
     * constructor reads it from there and never assigns it on the object being built.
     */
    private var attributes: Attributes? = null

    constructor(json : String) : super() {

        // Gson populates a separate Application, and only its attributes member is read. When the
        // JSON lacks attributes, every property below takes its fallback.
        val application = Gson().fromJson(json, Application::class.java)
        val attributes = application.attributes

        minAppVersion = attributes?.application?.version

        configEtag = attributes?.config?.etag
        // A missing upload_maxsize falls back to 1024 * 1024 * 10 = 10,485,760.
        configUploadMaxSize = attributes?.config?.uploadMaxsize ?: 1024 * 1024 * 10
        // Durations come in seconds and are stored in milliseconds
        configThreadAudioMaxDuration = (attributes?.config?.threadAudio?.maxDuration ?: 60) * 1000L
        // Missing durations default to 60 and 86400 seconds, which become 60,000 and 86,400,000
        // after the multiplication by 1000.
        configThreadAudioVisibleDuration = (attributes?.config?.threadAudio?.visibleDuration ?: 86400) * 1000L


        // Either a missing ninja object or a missing enabled key gives false.
        configNinjaEnabled = attributes?.config?.ninja?.enabled ?: false

        // Enablement depends only on whether a magic_rewards object is present, not on any flag
        // inside it. An empty object {} turns rewards on with expireAt 0, progress 0f and maxTtl
        // 0.
        configMagicRewardEnabled = (attributes?.config?.magicRewards != null)
        configMagicRewardsExpireAt = attributes?.config?.magicRewards?.expireAt ?: 0
        configMagicRewardsProgress = attributes?.config?.magicRewards?.progress ?: 0f
        configMagicMaxTtl = attributes?.config?.magicRewards?.maxTtl ?: 0


        // Each module flag is false when the modules object is absent, and a key missing inside it
        // also leaves the primitive false.
        modulePayment = attributes?.modules?.payment ?: false

        modulePasswordReset = attributes?.modules?.resetPassword ?: false

        moduleFacebookRegister = attributes?.modules?.facebookRegister ?: false

        moduleFacebookRegisterBypass = attributes?.modules?.facebookRegisterBypass ?: false

        moduleHashtags = attributes?.modules?.hashtags ?: false

        moduleCross = attributes?.modules?.cross ?: false

        moduleLoop = attributes?.modules?.loop ?: false

        moduleCyril = attributes?.modules?.cyril ?: false

        moduleInstagram = attributes?.modules?.instagram ?: false

        moduleLab = attributes?.modules?.lab ?: false

        moduleSmartphoto = attributes?.modules?.smartphoto ?: false

        moduleAstroLove = attributes?.modules?.astroLove ?: false

        moduleUserRating = attributes?.modules?.userRating ?: false

        moduleUserRatingStats = attributes?.modules?.userRatingStats ?: false


        moduleMatchingSurvey = attributes?.modules?.matchingSurvey ?: false

        moduleThreadAudio = attributes?.modules?.threadAudio ?: false

        moduleSecretAdmirers = attributes?.modules?.secretAdmirers ?: false

        moduleSwipeRecommendations = attributes?.modules?.swipeRecommendations ?: false

        moduleBoost = attributes?.modules?.boost ?: false
    }

    constructor() : super()

    companion object {
        // findFirst yields null when no Application is stored. Its result passes through
        // RealmHelper.copyFromRealmNullable while the Realm instance is still open, and only that
        // returned value leaves after close.
        fun getApplication(): Application?
        {
            val realm = Realm.getDefaultInstance()
            val app = RealmHelper.copyFromRealmNullable(realm, realm.where<Application>().findFirst())
            realm.close()
            return app
        }
    }

    @Keep
    inner class Attributes {
        val application: App? = null
        val config: Config? = null
        val modules: Modules? = null
    }

    @Keep
    inner class App {
        val version: String? = null
    }


    @Keep
    inner class Config {
        val etag: String? = null
        /**
         * SerializedName maps the snake_case JSON keys onto the camelCase Kotlin fields. Fields
         * without it, such as etag and ninja, match keys spelled exactly as the field name.
         */
        @SerializedName("upload_maxsize")
        val uploadMaxsize: Long? = null
        @SerializedName("thread_audio")
        val threadAudio: ThreadAudio? = null
        val ninja: Ninja? = null
        /**
         * This stays null unless magic_rewards appears in the JSON, and that null check is what
         * the constructor reads as the enabled state.
         */
        @SerializedName("magic_rewards")
        val magicRewards: MagicRewards? = null

        @Keep
        inner class ThreadAudio {
            @SerializedName("max_duration")
            val maxDuration: Long? = null
            @SerializedName("visible_duration")
            val visibleDuration: Long? = null
        }

        @Keep
        inner class Ninja {
            val enabled: Boolean = false
        }

        @Keep
        inner class MagicRewards {
            @SerializedName("expire_at")
            val expireAt: Long? = null
            val progress: Float? = null
            @SerializedName("max_ttl")
            val maxTtl: Int? = null
        }
    }

    /**
     * Each boolean maps one JSON key under modules to the matching module flag copied in the
     * constructor.
     */
    @Keep
    inner class Modules {
        val payment = false
        @SerializedName("reset_password")
        val resetPassword = false

        @SerializedName("facebook_register")
        val facebookRegister = false
        @SerializedName("facebook_register_bypass")
        val facebookRegisterBypass = false
        @SerializedName("hashtags")
        val hashtags = false
        @SerializedName("cross")
        val cross = false
        @SerializedName("astro_love")
        val astroLove: Boolean = false
        @SerializedName("loop")
        val loop = false
        @SerializedName("cyril")
        val cyril = false
        @SerializedName("instagram")
        val instagram = false
        @SerializedName("lab")
        val lab = false
        @SerializedName("smartphoto")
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
        @SerializedName("boost")
        val boost = false
    }
}
