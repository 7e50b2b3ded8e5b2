/*
 * Parses one news item from API JSON with Gson. It copies the nested attributes into stored
 * fields, decodes the type-specific data value and builds the sender and third-party users from
 * the relationships. The computed properties then render it: type maps the numeric id to the enum,
 * and title, text, textColor and timestampString give the displayed values. The companion builds
 * the comma list of type ids the app asks for, sums unread counts over available types and merges
 * consecutive groupable news.
 */
package com.zenneto.data.news

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import androidx.core.content.ContextCompat
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.User
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.parser.ParserAccountUser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Only the plain fields and the two users are stored; relationships and attributes are Gson parse
 * targets, ignored by Realm.
 */
class News() : RealmObject {
    @PrimaryKey
    var id: String? = null
    var newsType: Int = 0
    var timestamp: Long = 0
    var grouped: Int = 0
    var pictureInternal = false
    var pictureUrl: String? = null
    var from: User? = null
    var thirdparty: User? = null
    /**
     * The survey percent for SURVEY_FINISHED_BY_OTHER or the charm count for REWARD_CHARMS; it
     * stays null for other types or when parsing failed.
     */
    var data: Int? = null

    @Ignore
    private var relationships: RelationShips? = null

    @Ignore
    private var attributes: Attributes? = null

    /**
     * Scans the enum in declaration order, so an id absent from it, such as 0 or 99, gives UNKNOWN
     * and the when in text stays exhaustive.
     */
    val type: Type
        get() = Type.values().firstOrNull { it.id == newsType } ?: Type.UNKNOWN

    // Timestamp of the news in seconds, the order of the news list
    val date: Long
        get() = timestamp

    val title: String?
        get() {
            // When the sender's id is 1, a survey request gets a fixed string as its title;
            // otherwise a missing sender or summary gives null.
            return if (newsType == Type.SURVEY_REQUEST.id && from?.id == 1L) {
                AumApp.getString(R.string.news_pseudo_survey_request)
            } else {
                from?.summary?.pseudo
            }
        }

    val text: String
        get() = when (type) {
            Type.CHARM_RECEIVED -> {
                // grouped counts the news merged into this one by getGroupedList; with 2, the
                // string gets "2" and the plural forms chosen for 2.
                if (grouped > 0) {
                    AumApp.getString(R.string.news_type_charm_received_plural, grouped.toString(), AumApp.getQuantityString(R.plurals.other, grouped), AumApp.getQuantityString(R.plurals.person, grouped))
                } else {
                    AumApp.getString(R.string.news_type_charm_received)
                }
            }
            Type.MAIL_RECEIVED -> AumApp.getString(R.string.news_type_mail_received)
            Type.BASKET -> AumApp.getString(R.string.news_type_basket)
            Type.VISIT_RECEIVED -> AumApp.getString(R.string.news_type_visit_received)
            Type.PROFILE_UPDATED -> AumApp.getString(R.string.news_type_profile_updated)
            Type.PICTURE_ADDED -> AumApp.getString(R.string.news_type_picture_added)
            Type.INSTAGRAM_CONNECTED -> AumApp.getString(R.string.news_type_instagram_connected)
            Type.ADMIRER -> AumApp.getString(R.string.news_type_admirer)
            Type.COVER_UPDATED -> AumApp.getString(R.string.news_type_cover_updated)
            Type.CHARM_ACCEPTED -> AumApp.getString(R.string.news_type_charm_accepted)
            Type.SMARTPHOTO -> AumApp.getString(R.string.news_type_smartchoice)
            // A percent above 0 is shown in the text; isSurveyCompleted guarantees data is not
            // null on this branch.
            Type.SURVEY_FINISHED_BY_OTHER -> if (isSurveyCompleted) {
                AumApp.getString(R.string.news_type_survey_finished_by_other_and_me, data.toString())
            } else {
                AumApp.getString(R.string.news_type_survey_finished_by_other_and_not_me)
            }
            Type.AUTHORIZATION_RECEIVED -> AumApp.getString(R.string.news_type_authorization_received)
            // The count is shown as text and also picks the plural form; a null count selects the
            // form for 0.
            Type.REWARD_CHARMS -> AumApp.getString(R.string.news_type_reward_charms, data.toString(), AumApp.getQuantityString(R.plurals.charm, data ?: 0))
            Type.UNKNOWN -> AumApp.getString(R.string.error)
            Type.SURVEY_REQUEST -> AumApp.getString(R.string.news_type_survey_request)
        }

