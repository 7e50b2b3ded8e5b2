/*
 * Maps JSON:API resource objects to app models, with one entry point per resource type. Each
 * single-object function gives parseObject an expected type string and a converter from JSON text.
 * Each list function gives parseObjects a call to its single-object sibling, so every item is
 * type-checked, timed and guarded on its own. Objects of another type are skipped, and failed
 * conversions are logged and yield null. Lists drop those nulls, and all timing goes through
 * ParserHelper.
 */
package com.zenneto.data.parser

import com.zenneto.data.model.Authorization
import com.zenneto.data.model.Authtoken
import com.zenneto.data.model.Limit
import com.zenneto.data.model.api.ApiObject
import com.zenneto.data.model.shop.inapp.Inapp
import com.zenneto.data.model.upload.Upload
import com.zenneto.data.model.userRating.Rated
import com.zenneto.data.model.userRating.Rating
import com.zenneto.data.realmAum.Application
import com.zenneto.data.realmAum.Audio
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.Hashtag
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.data.realmAum.Survey
import com.zenneto.data.realmAum.SurveyAnswers
import com.zenneto.data.realmAum.settings.PushSettings
import com.zenneto.data.realmAum.settings.PushType
import com.zenneto.data.realmAum.thread.ThreadMessage
import com.zenneto.data.realmAum.user.other.UserPicture
import com.zenneto.data.realmHelper.Boost
import com.zenneto.datamvvm.news.News
import com.zenneto.datamvvm.reportReason.ReportReason
import com.zenneto.datamvvm.thread.Thread
import com.zenneto.helper.log.LogHelper

object Parser {

    /**
     * The body of the JSONAPI response is a JSON object
     * representing a resource which is the primary data
     */

    internal fun <T> parseObject(obj : ApiObject?, expectedType : String?, parser: (String) -> T?) : T? {
        // The start time is taken before the type check but reported only when the type matches,
        // so mismatched objects leave no measurement.
        val tm0 = System.nanoTime()

        var result : T? = null

        obj?.let {
            // This is an exact, case-sensitive string match. An object of any other type returns
            // null without calling the converter. For example, parseLabArticle passes "post", so
            // an object typed "article" yields null.
            if (it.type == expectedType) {
                try {
                    // The converter receives the text produced by the object's toJson, so every
                    // converter parses a string rather than reading ApiObject fields.
                    result = parser(it.toJson())

                } catch (e : Exception) {
                    // Any Exception from the converter is logged under the resource type and
                    // swallowed. The result stays null, so callers cannot tell a failed conversion
                    // from an absent object.
                    LogHelper.e(it.type, e)
                }

                // Runs after success and failure alike, so the timing includes conversions that
                // threw.
                ParserHelper.endMeasure(tm0, it.type)
            }
        }
        // Null when obj is null, the type differs, the converter throws, or the converter itself
        // returns null.
        return result
    }

    /**
     * Applies parser to each item in list order and keeps only the non-null results. A null list
     * gives an empty list, never null. For example, three objects where one has the wrong type
     * yield a list of two.
     */
    internal fun <T> parseObjects(list : List<ApiObject>?, parser: (ApiObject) -> T?) : ArrayList<T> {
        val tm0 = System.nanoTime()
        val results = arrayListOf<T>()

        list?.let {
            for (apiObject in it) {
                val result : T? = parser(apiObject)
                result?.let {
                    results.add(it)
                }
            }
            // Reports the input size, not the number kept: in the example above the count is 3
            // while the list holds 2. Nothing is measured for a null list.
            ParserHelper.endListMeasure(tm0, it.size)
        }
        return results
    }

    // -------------------------------- Application --------------------------------------------------------------

    fun parseApplication(obj : ApiObject?) : Application? = parseObject(obj, "application") {
        applicationFromJson(it)
    }

    // -------------------------------- Threads ------------------------------------------------------------------

    fun parseThreads(list : List<ApiObject>?) : ArrayList<Thread> = parseObjects(list) {
        // Each item goes through parseThread, so items not typed "thread" are dropped, and each
        // item is also timed individually inside parseObject.
        parseThread(it)
    }

    fun parseThread(obj : ApiObject?) : Thread? = parseObject(obj, "thread") {
        Thread.fromJson(it)
    }

    // -------------------------------- Messages ---------------------------------------------------------------

    fun parseThreadMessages(list : List<ApiObject>?) : ArrayList<ThreadMessage> = parseObjects(list) {
        parseThreadMessage(it)
    }

    /**
     * Thread messages are expected with the resource type "message".
     */
    fun parseThreadMessage(obj : ApiObject?) : ThreadMessage? = parseObject(obj, "message") {
        threadMessageFromJson(it)
    }

    // -------------------------------- Uploads ------------------------------------------------------------------

    fun parseUploads(list : List<ApiObject>?) : ArrayList<Upload> = parseObjects(list) {
        parseUpload(it)
    }

    fun parseUpload(obj : ApiObject?) : Upload? = parseObject(obj, "upload") {
        uploadFromJson(it)
    }

    // -------------------------------- News ------------------------------------------------------------------

    fun parseNews(list : List<ApiObject>?) : ArrayList<News> = parseObjects(list) {
        // Here it is an ApiObject, so the call resolves to the single-object parseNews overload
        // below rather than recursing into this list version.
        parseNews(it)
    }

    fun parseNews(obj : ApiObject?) : News? = parseObject(obj, "news") {
        News.fromJson(it)
    }

    // -------------------------------- Pictures ------------------------------------------------------------------

