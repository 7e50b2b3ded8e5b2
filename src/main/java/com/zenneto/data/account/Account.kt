package com.zenneto.data.account

import androidx.annotation.Keep
import androidx.annotation.StyleRes
import com.adopteunmec.androidmx.R
import com.zenneto.data.api.ApiObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The logged account (GET users/me): its own attributes and its user. The id equals the user id.
 */
class Account : RealmObject {

    @PrimaryKey
    var id: Long = 0
    var email: String? = null
    var birthdate: String? = null
    var isConfirmed: Boolean = false
    // 0..1
    var completionRate: Float? = null
    var student: Int = 0
    var refuseGeoloc: Boolean = false
    var geolocEvent: String? = null
    var country: String? = null
    var zip: String? = null
    var regionId: String? = null
    var region: String? = null
    var needDisplayCgu: Boolean = false
    var subscription: AccountSubscription? = null
    var features: AccountFeatures? = null
    // reference to the account's user, found in the relationships
    var user: User? = null

    @Ignore
    private var attributes: Attributes? = null
    @Ignore
    private var relationships: RelationShips? = null

    /**
     * -1 when there is no user or no summary; otherwise 0 man, 1 woman.
     */
    val sex: Int
        get() = user?.summary?.sex ?: -1

    fun isStudent(): Int = student

    /**
     * The birthdate (yyyy-MM-dd) in the display date format; null when missing or unreadable.
     */
    val formattedBirthdate: String?
        get() = birthdate?.let { date ->
            try {
                TimestampHelper.getSimpleDateFormat(R.string.timestamp_birthday_format, true).parse(date)?.let {
                    TimestampHelper.getDate(it.time / 1000, R.string.timestamp_date_format, true)
                }
            } catch (e: Exception) {
                null
            }
        }

    /**
     * The shop opens only while the payment module is on.
     */
    fun canGoShop(): Boolean = ApplicationDao.isModulePaymentEnable()

    /**
     * The subscription block shows for subscribers, or whenever the shop can be reached.
     */
    val isSubBlocVisible: Boolean
        get() = subscription != null && (subscription?.hasSub == true || canGoShop())

    /**
     * Contact button of the own profile: highlighted while a new contact was just made.
     */
    @get:StyleRes
    val contactStyleButton: Int
        get() = if (SharedPreferencesHelper.get().getBoolean("Pref_Account_NewContactCreation", false)) R.style.ButtonAction_Pink
        else R.style.ButtonAction_Gray

    /**
     * A subscriber out of charms is offered charm packs; others get the whole shop.
     */
    fun needCharmsContextualShop(): Boolean = subscription?.hasSub == true

    fun canBoost(): Boolean = subscription?.canBoost() ?: false

    fun setSmartphotoEnable(enable: Boolean) {
        if (features == null) features = AccountFeatures().apply { id = this@Account.id }
        features?.smartphotoUserEnabled = enable
    }

    /**
     * Replaces the account's pictures with the given list, or, when replace is false, adds them
     * to the stored ones (a picture with the same id is replaced in place).
     */
    fun updatePictures(pictures: List<UserPicture>?, replace: Boolean) {
        val summary = user?.summary ?: return
        if (pictures == null) return
        if (replace) {
            summary.pictures.clear()
            summary.pictures.addAll(pictures)
        } else {
            pictures.forEach { picture ->
                val index = summary.pictures.indexOfFirst { it.id == picture.id }
                if (index >= 0) summary.pictures[index] = picture else summary.pictures.add(picture)
            }
        }
        summary.pictures.firstOrNull { it.cover }?.let { setCoverUrls(it) }
        summary.createdDatePictures = System.currentTimeMillis()
    }

    fun updateCover(pictureId: String?) {
        val summary = user?.summary ?: return
        summary.pictures.forEach { it.cover = it.id == pictureId }
        summary.pictures.firstOrNull { it.cover }?.let { setCoverUrls(it) }
    }

    /**
     * The next picture becomes the cover when the cover is deleted, as the server does.
     */
    fun deletePicture(pictureId: String?) {
        val summary = user?.summary ?: return
        val removed = summary.pictures.firstOrNull { it.id == pictureId } ?: return
        summary.pictures.remove(removed)
        if (removed.cover) {
            summary.pictures.firstOrNull()?.let {
                it.cover = true
                setCoverUrls(it)
            } ?: run {
                summary.coverUrlSmall = null
                summary.coverUrlLarge = null
            }
        }
    }

    private fun setCoverUrls(picture: UserPicture) {
        user?.summary?.coverUrlSmall = picture.urlSmall
        user?.summary?.coverUrlLarge = picture.urlLarge
    }

    /**
     * Updates the existing subscription in place, creating it when missing.
     */
    fun updateSubscription(sub: AccountSubscription?) {
        if (subscription == null) subscription = AccountSubscription().apply { id = this@Account.id }
        subscription?.apply {
            hasSub = sub?.hasSub ?: false
            charmsStock = sub?.charmsStock
            charmsExtra = sub?.charmsExtra
            code = sub?.code
            name = sub?.name
            until = sub?.until ?: 0
            charms = sub?.charms
            period = sub?.period
            boostsStock = sub?.boostsStock ?: 0
            platform = sub?.platform
            unpaid = sub?.unpaid ?: false
        }
    }

    companion object {

        /**
         * Parses an account resource; its user comes from relationships.user (a full resource),
         * with its pictures and hashtags looked up in the includes.
         */
        fun fromJson(json: String, includes: List<ApiObject>?): Account {
            val account = Gson().fromJson(json, Account::class.java)

            // Realm does not store the @Ignore attributes block, so each value is copied onto the
            // account itself.
            account.attributes?.let {
                account.email = it.email
                account.birthdate = it.birthdate
                account.isConfirmed = it.isConfirmed
                account.completionRate = it.completionRate
                account.student = it.isStudent
                account.refuseGeoloc = it.refuseGeoloc
                account.geolocEvent = it.geolocEvent
                account.country = it.country
                account.zip = it.zip
                account.regionId = it.regionId
                account.region = it.region
                account.needDisplayCgu = it.needDisplayCgu
                account.subscription = it.subscription?.apply { id = account.id }
                account.features = it.features?.apply { flatten(account.id) }
            }

            // Without a user relationship, the stored user (or one built from the id) is kept.
            account.user = account.relationships?.user?.data?.let { User.fromJson(it.toJson(), includes) }
                ?: UserDao.get(account.id)
                ?: User().apply { id = account.id }
            account.user?.me = true

            return account
        }
    }

    @Keep
    class Attributes {
        @SerializedName("geoloc_event")
        val geolocEvent: String? = null
        val email: String? = null
        @SerializedName("is_confirmed")
        val isConfirmed: Boolean = false
        val birthdate: String? = null
        @SerializedName("completion_rate")
        val completionRate: Float? = null
        @SerializedName("is_student")
        val isStudent: Int = 0
        val subscription: AccountSubscription? = null
        val features: AccountFeatures? = null
        @SerializedName("refuse_geoloc")
        val refuseGeoloc: Boolean = false
        val country: String? = null
        val zip: String? = null
        @SerializedName("region_id")
        val regionId: String? = null
        val region: String? = null
        @SerializedName("need_display_cgu")
        val needDisplayCgu: Boolean = false
    }

    @Keep
    class RelationShips {
        val user: Relation? = null
    }

    @Keep
    class Relation {
        val data: ApiObject? = null
    }
}