    val textColor: Int
        get() = ContextCompat.getColor(AumApp.context, if (isImportant) R.color.white else R.color.white_translucent50)

    val timestampString: String
        get() = TimestampHelper.getAgo(timestamp)

    val isSurveyCompleted: Boolean
        get() = (data ?: -1) > 0

    val isImportant: Boolean
        get() = when (type) {
            // The only important case is a survey the other person finished and this user has not.
            Type.SURVEY_FINISHED_BY_OTHER -> !isSurveyCompleted
            else -> false
        }

    override fun equals(other: Any?): Boolean {
        // Equal news need the same id, type, timestamp and sender id; hashCode uses only the id,
        // so equal news always hash alike.
        if (javaClass != other?.javaClass) return false
        val o = other as News
        return id == o.id && newsType == o.newsType && timestamp == o.timestamp &&
                from?.id == o.from?.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "id:$id type:$newsType userId:${from?.id}"
    }

    @Keep
    inner class RelationShips {
        @SerializedName("from")
        var from: ApiReturnObject? = null
            private set

        @SerializedName("thirdparty")
        var thirdparty: ApiReturnObject? = null
            private set
    }

    @Keep
    inner class Attributes {
        @SerializedName("type")
        var type = 0
            private set

        @SerializedName("timestamp")
        var timestamp: Long = 0
            private set

        @SerializedName("picture")
        var picture: Picture? = null
            private set

        /**
         * Left untyped because its shape depends on type, an object with a percent or a plain
         * number. fromJson serializes it back to JSON and parses it again into the shape it
         * expects.
         */
        @SerializedName("data")
        var data: Any? = null
            private set
    }

    @Keep
    inner class Picture {
        @SerializedName("internal")
        var internal = false
            private set

        @SerializedName("url")
        var url: String? = null
            private set
    }

    @Keep
    inner class Data {
        @SerializedName("percent")
        var percent: Int? = null
            private set
    }

    /**
     * Declaration order sets the order of getSupportTypes and howManyNotif, not the id value. Ids
     * must stay unique, because type takes the first match.
     */
    enum class Type(val id: Int, val canBeGrouped: Boolean) {
        /**
         * Never asked for nor counted, since isTypeAvailable rejects it.
         */
        UNKNOWN(-1, false),
        /**
         * The only groupable type, so getGroupedList merges only runs of received charms.
         */
        CHARM_RECEIVED(1, true),
        ADMIRER(21, false),
        BASKET(3, false),
        CHARM_ACCEPTED(23, false),
        AUTHORIZATION_RECEIVED(26, false),
        MAIL_RECEIVED(2, false),
        VISIT_RECEIVED(4, false),
        PROFILE_UPDATED(7, false),
        PICTURE_ADDED(19, false),
        INSTAGRAM_CONNECTED(20, false),
        COVER_UPDATED(22, false),
        SMARTPHOTO(24, false),
        SURVEY_FINISHED_BY_OTHER(25, false),
        REWARD_CHARMS(27, false),
        SURVEY_REQUEST(28, false)
    }

