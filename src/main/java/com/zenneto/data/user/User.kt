package com.zenneto.data.user

import android.text.format.DateUtils
import android.view.View
import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.hashtag.Hashtag
import com.zenneto.data.user.hashtag.HashtagDao
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.Rating
import com.zenneto.data.user.user.UserFields
import com.zenneto.data.user.user.UserMore
import com.zenneto.data.user.user.UserProfile
import com.zenneto.data.user.user.UserSummary
import com.zenneto.data.util.utilTimer.UtilTimerDao
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.network.apiCall.ApiCall
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

class User : RealmObject {

    @PrimaryKey
    var id: Long = 0
    var summary: UserSummary? = null
    var profile: UserProfile? = null
    var fields: UserFields? = null
    var more: UserMore? = null

    // True only for the user of the logged-in account
    var me: Boolean = false

    var authorizations: RealmList<Authorization> = realmListOf()
    var rating: Rating? = null

    // Local-only flags: fromJson carries them over from the stored copy
    var fromRecommendations: Boolean = false
    var needSilent: Boolean = true
    var alreadyVisited: Boolean = false
    var alreadyCharmed: Boolean = false

    /**
     * Filled by Gson in fromJson only; not stored.
     */
    @Ignore
    var attributes: Attributes? = null

    @Ignore
    var relationships: RelationShips? = null

    /* SUMMARY SHORTCUTS */

    var inContact: Boolean
        get() = summary?.inContact ?: false
        set(value) {
            summary?.inContact = value
            // The preference flag is only raised when entering contact, never cleared here.
            if (value) SharedPreferencesHelper.get().edit()
                .putBoolean("Pref_Account_NewContactCreation", true).apply()
            UtilTimerDao.delete("Contact")
        }

    var isBlocked: Boolean
        get() = summary?.isBlocked ?: false
        set(value) = setIsBlocked(value)

    var isFaked: Boolean
        get() = summary?.isFaked ?: false
        set(value) {
            summary?.isFaked = value
            // A faked user is always blocked. Clearing the flag unblocks but does not restore
            // contact.
            setIsBlocked(value)
        }

    fun setIsBlocked(isBlocked: Boolean) {
        // Blocking also drops the contact. Unblocking leaves inContact as it was.
        if (isBlocked) inContact = false

        summary?.isBlocked = isBlocked
    }

    /* PICTURES */

    val coverSmall: String?
        get() = summary?.coverUrlSmall

    val coverLarge: String?
        get() = summary?.coverUrlLarge

    fun hasPicture(): Boolean {
        return !coverLarge.isNullOrEmpty() || (summary?.pictures?.size ?: 0) > 0
    }

    /**
     * The cover comes first; the other pictures follow in their stored order, and a picture that
     * is the cover is not listed twice.
     */
    val picturesLarge: ArrayList<String>
        get() {
            val pictures = arrayListOf<String>()
            coverLarge?.takeIf { it.isNotEmpty() }?.let { pictures.add(it) }
            summary?.pictures?.forEach { picture ->
                picture.urlLarge?.takeIf { !picture.cover && !pictures.contains(it) }?.let { pictures.add(it) }
            }
            return pictures
        }

    /* VISIBILITIES (bindings) */

    val picturesControlVisibility: Int
        get() = if (picturesLarge.size > 1) View.VISIBLE else View.GONE

    val picturesEditControlVisibility: Int
        get() = if (me) View.VISIBLE else View.GONE

    val editVisibility: Int
        get() = if (me) View.VISIBLE else View.GONE

    val distanceVisibility: Int
        get() = if (!me && summary?.distance != null) View.VISIBLE else View.GONE

    val idAtStringFormat: String
        get() = AumApp.getString(R.string.profile_id, id.toString())

    /* WARNINGS */

    val userFakeWarning: String
        get() = AumApp.getString(R.string.user_fake_warning, summary?.pseudo, id.toString())

    // Read both as a property and through its getter; the property gets its own JVM name.
    val userBlockWarning: String
        @JvmName("userBlockWarning") get() = getUserBlockWarning()

    fun getUserBlockWarning(): String {
        return AumApp.getString(R.string.user_block_warning, summary?.pseudo, id.toString())
    }

    /* FIELDS */

