/*
 * Stores a Realm-persisted summary of a user profile and turns it into display text. The secondary
 * constructor copies a basic JSON record into the summary. If the pseudo is empty, it substitutes
 * a default chosen by sex. When an earlier stored copy is passed in, it keeps that copy's points,
 * fake flag, pictures and hashtags. setOthers can then overwrite points and isFaked from a loose
 * key-value map. The display methods read these fields together with app resources and the country
 * code from settings.
 */
package com.zenneto.data.user.user

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.User
import com.zenneto.data.user.hashtag.Hashtag
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.extension.StringExtension
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.google.gson.Gson
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.joda.time.Period
import org.joda.time.PeriodType

open class UserSummary : RealmObject {

    @PrimaryKey
    var userId: Long = 0
    /**
     * Only the JSON constructor sets this, to the current epoch milliseconds; the hashtag and
     * picture dates are not set here.
     */
    var createdDateSummary: Long = 0
    var createdDateHashtags: Long = 0
    var createdDatePictures: Long = 0

    var pseudo: String? = null
    var pseudoNormalized: String? = null
    var online:Boolean = false
    var sex:Int = 0
    var age:Int = 0
    var city:String? = null
    var coverUrlSmall:String? = null
    var coverUrlLarge: String? = null
    var timestamp:Long = 0
    var distance:Int? = null
    var points:Long = 0
    @get:JvmName("getDead")
    var dead: Boolean = false
    var isBlocked = false
    @get:JvmName("getInContact")
    var inContact = false
    var isFaked = false

    var hashtags: RealmList<Hashtag> = realmListOf()
    var pictures: RealmList<UserPicture> = realmListOf()

    constructor()

    constructor(basicJson: User.UserBasic, basicRealm: UserSummary?): this(){
        this.userId = basicJson.id
        this.pseudo = basicJson.pseudo
        this.pseudoNormalized = StringExtension.getStringWithoutAccent("${basicJson.pseudo}")
        this.online = basicJson.online
        this.sex = basicJson.sex
        this.age = basicJson.age
        this.city = basicJson.city
        this.coverUrlSmall = basicJson.coverUrlSmall
        this.coverUrlLarge = basicJson.coverUrlLarge
        this.timestamp = basicJson.timestamp
        this.distance = basicJson.distance
        // This runs after the sex assignment above, so sex 0 picks the man default and any other
        // value picks the woman default.
        if (pseudo.isNullOrEmpty()) {
            pseudo = AumApp.getString(if (sex == 0) R.string.pseudo_default_man else R.string.pseudo_default_woman)
        }
        this.dead = basicJson.dead
        this.isBlocked = basicJson.isBlocked
        this.inContact = basicJson.inContact

        // With no earlier copy, points and isFaked keep their defaults (0 and false) and both
        // lists stay empty.
        if (basicRealm != null) {
            points = basicRealm.points
            isFaked = basicRealm.isFaked

            // The list is cleared before copying, so the earlier copy's pictures replace the
            // current ones instead of adding to them.
            this.pictures.clear()
            this.pictures.addAll(basicRealm.pictures)

            this.hashtags.clear()
            this.hashtags.addAll(basicRealm.hashtags)
        }

        createdDateSummary = System.currentTimeMillis()
    }

    fun getOnlineVisibility() : Int{
        return if (online) View.VISIBLE else View.GONE
    }

    fun getContactInfo(): String {
        return AumApp.getString(R.string.profile_age_city, AumApp.getQuantityString(R.plurals.age, age, age), city)
    }

    fun getAgeWithComma(): String {
        return ", " + AumApp.getQuantityString(R.plurals.age, age, age)
    }

    fun isHashtagsVisible() : Boolean {
        return ApplicationDao.isModuleHashtagsEnable() && hashtags.isNotEmpty()
    }

    /**
     * A null map leaves every field unchanged, and keys other than the two matched below are
     * ignored.
     */
    fun setOthers(others: Map<String, Any>?) {

        //Ajout des autres elements
        if (others == null) { return }

        for ((key, valueOri) in others) {

            // Each value is serialized to JSON and parsed back as the target type, so a number or
            // boolean held in the map as a generic object becomes a Long or Boolean.
            val jsonOri = Gson().toJson(valueOri)

            when (key) {
                "points" -> points = Gson().fromJson(jsonOri, Long::class.java)
                "is_faked" -> isFaked = Gson().fromJson(jsonOri, Boolean::class.java)
            }
        }
    }

    fun needLastConnexion(): Boolean {
        // The user must be offline, not dead, not blocked and have a nonzero timestamp before the
        // recency window is checked.
        return !online && !dead && !isBlocked && timestamp > 0 && isLastConnexionNeeded()
    }

    fun getLastConnexion(): String {

        // For these country codes, an offline user gets a fixed text chosen by sex instead of the
        // relative "ago" text.
        val languagesCountryForAgo = arrayOf("ar", "co", "br", "mx", "pl")

        // The dead and zero-timestamp check comes first, so a dead user shows the dead text even
        // when online is true.
        return if (!dead && timestamp > 0){
            if (online) { AumApp.getString(R.string.last_connexion_online) }
            else { if (languagesCountryForAgo.contains(DevSettingsHelper.getCountryCode())) { if (this.sex == 0) AumApp.getString(R.string.last_no_connexion_boy) else AumApp.getString(R.string.last_no_connexion_girl) } else { AumApp.getString(R.string.profile_last_cnx, AumApp.getString(R.string.timestamp_ago, TimestampHelper.getAgo(timestamp))) } }
        }
        else { AumApp.getString(R.string.last_connexion_dead) }
    }

    fun isLastConnexionNeeded(): Boolean {

        // timestamp is stored in seconds
        val period = Period(timestamp * 1000L, System.currentTimeMillis(), PeriodType.yearMonthDayTime())
        // PeriodType yearMonthDayTime has no weeks field. So 8 days 23 hours ago gives days = 8
        // and passes, 9 days fails, and 1 month 2 days fails on months = 1.
        return (period.days <= 8 && period.years == 0 && period.months == 0)
    }

    fun getDistanceString(): String? {

        // A null distance returns null instead of a formatted string.
        return distance?.let {
            AumApp.getString(R.string.profile_distance_unit, it)
        }
    }


}