    companion object {
        /**
         * from and thirdparty are full user resources; they are parsed with the same includes, so
         * their pictures and hashtags are found there.
         */
        fun fromJson(json: String, includes: List<ApiObject>?): News {
            // Without attributes, the news keeps type 0, which maps to UNKNOWN, and no users are
            // parsed.
            val news = Gson().fromJson(json, News::class.java)
            news.attributes?.let { attributes ->
                news.newsType = attributes.type
                news.timestamp = attributes.timestamp
                news.pictureInternal = attributes.picture?.internal ?: false
                news.pictureUrl = attributes.picture?.url
                when (news.newsType) {
                    Type.SURVEY_FINISHED_BY_OTHER.id -> {
                        try {
                            // Gson reads the untyped data as generic maps and numbers; a JSON
                            // round trip turns it into a Data object. A failure is logged and
                            // leaves data null.
                            val percent = Gson().fromJson(Gson().toJson(attributes.data), Data::class.java).percent
                            news.data = percent
                        } catch (e: Exception) {
                            LogHelper.e("News/fromJson", e)
                        }
                    }
                    Type.REWARD_CHARMS.id -> {
                        try {
                            // Read as an Int through the same round trip; a value that cannot be
                            // read as one throws, is logged and leaves data null.
                            val data = Gson().fromJson<Int>(Gson().toJson(attributes.data), Int::class.java)
                            news.data = data
                        } catch (e: Exception) {
                            LogHelper.e("News/fromJson", e)
                        }
                    }
                }
                // A missing relationship or missing relationship data leaves that user null.
                news.from = news.relationships?.from?.data?.let { ParserAccountUser.parseUser(it, includes) }
                news.thirdparty = news.relationships?.thirdparty?.data?.let { ParserAccountUser.parseUser(it, includes) }
            }
            return news
        }

        fun getSupportTypes(): String {
            // Ids follow declaration order and each one ends with a comma, e.g. "1,21,3,23,..."
            // with the final comma kept. When no type is available the result is empty.
            var supportTypes = ""
            Type.values().forEach {
                if (isTypeAvailable(it)) supportTypes += "${it.id},"
            }
            return supportTypes
        }

        /**
         * Instagram is no longer linked from the app, so its news are not asked.
         */
        fun isTypeAvailable(type: Type): Boolean {
            // The smartphoto and survey types follow the application modules, read anew on each
            // call.
            return when (type.id) {
                Type.INSTAGRAM_CONNECTED.id -> false
                Type.SMARTPHOTO.id -> ApplicationDao.isModuleSmartphotoEnable()
                Type.SURVEY_FINISHED_BY_OTHER.id -> ApplicationDao.isModuleMatchingSurveyEnable()
                Type.UNKNOWN.id -> false
                else -> true
            }
        }

        /**
         * Keys are type ids as strings; a non-numeric key is skipped. Only available types are
         * counted, e.g. {"1":3,"24":2} gives 3 when smartphoto is off.
         */
        fun howManyNotif(userNews: Map<String, Int>): Int {
            var notifications = 0
            for (type in Type.values()) {
                for (setUserNewsMap in userNews.entries) {
                    // break stops at the first key that parses to this id, so a second key such as
                    // "01" for id 1 is not added.
                    if (type.id == setUserNewsMap.key.toIntOrNull() && isTypeAvailable(type)) {
                        notifications += setUserNewsMap.value
                        break
                    }
                }
            }
            return notifications
        }

        // Only accounts with sex 1 get consecutive groupable news merged into one entry
        fun getGroupedList(newsList: ArrayList<News>): ArrayList<News> {
            // For any other sex, or when no account is stored, the input list itself is returned
            // unchanged.
            if (AccountDao.get()?.sex != 1) return newsList

            val list = ArrayList<News>()
            newsList.forEach { news ->
                val lastNews = list.lastOrNull()
                if (news.type.canBeGrouped && lastNews?.type == news.type) {
                    // The kept news is changed in place: three consecutive charm news give one
                    // entry with grouped 2, and the other two are left out.
                    lastNews.grouped = lastNews.grouped + 1
                } else {
                    list.add(news)
                }
            }
            return list
        }
    }
}