    fun parsePictures(list : List<ApiObject>?) : ArrayList<UserPicture> = parseObjects(list) {
        parsePicture(it)
    }

    fun parsePicture(obj : ApiObject?) : UserPicture? = parseObject(obj, "picture") {
        pictureFromJson(it)
    }

    // -------------------------------- Hashtag ------------------------------------------------------------------

    fun parseHashtag(obj : ApiObject?) : Hashtag? = parseObject(obj, "hashtag") {
        hashtagFromJson(it)
    }

    // -------------------------------- Autopromos ---------------------------------------------------------------

    fun parseAutopromos(list : List<ApiObject>?) : ArrayList<Autopromo> = parseObjects(list) {
        parseAutopromo(it)
    }

    fun parseAutopromo(obj : ApiObject?) : Autopromo? = parseObject(obj, "autopromo") {
        autopromoFromJson(it)
    }

    // -------------------------------- Inapp --------------------------------------------------------------------

    fun parseInApp(obj : ApiObject?, filteredTypes: ArrayList<Int>? = null) : Inapp? = parseObject(obj, "inapp") {
        // filteredTypes defaults to null and is passed unchanged to Inapp.fromJson.
        Inapp.fromJson(it, filteredTypes)
    }

    // ------------------------------- Lab Articles --------------------------------------------------------------

    fun parseLabArticles(list : List<ApiObject>?) : ArrayList<LabArticle> = parseObjects(list) {
        parseLabArticle(it)
    }

    /**
     * Lab articles are accepted only with the resource type "post", not a name taken from the
     * model.
     */
    fun parseLabArticle(obj : ApiObject?) : LabArticle? = parseObject(obj, "post") {
        labArticleFromJson(it)
    }

    // ------------------------------- Auth Token ----------------------------------------------------------------

    fun parseAuthtoken(obj : ApiObject?) : Authtoken? = parseObject(obj, "authtokens") {
        // Some expected types are plural ("authtokens", "ratings", "reports_reasons") while others
        // are singular. Each must match the server's type string exactly, or the object is
        // silently skipped.
        authtokenFromJson(it)
    }

    // ------------------------------- Rated ----------------------------------------------------------------

    fun parseRated(obj : ApiObject?) : Rated? = parseObject(obj, "rated") {
        ratedFromJson(it)
    }

    // ------------------------------- Rating ----------------------------------------------------------------

    fun parseRating(obj : ApiObject?) : Rating? = parseObject(obj, "ratings") {
        ratingFromJson(it)
    }

    // -------------------------------- Survey -------------------------------------------------------------------

    fun parseSurvey(obj : ApiObject?, apiReturn : List<ApiObject>?) : Survey? = parseObject(obj, "survey") {
        // The separate apiReturn list is handed to Survey.fromJson together with this object's
        // JSON.
        Survey.fromJson(it, apiReturn)
    }

    fun parseSurveyWithAnswers(obj : ApiObject?, apiReturn : List<ApiObject>?, survey: Survey?) : Survey? = parseObject(obj, "survey_answers") {
        // This function and parseSurveyAnswers both accept type "survey_answers". This one passes
        // the given survey to Survey.answersFromJson and returns a Survey.
        Survey.answersFromJson(it, apiReturn, survey)
    }

    // -------------------------------- SurveyAnswers ------------------------------------------------------------

    fun parseSurveyAnswers(obj : ApiObject?, apiReturn : List<ApiObject>?, userId : Long) : SurveyAnswers? = parseObject(obj, "survey_answers") {
        // Same expected type as parseSurveyWithAnswers, but userId is forwarded to
        // Survey.getAnswers and the result is SurveyAnswers.
        Survey.getAnswers(it, apiReturn, userId)
    }

    // -------------------------------- Audio -------------------------------------------------------------------

    fun parseAudio(obj : ApiObject?): Audio? = parseObject(obj, "audio") {
        audioFromJson(it)
    }

    // -------------------------------- Authorization -----------------------------------------------------------

    fun parseAuthorizations(list : List<ApiObject>?) : ArrayList<Authorization> = parseObjects(list) {
        parseAuthorization(it)
    }

    fun parseAuthorization(obj : ApiObject?) : Authorization? = parseObject(obj, "authorization") {
        authorizationFromJson(it)
    }

    // -------------------------------- Limit  ------------------------------------------------------------------

    fun parseLimit(obj : ApiObject?): Limit? = parseObject(obj, "limit") {
        limitFromJson(it)
    }

    // -------------------------------- Boost --------------------------------------------------------------------

    fun parseBoost(obj : ApiObject?): Boost? = parseObject(obj, "boost") {
        Boost.fromJson(it)
    }

    // -------------------------------- Push Settings -------------------------------------------------------------

    fun parsePushSettings(obj : ApiObject?): PushSettings? = parseObject(obj, "pushsettings") {
        PushSettings.fromJson(it)
    }

    // -------------------------------- Push Type   ---------------------------------------------------------------

    fun parsePushType(obj : ApiObject?): PushType? = parseObject(obj, "pushtype") {
        PushType.fromJson(it)
    }

    // ------------------------------- Reports Reasons ------------------------------------------------------------

    fun parseReportReasons(list : List<ApiObject>?) : ArrayList<ReportReason> = parseObjects(list) {
        // Items go through parseReportReason, so only objects typed "reports_reasons" are kept in
        // the returned list.
        parseReportReason(it)
    }

    fun parseReportReason(obj : ApiObject?) : ReportReason? = parseObject(obj, "reports_reasons") {
        ReportReason.fromJson(it)
    }
}
