/*
 * Turns generic API objects into typed models by checking each object's type string against a
 * fixed tag, turning the object back into JSON and passing that string to the matching model
 * factory or constructor. List parsers run a single-object parser over each element and keep only
 * the non-null results. A failed parse is logged and recorded in Crashlytics rather than thrown,
 * so callers see null or a shorter list. Every matched object and every list run reports its start
 * time to ParserHelper for timing. The extension forms are used inside Parser's scope, and the
 * plain wrappers at the end call them for code outside it.
 */
package com.zenneto.helper.parser

import com.zenneto.data.api.ApiObject
import com.zenneto.data.application.Application
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.data.boost.Boost
import com.zenneto.data.boost.BoostDuration
import com.zenneto.data.config.faq.FaqLink
import com.zenneto.data.config.profileField.ProfileField
import com.zenneto.data.news.News
import com.zenneto.data.notification.emailSettings.EmailSetting
import com.zenneto.data.notification.pushSettings.PushSettings
import com.zenneto.data.notification.pushSettings.PushType
import com.zenneto.data.picture.PictureConfig
import com.zenneto.data.reportReason.ReportReason
import com.zenneto.data.search.setting.SearchSetting
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.data.shop.inapp.promo.InappPromo
import com.zenneto.data.survey.Survey
import com.zenneto.data.survey.SurveyAnswers
import com.zenneto.data.thread.Thread
import com.zenneto.data.thread.messages.Audio
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.data.upload.Upload
import com.zenneto.data.upload.UploadStatus
import com.zenneto.data.user.Authorization
import com.zenneto.data.user.hashtag.Hashtag
import com.zenneto.data.user.rating.Rated
import com.zenneto.data.user.rating.Rating
import com.zenneto.data.user.userType.Charm
import com.zenneto.data.util.Limit
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.shop.ContextualShopHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

/**
 * Holds no fields, so each function's result depends only on its arguments and the factories it
 * calls.
 */
object Parser {

