/*
 * Holds account data as a Realm object, built from a JSON response that has separate attributes
 * and relationships sections. fromJson lets Gson fill those two nested holders and then copies
 * their values onto the top-level fields. Both holders are marked @Ignore, so only the copied
 * fields are persisted. It also builds the linked User. The companion account getter reads the
 * stored Account back. The boost checks and updateSubscription all read or rewrite the one shared
 * subscription object.
 */
package com.zenneto.data.realmAum.account

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.parser.ParserAccountUser
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.internal.RealmObjectProxy

open class Account : RealmObject {

    companion object {

        /**
         * The copy step is needed because Gson fills only the ignored attributes holder, not the
         * persisted fields. If attributes is absent, every persisted field keeps its default.
         */
        fun fromJson(json: String): Account {
            val account = Gson().fromJson<Account>(json, Account::class.java)

            account.attributes?.apply {
                account.birthdate = birthdate
                account.email = email
                account.subscription = subscription
                account.features = features
                // smartphoto is @Ignore'd in AccountFeatures, so its two flags are flattened into
                // stored fields here. When smartphoto is missing, both fields become null and
                // overwrite the constructor's false.
                account.features?.smartphotoUserEnabled = account.features?.smartphoto?.userEnabled
                account.features?.smartphotoUserAvailable = account.features?.smartphoto?.userAvailable
                account.refuseGeoloc = refuseGeoloc
                account.geolocEvent = geolocEvent
                account.isConfirmed = isConfirmed
                account.completionRate = completionRate
                account.isStudent = isStudent
                account.country = country
                account.zip = zip
                account.regionId = regionId
                account.region = region
            }

            // When a user relationship is present, the user is parsed from its data. Otherwise
            // User.fromId builds one from the account id.
            account.user =
                    if (account.relationships?.user != null) ParserAccountUser.parseUser(account.relationships!!.user!!.data, true) else User.fromId(
                        account.id
                    )

            return account
        }

        /**
         * Each access opens the default Realm and passes the first stored Account, or null when
         * none exists, to RealmHelper.copyFromRealmNullable. It then closes the instance before
         * returning.
         */
        val account: Account?
            get() {
                val realm = Realm.getDefaultInstance()

                val account =
                    RealmHelper.copyFromRealmNullable(realm, realm.where(Account::class.java).findFirst())
                realm.close()
                return account
            }
    }

    private var unique: Long = 0
    var completionRate: Float? = null
    var isStudent: Int = 0
    var refuseGeoloc: Boolean = false
    var geolocEvent: String? = null
    var isConfirmed: Boolean = false
    var email: String? = null
    var birthdate: String? = null
    var id: Long = 0
        private set
    var subscription: AccountSubscription? = null
    var features: AccountFeatures? = null
    @Ignore
    private var attributes: Attributes? = null
    @Ignore
    private var relationships: RelationShips? = null
    var user: User? = null // reference to created user, found in relations
    var country: String? = null
    var zip: String? = null
    var regionId: String? = null
    var region: String? = null

    /**
     * Gives -1 when the user or its summary is missing.
     */
    val sex: Int
        get() = user?.summary?.sex ?: -1

    /**
     * Realm proxy instances get their object context injected here, while plain instances skip
     * this step.
     */
    constructor() {
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    /**
     * True only for a subscriber whose boost stock is exactly 0. A null stock gives false.
     */
    fun needBoostReminder(): Boolean = subscription != null && subscription?.hasSub!! &&
            subscription?.boostsStock == 0

    /**
     * By precedence this reads as (subscriber) || canBoost(), so a non-subscriber with stock left
     * still qualifies.
     */
    fun canUseBoost(): Boolean = subscription != null && subscription?.hasSub!! || canBoost()

    /**
     * A stock of 3 or -1 gives true. A stock of 0 or null gives false.
     */
    fun canBoost(): Boolean = (subscription?.boostsStock ?: 0) > 0 || subscription?.boostsStock == -1

    /**
     * Copies field by field into the existing subscription, creating one only if absent. With a
     * null sub, hasSub resets to false, until and boostsStock reset to 0, and the other fields
     * become null.
     */
    fun updateSubscription(sub: AccountSubscription?) {
        if (subscription == null) {
            subscription = AccountSubscription()
        }
        subscription?.hasSub = sub?.hasSub ?: false
        subscription?.charmsStock = sub?.charmsStock
        subscription?.charmsExtra = sub?.charmsExtra
        subscription?.code = sub?.code
        subscription?.name = sub?.name
        subscription?.until = sub?.until ?: 0
        subscription?.charms = sub?.charms
        subscription?.period = sub?.period
        subscription?.boostsStock = sub?.boostsStock ?: 0
    }

    @Keep
    inner class Attributes {
        @SerializedName("geoloc_event")
        var geolocEvent: String? = null
            private set
        var email: String? = null
            private set
        @SerializedName("is_confirmed")
        var isConfirmed: Boolean = false
            private set
        var birthdate: String? = null
            private set
        @SerializedName("completion_rate")
        var completionRate: Float? = null
            private set
        @SerializedName("is_student")
        var isStudent: Int = 0
            private set
        var subscription: AccountSubscription? = null
            private set
        var features: AccountFeatures? = null
            private set
        @SerializedName("refuse_geoloc")
        var refuseGeoloc: Boolean = false
            private set
        var country: String? = null
            private set
        var zip: String? = null
            private set
        @SerializedName("region_id")
        var regionId: String? = null
            private set
        var region: String? = null
            private set
    }

    @Keep
    inner class RelationShips {
        var user: ApiReturnObject? = null
            private set
    }
}
