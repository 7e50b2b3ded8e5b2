/*
 * User is a Realm-stored model that is rebuilt from API JSON and merged with the copy already in
 * the local database. fromJson parses the JSON with Gson, and fromRealm then fills any sections
 * the JSON left empty from the stored copy. After that, the JSON-only attributes and relationships
 * are folded into summary, profile and fields. getFieldsAndIncludes works in the other direction:
 * it reads the cached section timestamps to decide which sections the next request must ask for.
 * The contact, block and fake setters cascade into each other, and postVisit persists the
 * alreadyVisited flag so a visit is posted once per stored user.
 */
package com.zenneto.datamvvm.user

import android.text.format.DateUtils
import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.Authorization
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.Hashtag
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.UserFields
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.data.realmAum.user.UserProfile
import com.zenneto.data.realmAum.user.UserSummary
import com.zenneto.data.realmAum.user.other.UserPicture
import com.zenneto.datamvvm.util.UtilTimerDao
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.SharedPrefHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.network.TrackHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.util.Utils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class User : RealmObject() {

    @PrimaryKey
    var id: Long = 0
    /**
     * Each section is optional. fromRealm copies a stored section over a null one but never over a
     * section the JSON supplied.
     */
    var summary: UserSummary? = null
    var profile: UserProfile? = null
    var fields: UserFields? = null
    var more: UserMore? = null
    var authorizations: RealmList<Authorization>? = null

    @SerializedName("me")
    var me: Boolean = false

    /**
     * When true, getFrom reports the recommendations source type in place of the caller's source.
     */
    var fromRecommendations: Boolean = false

    /**
     * Defaults to true. postVisit only posts while this is true, and fromRealm always replaces it
     * with the stored value.
     */
    var needSilent: Boolean = true

    /**
     * Set and persisted inside postVisit, so a stored user is not posted as visited a second time.
     */
    var alreadyVisited: Boolean = false

    /**
     * Ignored by Realm, so this is never persisted. Gson fills it, and only fromJson reads it, to
     * rebuild the persisted sections.
     */
    @Ignore
    var attributes: Attributes? = null

    @Ignore
    var relationships: RelationShips? = null

    /**
     * Builds query parameters asking only for sections whose cached timestamp
     * Utils.isTimestampExpired reports as older than ten minutes. Example: withProfile and
     * withPictures are true, the summary is fresh, and profile and pictures are stale. The result
     * is fields[user]="others,pictures" and include="pictures".
     */
    fun getFieldsAndIncludes(
        withProfile: Boolean,
        withHashtags: Boolean,
        withPictures: Boolean,
        withAstro: Boolean,
        withMatchingSurvey: Boolean
    ): HashMap<String, String> {
        val builderField = java.lang.StringBuilder()
        val builderInclude = java.lang.StringBuilder()

        // The basic section is checked on every call, whatever the flags are.
        if (Utils.isTimestampExpired(summary?.createdDateSummary, 10 * DateUtils.MINUTE_IN_MILLIS)) {
            builderField.append("basic,")
        }

        if (withProfile) {
            if (Utils.isTimestampExpired(profile?.createdDateProfile, 10 * DateUtils.MINUTE_IN_MILLIS)) {
                builderField.append("others,")
            }
        }

        // Hashtags and pictures are related resources, so they go into both the fields list and
        // the include list.
        if (withHashtags && ApplicationModuleHelper.isModuleHashtagsEnable()) {
            if (Utils.isTimestampExpired(summary?.createdDateHashtags, 10 * DateUtils.MINUTE_IN_MILLIS)) {
                builderInclude.append("hashtags,")
                builderField.append("hashtags,")
            }
        }

        if (withPictures) {
            if (Utils.isTimestampExpired(summary?.createdDatePictures, 10 * DateUtils.MINUTE_IN_MILLIS)) {
                builderInclude.append("pictures,")
                builderField.append("pictures,")
            }
        }

        if (withAstro && ApplicationModuleHelper.isModuleAstroLoveEnable()) {
            if (Utils.isTimestampExpired(fields?.createdDateAstro, 10 * DateUtils.MINUTE_IN_MILLIS)) {
                builderField.append("astro,")
            }
        }

        if (withMatchingSurvey && ApplicationModuleHelper.isModuleMatchingSurveyEnable()) {
            // The condition reads the signed-in account's own survey state, not this user's.
            if (Account.account?.user?.fields?.isMatchingSurveyCompleted() == true) {
                if (Utils.isTimestampExpired(fields?.createdDateMatchingSurvey, 10 * DateUtils.MINUTE_IN_MILLIS)) {
                    builderField.append("matching_survey,")
                }
            }
        }

        val params = HashMap<String, String>()
        // dropLast(1) strips the trailing comma. If nothing was appended the string stays empty,
        // the key is left out, and the map can be empty.
        val fields = builderField.toString().dropLast(1)
        if (fields.isNotEmpty()) {
            params["fields[user]"] = fields
        }

        val includes = builderInclude.toString().dropLast(1)
        if (includes.isNotEmpty()) {
            params["include"] = includes
        }

        return params
    }

    fun hasPicture(): Boolean {
        // A non-empty cover counts as a picture even when the pictures list is empty.
        return getCover() != "" || (summary?.pictures?.size ?: 0) > 0
    }

    fun getCover(): String {
        // Returns "" when there is no cover, and hasPicture and getPictures compare against that
        // value.
        return summary?.cover?.let { it + "/full" } ?: ""
    }

    fun getPictures(): ArrayList<String> {
        // The cover always comes first, even when it is "".
        val pictures = arrayListOf<String>().apply {
            add(getCover())
        }
        summary?.let {
            it.pictures.forEach { picture ->
                if (picture.url != summary?.cover)
                    pictures.add(picture.url + "/full")
            }
        }

        return pictures
    }

    fun setInContact(inContact: Boolean) {
        summary?.inContact = inContact
        // The preference flag is only raised on entering contact. The "Contact" timer entry is
        // removed in both directions.
        if (inContact) SharedPrefHelper.getSharedPref().edit()
            .putBoolean("Pref_Account_NewContactCreation", true).apply()
        UtilTimerDao.remove("Contact")
    }

    fun setIsBlocked(isBlocked: Boolean) {
        // Blocking also drops contact. Unblocking leaves inContact as it is.
        if (isBlocked)
            setInContact(!isBlocked)

        summary?.isBlocked = isBlocked
    }

    fun setIsFaked(isFaked: Boolean) {
        summary?.faked = isFaked
        // Faking a user blocks them, and clearing the fake flag unblocks them.
        setIsBlocked(isFaked)
    }

    fun getUserFakeWarning(): String {
        return AumApp.getString(R.string.user_fake_warning, summary?.pseudo, id)
    }

    fun getUserBlockWarning(): String {
        return AumApp.getString(R.string.user_block_warning, summary?.pseudo, id)
    }


    // HELPER

    fun setAstroField(astro: Any?) {
        // The astro value is stored as a JSON string. If no fields object exists yet, one is
        // created for this id.
        if (fields != null)
            fields?.astro = Gson().toJson(astro)
        else
            fields = UserFields(id, Gson().toJson(astro), "astro")
    }

    fun setMatchingSurveyField(matchingSurvey: Int?) {
        if (fields != null)
            fields?.matchingSurvey = matchingSurvey
        else
            fields = UserFields(id, matchingSurvey, "matching_survey")
    }

    fun setAuthorizations(authorizationsData: List<Authorization>) {
        // Replaces any previous list rather than merging into it.
        authorizations = RealmList()
        authorizations?.addAll(authorizationsData)
    }

    fun getAuthorization(authorizationType: String): Authorization? {
        // Returns the first authorization of that type, or null if there is none or the list is
        // null.
        authorizations?.forEach {
            if (it.type == authorizationType)
                return it
        }
        return null
    }

    /**
     * Returns false for blocked or dead users. A null summary yields true.
     */
    fun needFullProfile(): Boolean {
        if (summary?.isBlocked == true)
            return false

        if (summary?.dead == true)
            return false

        return true
    }

    fun postVisit(sourceType: String?, sourceValue: String) {
        if (needSilent && !alreadyVisited) {
            // The network call is made before the flag is saved. The transaction then sets the
            // flag and writes this whole user back to Realm.
            ApiCall.postVisit(id, sourceType, sourceValue)
            Realm.getDefaultInstance().use {
                it.executeTransaction {
                    alreadyVisited = true
                    RealmHelper.copyToRealmOrUpdate(it, this)
                }
            }
        }
    }

    fun getFrom(from: String): String {
        return if (fromRecommendations) TrackHelper.SourceType.RECOMMENDATIONS.type
        else from
    }

    fun hasMatchingSurveyCompatibility(): Boolean {
        // Both -1 and null mean that no compatibility score is available.
        if (fields?.matchingSurveyPercent == -1)
            return false

        return fields?.matchingSurveyPercent != null
    }

    /**
     * Equality uses the id and only the listed summary fields. Differences in profile, fields or
     * pictures are not seen.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as User

        return this.id == other.id &&
                // summary
                this.summary?.pseudo == other.summary?.pseudo &&
                this.summary?.online == other.summary?.online &&
                this.summary?.age == other.summary?.age &&
                this.summary?.city == other.summary?.city &&
                this.summary?.cover == other.summary?.cover &&
                this.summary?.inContact == other.summary?.inContact &&
                this.summary?.isBlocked == other.summary?.isBlocked
    }

    override fun toString(): String {
        return "pseudo:${summary?.pseudo} id:${id}"
    }


    // STATIC

    companion object {
        fun fromJson(jsonString: String, isAccount: Boolean): User? {
            val realm = Realm.getDefaultInstance()
            try {
                var user = Gson().fromJson(jsonString, User::class.java)
                // Stored state is merged in before the attributes are applied, so a fresh basic
                // section is built on top of the stored summary.
                user = User.fromRealm(user, isAccount)
                // Set after fromRealm, so the caller's isAccount wins over the stored value.
                user.me = isAccount

                user.attributes?.let {
                    // Basic
                    it.basic?.let { basic -> user.summary = UserSummary(basic, user.summary) }

                    // Profile
                    it.others?.let { others ->
                        user.summary?.others = others
                        // The others map goes both into the summary and into a new UserProfile for
                        // this id.
                        user.profile = UserProfile(user.id, others)
                    }

                    // Astro
                    it.astro?.let { astro -> user.setAstroField(astro) }

                    // Matching Survey
                    it.matchingSurvey?.let { matchingSurvey -> user.setMatchingSurveyField(matchingSurvey) }
                }

                // Hashtags
                user.relationships?.hashtags?.let {
                    // Each hashtag id is looked up in the local Realm, and ids that are not stored
                    // there are dropped. The timestamp is only refreshed when at least one hashtag
                    // is found. If the summary is null, nothing is added.
                    it.data?.let { hashtags ->
                        user.summary?.hashtags?.clear()
                        hashtags.forEach {
                            RealmHelper.copyFromRealmNullable(
                                realm, realm.where(Hashtag::class.java)
                                    .equalTo("id", it.id)
                                    .findFirst()
                            )?.let { hashtag ->
                                user.summary?.hashtags?.add(hashtag)
                                user.summary?.createdDateHashtags = System.currentTimeMillis()
                            }
                        }
                    }
                }

                // Pictures
                user.relationships?.pictures?.let {
                    // Same lookup as for hashtags, but for UserPicture rows and the pictures
                    // timestamp.
                    it.data?.let { pictures ->
                        user.summary?.pictures?.clear()
                        pictures.forEach {
                            RealmHelper.copyFromRealmNullable(
                                realm, realm.where(UserPicture::class.java)
                                    .equalTo("id", it.id)
                                    .findFirst()
                            )?.let { picture ->
                                user.summary?.pictures?.add(picture)
                                user.summary?.createdDatePictures = System.currentTimeMillis()
                            }
                        }
                    }
                }

                return user
            } catch (e: Exception) {
                LogHelper.e(e = e)
                return null
            } finally {
                realm.close()
            }
        }

        /**
         * Returns the same instance it was given. Only null sections are filled from the stored
         * user, while fromRecommendations and needSilent are always overwritten. If no stored user
         * exists, the instance is returned unchanged.
         */
        fun fromRealm(equalUser: User, isAccount: Boolean): User {
            val realm = Realm.getDefaultInstance()
            val realmUser = RealmHelper.copyFromRealmNullable(realm, realm.where(User::class.java)
                    .equalTo("id", equalUser.id).findFirst())
            realm.close()

            realmUser?.let {
                equalUser.fromRecommendations = realmUser.fromRecommendations
                equalUser.needSilent = realmUser.needSilent

                // For a non-account load, the stored me flag is kept. For the account itself, the
                // caller's value stays.
                if (isAccount.not())
                    equalUser.me = realmUser.me

                if (equalUser.summary == null && realmUser.summary != null)
                    equalUser.summary = realmUser.summary
                if (equalUser.profile == null && realmUser.profile != null)
                    equalUser.profile = realmUser.profile
                if (equalUser.fields == null && realmUser.fields != null)
                    equalUser.fields = realmUser.fields
                if (equalUser.more == null && realmUser.more != null)
                    equalUser.more = realmUser.more
                if (equalUser.authorizations == null && realmUser.authorizations != null)
                    equalUser.authorizations = realmUser.authorizations
            }

            return equalUser
        }

        /**
         * Returns null when no user with that id is stored.
         */
        fun getUser(userId: Long?): User? {
            val realm = Realm.getDefaultInstance()
            val realmUser = RealmHelper.copyFromRealmNullable(realm, realm.where(User::class.java)
                .equalTo("id", userId).findFirst())
            realm.close()

            return realmUser
        }

        /**
         * Never returns null: an unknown id yields a bare User that only has its id set.
         */
        fun fromId(id: Long): User? {
            val user = User()
            user.id = id
            return fromRealm(user, false)
        }

        fun fromBasic(basic: UserBasic?): User? {
            val user = User()
            // A null basic throws here.
            user.id = basic!!.id
            // Like fromJson, the basic data is applied on top of whatever summary fromRealm
            // restored.
            return fromRealm(user, false).apply {
                summary = UserSummary(basic, summary)
            }
        }
    }


    // ATTRIBUTES FOR JSON

    @Keep
    class UserBasic {
        val pseudo: String? = null
        val id: Long = 0
        val cover: String? = null
        val online: Boolean = false
        val timestamp: Long = 0
        val dead: Boolean = false
        val city: String? = null
        val age: Int = 0
        val sex: Int = 0
        @SerializedName("in_contact")
        val inContact: Boolean = false
        @SerializedName("is_blocked")
        val isBlocked: Boolean = false
        @SerializedName("count_pics")
        val countPics: Int = 0
    }

    @Keep
    class Attributes {
        val basic: UserBasic? = null
        /**
         * A free-form map, copied as-is into summary.others and into UserProfile.
         */
        val others: Map<String, Any>? = null
        val astro: Any? = null
        @SerializedName("matching_survey")
        val matchingSurvey: Int? = null
    }

    @Keep
    class RelationShips {
        /**
         * Only the id of each entry in data is used, to look up the matching row already stored in
         * Realm.
         */
        val hashtags: ApiReturn? = null
        val pictures: ApiReturn? = null
    }

    @Keep
    class Astro {
        val id: Long = 0
        @SerializedName("matching_text")
        val matchingText: String? = null
        @SerializedName("matching_percent")
        val matchingPercent: Float? = 0.0f
    }
}