    /**
     * Builds the fields[user] and include parameters of GET users/{id}. Each block is asked again
     * only once its stored copy is 10 minutes old: myLocalization the basic block (age, city,
     * distance), myCover the pictures and hashtags shown over the cover, myDetails and myPrivacy
     * the profile fields ("others"), matchingSection the astro and matching-survey compatibility.
     * A key is left out when nothing is asked.
     */
    fun getFieldsAndIncludes(
        myLocalization: Boolean,
        myCover: Boolean,
        myDetails: Boolean,
        myPrivacy: Boolean,
        matchingSection: Boolean
    ): HashMap<String, String> {
        val fieldList = mutableListOf<String>()
        val includeList = mutableListOf<String>()
        val ttl = 10 * DateUtils.MINUTE_IN_MILLIS

        if (myLocalization && TimestampHelper.isTimestampExpired(summary?.createdDateSummary, ttl)) {
            fieldList.add("basic")
        }

        if ((myDetails || myPrivacy) && TimestampHelper.isTimestampExpired(profile?.createdDateProfile, ttl)) {
            fieldList.add("others")
        }

        if (myCover) {
            // Hashtags and pictures are related resources: named both in include and in fields.
            if (ApplicationDao.isModuleHashtagsEnable() && TimestampHelper.isTimestampExpired(summary?.createdDateHashtags, ttl)) {
                fieldList.add("hashtags")
                includeList.add("hashtags")
            }
            if (TimestampHelper.isTimestampExpired(summary?.createdDatePictures, ttl)) {
                fieldList.add("pictures")
                includeList.add("pictures")
            }
        }

        if (matchingSection) {
            if (ApplicationDao.isModuleAstroLoveEnable() && TimestampHelper.isTimestampExpired(fields?.createdDateAstro, ttl)) {
                fieldList.add("astro")
            }
            // Compatibility is only asked when the account's own user has completed the survey.
            if (ApplicationDao.isModuleMatchingSurveyEnable()
                && AccountDao.get()?.user?.fields?.isMatchingSurveyCompleted == true
                && TimestampHelper.isTimestampExpired(fields?.createdDateMatchingSurvey, ttl)
            ) {
                fieldList.add("matching_survey")
            }
        }

        val params = HashMap<String, String>()
        if (fieldList.isNotEmpty()) params["fields[user]"] = fieldList.joinToString(",")
        if (includeList.isNotEmpty()) params["include"] = includeList.joinToString(",")
        return params
    }

    fun setAstroField(astro: Any?) {
        if (fields == null) fields = UserFields(id)
        fields?.astro = Gson().toJson(astro)
        fields?.createdDateAstro = System.currentTimeMillis()
    }

    fun setMatchingSurveyField(matchingSurvey: Int?) {
        if (fields == null) fields = UserFields(id)
        fields?.matchingSurvey = matchingSurvey
        fields?.createdDateMatchingSurvey = System.currentTimeMillis()
    }

    /**
     * With duplicate types, the first match wins.
     */
    fun getAuthorization(authorizationType: String): Authorization? {
        return authorizations.firstOrNull { it.type == authorizationType }
    }

    fun setRatingForUser(rating: Rating) {
        rating.userId = id
        this.rating = rating
    }

    /**
     * The visit is posted at most once per user: alreadyVisited is stored right away, and users
     * with needSilent false never post.
     */
    fun postVisit(sourceType: String?, sourceValue: String) {
        if (needSilent && !alreadyVisited) {
            ApiCall.postVisit(id, sourceType, sourceValue)
            alreadyVisited = true
            UserDao.update(this)
        }
    }

    fun needFullProfile(): Boolean {
        return summary?.isBlocked != true && summary?.dead != true
    }