    /**
     * Shared by every single-object parser. It returns null when the tag differs. Otherwise it
     * returns the factory's result, which may itself be null. Because the factory gets a JSON
     * string instead of the ApiObject, every model factory here sees the same input format. Tags
     * are compared with an exact, case-sensitive string match, so "rated" and "ratings" are
     * separate types.
     */
    internal fun <T: Any> ApiObject.parseObject(type: String?, fromJson: (String) -> T?): T? {
        // The clock starts before the type check, but only objects that pass the check reach
        // endMeasure.
        val start = System.nanoTime()
        // Objects of another type are skipped without being measured
        if (this.type != type) {
            return null
        }
        // Stays null if fromJson throws, so a failed parse looks the same to the caller as a
        // wrong-typed object.
        var result: T? = null
        try {
            result = fromJson(this.toJson())
        } catch (e: Exception) {
            // Logs with the ApiObject's own toString as the message, so the log shows the input
            // that failed and not only the exception.
            LogHelper.e(toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Runs after both success and a caught failure, so failed parses are timed as well. Here
        // this.type equals the requested tag.
        ParserHelper.endMeasure(start, this.type)
        return result
    }
    
    /**
     * Keeps the input order and drops every element whose parser returns null. For example, 5
     * inputs with 2 of another type give a list of 3. An empty input gives an empty list.
     */
    internal fun <T: Any> List<ApiObject>.parseObjects(parse: ((ApiObject) -> T?)): ArrayList<T> {
        val start = System.nanoTime()
        val list = ArrayList<T>()
        this.forEach { apiObject -> parse(apiObject)?.let { item -> list.add(item) } }
        // Reports the input size, not the number of items kept, so in the example above the
        // measurement records 5.
        ParserHelper.endListMeasure(start, this.size)
        return list
    }
    
    /**
     * Application is built through its constructor rather than a fromJson factory, but it still
     * receives the JSON string.
     */
    fun ApiObject.parseApplication(): Application? {
        return parseObject(type = "application") { application -> Application(application) }
    }

    fun ApiObject.parseCharm(): Charm? {
        return parseObject(type = "charm") { jsonApi -> Charm.fromJson(jsonApi) }
    }

    /**
     * Declared as List even though parseObjects builds an ArrayList, so callers get a read-only
     * type.
     */
    fun List<ApiObject>.parseProfileFields(): List<ProfileField> {
        return parseObjects { profileFields -> profileFields.parseProfileField() }
    }

    fun ApiObject.parseProfileField(): ProfileField? {
        return parseObject(type = "profilefield") { jsonApi -> ProfileField.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseFaqLinks(): List<FaqLink> {
        return parseObjects { faqLink -> faqLink.parseFaqLink() }
    }

    fun ApiObject.parseFaqLink(): FaqLink? {
        return parseObject(type = "faq_link") { jsonApi -> FaqLink.fromJson(jsonApi = jsonApi) }
    }

    fun ApiObject.parseHashtag(): Hashtag? {
        return parseObject(type = "hashtag") { jsonApi -> Hashtag.fromJson(jsonApi) }
    }

    /**
     * The same includes list is passed to every thread, so each element can resolve its related
     * objects from one shared set.
     */
    fun List<ApiObject>.parseThreads(includes: List<ApiObject>?): ArrayList<Thread> {
        return parseObjects { thread -> thread.parseThread(includes) }
    }

    fun ApiObject.parseThread(includes: List<ApiObject>?): Thread? {
        return parseObject(type = "thread") { jsonApi -> Thread.fromJson(jsonApi, includes) }
    }

    /**
     * As with threads, every message receives the whole includes list, and null is forwarded
     * unchanged.
     */
    fun List<ApiObject>.parseThreadMessages(includes: List<ApiObject>?): ArrayList<ThreadMessage> {
        return parseObjects { threadMessage -> threadMessage.parseThreadMessage(includes)}
    }

    fun ApiObject.parseThreadMessage(includes: List<ApiObject>?): ThreadMessage? {
        return parseObject(type = "message") { jsonApi -> ThreadMessage.fromJson(jsonApi, includes) }
    }

    fun List<ApiObject>.parseUploads(): ArrayList<Upload> {
        return parseObjects { threadMessage -> threadMessage.parseUpload() }
    }

    fun ApiObject.parseUpload(): Upload? {
        return parseObject(type = "upload") { jsonApi -> Upload(jsonApi) }
    }

    /**
     * The upload token comes from the caller, not from the JSON, and is passed to the UploadStatus
     * constructor together with it.
     */
    fun ApiObject.parseUploadStatus(uploadToken: String?): UploadStatus? {
        return parseObject(type = "upload_status") { jsonApi -> UploadStatus(jsonApi, uploadToken) }
    }

    fun ApiObject.parseAudio(): Audio? {
        return parseObject(type = "audio") { jsonApi -> Audio.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseAuthorizations(): ArrayList<Authorization> {
        return parseObjects { authorization -> authorization.parseAuthorization() }
    }

    fun ApiObject.parseAuthorization(): Authorization? {
        return parseObject(type = "authorization") { jsonApi -> Authorization.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseNews(includes: List<ApiObject>?): ArrayList<News> {
        return parseObjects { news -> news.parseNews(includes) }
    }

    fun ApiObject.parseNews(includes: List<ApiObject>?): News? {
        return parseObject(type = "news") { jsonApi -> News.fromJson(jsonApi, includes) }
    }

    fun ApiObject.parseSurvey(includes: List<ApiObject>?): Survey? {
        return parseObject(type = "survey") { jsonApi -> Survey.fromJson(jsonApi, includes) }
    }

    /**
     * This parser and parseSurveyAnswers accept the same "survey_answers" tag. They differ only in
     * the factory. This one also receives an existing survey and returns a Survey. The other
     * receives a userId and returns SurveyAnswers.
     */
    fun ApiObject.parseSurveyWithAnswers(includes: List<ApiObject>?, survey: Survey?): Survey? {
        return parseObject(type = "survey_answers") { jsonApi -> Survey.answersFromJson(jsonApi, includes, survey) }
    }

    fun ApiObject.parseSurveyAnswers(includes: List<ApiObject>?, userId: Long): SurveyAnswers? {
        return parseObject(type = "survey_answers") { jsonApi -> Survey.getAnswers(jsonApi, includes, userId) }
    }

    fun ApiObject.parseBoost(): Boost? {
        return parseObject(type = "boost") { jsonApi -> Boost.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseBoostDurations(): ArrayList<BoostDuration> {
        return parseObjects { boostDuration -> boostDuration.parseBoostDuration() }
    }

    fun ApiObject.parseBoostDuration(): BoostDuration? {
        return parseObject(type = "boost_duration") { jsonApi -> BoostDuration.fromJson(jsonApi) }
    }

    fun ApiObject.parseLimit(): Limit? {
        return parseObject(type = "limit") { jsonApi -> Limit.fromJson(jsonApi) }
    }

    /**
     * PushSettings also receives the includes list, unlike parsePushType, which parses from the
     * object alone.
     */
    fun ApiObject.parsePushSettings(includes: List<ApiObject>?): PushSettings? {
        return parseObject(type = "pushsettings") { jsonApi -> PushSettings.fromJson(jsonApi, includes) }
    }

    fun ApiObject.parsePushType(): PushType? {
        return parseObject(type = "pushtype") { jsonApi -> PushType.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseReportReasons(): ArrayList<ReportReason> {
        return parseObjects { reportReason -> reportReason.parseReportReason() }
    }

    fun ApiObject.parseReportReason(): ReportReason? {
        // The tag is plural ("reports_reasons"), and it must match the server's type string
        // exactly for any reason to be parsed.
        return parseObject(type = "reports_reasons") { jsonApi -> ReportReason.fromJson(jsonApi) }
    }

    /**
     * Both filters default to null and are forwarded unchanged to Inapp.fromJson, which decides
     * what they mean.
     */
    fun ApiObject.parseInApp(filteredTypes: ArrayList<Int>? = null, contextualShopType: ContextualShopHelper.ContextualShopType? = null): Inapp? {
        return parseObject(type = "inapp") { jsonApi -> Inapp.fromJson(jsonApi, filteredTypes, contextualShopType) }
    }

    fun ApiObject.parseRated(): Rated? {
        return parseObject(type = "rated") { jsonApi -> Rated.fromJson(jsonApi) }
    }

    fun ApiObject.parseRating(): Rating? {
        // The tag here is "ratings", while parseRated uses "rated". The two accept different
        // objects.
        return parseObject(type = "ratings") { jsonApi -> Rating.fromJson(jsonApi) }
    }

    fun ApiObject.parseAuthToken(): AuthToken? {
        return parseObject(type = "authtokens") { jsonApi -> AuthToken.fromJson(jsonApi) }
    }

    fun ApiObject.parsePictureConfig(): PictureConfig? {
        return parseObject(type = "profile_picture_config") { jsonApi -> PictureConfig.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseSearchSettings(): ArrayList<SearchSetting> {
        return parseObjects { settings -> settings.parseSearchSetting() }
    }

    fun ApiObject.parseSearchSetting(): SearchSetting? {
        return parseObject(type = "search_settings") { jsonApi -> SearchSetting.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseInappPromos(): ArrayList<InappPromo> {
        return parseObjects { promos -> promos.parseInappPromo() }
    }

    fun ApiObject.parseInappPromo(): InappPromo? {
        return parseObject(type = "promo") { jsonApi -> InappPromo.fromJson(jsonApi) }
    }

    fun List<ApiObject>.parseEmailSettings(): ArrayList<EmailSetting> {
        return parseObjects { settings -> settings.parseEmailSetting() }
    }

    fun ApiObject.parseEmailSetting(): EmailSetting? {
        return parseObject(type = "emailsettings") { jsonApi -> EmailSetting.fromJson(jsonApi) }
    }

    /*
     * Plain forms of the parsers above, for callers that name the object (Parser.parseX(item))
     * instead of calling the extension inside Parser's scope. Each gets its own JVM name next to
     * its extension form.
     */

    @JvmName("parseApplicationOf")
    fun parseApplication(apiObject: ApiObject): Application? = apiObject.parseApplication()

    /**
     * On the JVM, an extension on ApiObject compiles to a method that takes the ApiObject as its
     * first parameter. That would give it the same signature as this plain form, so the distinct
     * JvmName is what lets both exist.
     */
    @JvmName("parseCharmOf")
    fun parseCharm(apiObject: ApiObject): Charm? = apiObject.parseCharm()

    @JvmName("parseProfileFieldsOf")
    fun parseProfileFields(list: List<ApiObject>): List<ProfileField> = list.parseProfileFields()

    /**
     * Forwards includes unchanged. A null includes reaches Thread.fromJson as null.
     */
    @JvmName("parseThreadsOf")
    fun parseThreads(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<Thread> = list.parseThreads(includes)

    @JvmName("parseThreadMessagesOf")
    fun parseThreadMessages(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<ThreadMessage> = list.parseThreadMessages(includes)

    @JvmName("parseUploadsOf")
    fun parseUploads(list: List<ApiObject>): ArrayList<Upload> = list.parseUploads()

    @JvmName("parseUploadStatusOf")
    fun parseUploadStatus(apiObject: ApiObject, uploadToken: String?): UploadStatus? = apiObject.parseUploadStatus(uploadToken)

    /**
     * A RealmList, so it can be set as a user's authorizations.
     */
    @JvmName("parseAuthorizationsOf")
    fun parseAuthorizations(list: List<ApiObject>): RealmList<Authorization> = list.parseAuthorizations().toRealmList()

    @JvmName("parseNewsOf")
    fun parseNews(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<News> = list.parseNews(includes)

    @JvmName("parseSurveyOf")
    fun parseSurvey(apiObject: ApiObject, includes: List<ApiObject>?): Survey? = apiObject.parseSurvey(includes)

    @JvmName("parseSurveyWithAnswersOf")
    fun parseSurveyWithAnswers(apiObject: ApiObject, includes: List<ApiObject>?, survey: Survey?): Survey? = apiObject.parseSurveyWithAnswers(includes, survey)

    /**
     * This is the only wrapper that accepts a nullable object. A null input skips parsing, returns
     * null and records no timing.
     */
    @JvmName("parseBoostOf")
    fun parseBoost(apiObject: ApiObject?): Boost? = apiObject?.parseBoost()

    @JvmName("parseBoostDurationsOf")
    fun parseBoostDurations(list: List<ApiObject>): ArrayList<BoostDuration> = list.parseBoostDurations()

    @JvmName("parsePushSettingsOf")
    fun parsePushSettings(apiObject: ApiObject, includes: List<ApiObject>?): PushSettings? = apiObject.parsePushSettings(includes)

    @JvmName("parsePushTypeOf")
    fun parsePushType(apiObject: ApiObject): PushType? = apiObject.parsePushType()

    @JvmName("parseReportReasonsOf")
    fun parseReportReasons(list: List<ApiObject>): ArrayList<ReportReason> = list.parseReportReasons()

    /**
     * The defaults apply to Kotlin callers only. Without JvmOverloads, Java callers must pass all
     * three arguments.
     */
    @JvmName("parseInAppOf")
    fun parseInApp(apiObject: ApiObject, filteredTypes: ArrayList<Int>? = null, contextualShopType: ContextualShopHelper.ContextualShopType? = null): Inapp? =
        apiObject.parseInApp(filteredTypes, contextualShopType)

    @JvmName("parseRatedOf")
    fun parseRated(apiObject: ApiObject): Rated? = apiObject.parseRated()

    @JvmName("parseRatingOf")
    fun parseRating(apiObject: ApiObject): Rating? = apiObject.parseRating()

    @JvmName("parseAuthTokenOf")
    fun parseAuthToken(apiObject: ApiObject): AuthToken? = apiObject.parseAuthToken()

    @JvmName("parsePictureConfigOf")
    fun parsePictureConfig(apiObject: ApiObject): PictureConfig? = apiObject.parsePictureConfig()

    /**
     * Only some parsers have a plain form. FaqLinks, Hashtag, Audio, Limit, SearchSettings and
     * SurveyAnswers, for example, are reachable only as extensions.
     */
    @JvmName("parseInappPromosOf")
    fun parseInappPromos(list: List<ApiObject>): ArrayList<InappPromo> = list.parseInappPromos()

    /**
     * Like the other list wrappers, this returns the extension's ArrayList as it is, with elements
     * in input order and non-matching objects dropped.
     */
    @JvmName("parseEmailSettingsOf")
    fun parseEmailSettings(list: List<ApiObject>): ArrayList<EmailSetting> = list.parseEmailSettings()
}