    /**
     * Only the id and a few summary fields are compared. Other blocks and flags do not affect
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as User

        return this.id == other.id &&
                this.summary?.pseudo == other.summary?.pseudo &&
                this.summary?.online == other.summary?.online &&
                this.summary?.age == other.summary?.age &&
                this.summary?.city == other.summary?.city &&
                this.summary?.coverUrlSmall == other.summary?.coverUrlSmall &&
                this.summary?.inContact == other.summary?.inContact &&
                this.summary?.isBlocked == other.summary?.isBlocked
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "pseudo:${summary?.pseudo} id:${id}"
    }

    // STATIC

    companion object {

        /**
         * Parses a user resource. Local-only state is merged from the stored copy first, so the
         * blocks present in the JSON overwrite what came from Realm. Related pictures and hashtags
         * are read from includes, or from their stored copies when not included.
         */
        fun fromJson(jsonApi: String, includes: List<ApiObject>?): User? {
            try {
                val user = fromRealm(Gson().fromJson(jsonApi, User::class.java))

                user.attributes?.let {
                    // Basic
                    it.basic?.let { basic -> user.summary = UserSummary(basic, user.summary) }

                    // Profile
                    it.others?.let { others ->
                        user.summary?.setOthers(others)
                        user.profile = UserProfile(user.id, others)
                    }

                    // Astro
                    it.astro?.let { astro -> user.setAstroField(astro) }

                    // Matching Survey
                    it.matchingSurvey?.let { matchingSurvey -> user.setMatchingSurveyField(matchingSurvey) }
                }

                // Hashtags
                user.relationships?.hashtags?.data?.let { hashtags ->
                    user.summary?.let { summary ->
                        summary.hashtags.clear()
                        hashtags.forEach { ref ->
                            val hashtag = includes?.firstOrNull { include -> include.type == "hashtag" && include.id == ref.id }
                                ?.let { include -> Hashtag.fromJson(include.toJson()) }
                                ?: ref.id?.let { id -> HashtagDao.get(id) }
                            hashtag?.let { summary.hashtags.add(it) }
                        }
                        summary.createdDateHashtags = System.currentTimeMillis()
                    }
                }

                // Pictures
                user.relationships?.pictures?.data?.let { pictures ->
                    user.summary?.let { summary ->
                        val storedPictures = ArrayList(summary.pictures)
                        summary.pictures.clear()
                        pictures.forEach { ref ->
                            val picture = includes?.firstOrNull { include -> include.type == "picture" && include.id == ref.id }
                                ?.let { include -> UserPicture.fromJson(include.toJson()) }
                                ?: storedPictures.firstOrNull { stored -> stored.id == ref.id }
                            picture?.let { summary.pictures.add(it) }
                        }
                        summary.createdDatePictures = System.currentTimeMillis()
                    }
                }

                return user
            } catch (e: Exception) {
                LogHelper.e(this.toString(), e)
                return null
            }
        }

        /**
         * Local-only flags always come from the stored copy. Blocks missing from the incoming
         * user are filled from it; a block that is present replaces the stored one as a whole.
         */
        fun fromRealm(equalUser: User): User {
            UserDao.get(equalUser.id)?.let { realmUser ->
                equalUser.fromRecommendations = realmUser.fromRecommendations
                equalUser.needSilent = realmUser.needSilent
                equalUser.alreadyVisited = realmUser.alreadyVisited
                equalUser.alreadyCharmed = realmUser.alreadyCharmed
                equalUser.me = realmUser.me

                if (equalUser.summary == null) equalUser.summary = realmUser.summary
                if (equalUser.profile == null) equalUser.profile = realmUser.profile
                if (equalUser.fields == null) equalUser.fields = realmUser.fields
                if (equalUser.more == null) equalUser.more = realmUser.more
                if (equalUser.rating == null) equalUser.rating = realmUser.rating
                if (equalUser.authorizations.isEmpty()) equalUser.authorizations.addAll(realmUser.authorizations)
            }
            return equalUser
        }

        fun fromBasic(basic: UserBasic?): User? {
            if (basic == null) return null
            return fromRealm(User().apply { id = basic.id }).apply {
                // The summary is built from basic on top of any stored summary.
                summary = UserSummary(basic, summary)
            }
        }
    }

    // ATTRIBUTES FOR JSON

    @Keep
    class UserBasic {
        val pseudo: String? = null
        val id: Long = 0
        val online: Boolean = false
        val timestamp: Long = 0
        val dead: Boolean = false
        val city: String? = null
        val age: Int = 0
        val sex: Int = 0
        @SerializedName("cover_url_small", alternate = ["coverUrlSmall"])
        val coverUrlSmall: String? = null
        @SerializedName("cover_url_large", alternate = ["coverUrlLarge"])
        val coverUrlLarge: String? = null
        val distance: Int? = null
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
        val others: Map<String, Any>? = null
        val astro: Any? = null
        @SerializedName("matching_survey")
        val matchingSurvey: Int? = null
    }

    @Keep
    class RelationShips {
        val hashtags: RelationShipList? = null
        val pictures: RelationShipList? = null
    }

    /**
     * A to-many relationship: references only ({type, id}); the resources are in includes.
     */
    @Keep
    class RelationShipList {
        val data: List<ApiObject>? = null
    }
}
