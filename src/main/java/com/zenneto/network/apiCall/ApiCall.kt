/*
 * A singleton facade that turns each app-level request into a Retrofit call on one cached
 * ApiService and enqueues it asynchronously, so the request methods return at once and results
 * arrive only through the supplied or default callback. Most methods pass their arguments straight
 * through. Some fill query maps from NetworkHelper, some wrap a source type and value into a Track
 * JSON header, and some fall back to a DefaultCallback when the caller passes null. The only
 * shared state is the cached service, created on the first getService call. postDevice,
 * postPushSettings and invokeApiCallBasedOnModuleLegacyCharmStatus branch before, or instead of,
 * sending a request.
 */
package com.zenneto.network.apiCall

import com.adjust.sdk.Adjust
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.notification.pushSettings.PushSettings
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.data.user.User
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.AdjustHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.network.HttpsClient
import com.zenneto.network.NetworkHelper
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.TrackerHelper.Track
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.network.apiCallback.DefaultCallback.PostCharmCallback
import com.zenneto.network.services.ApiService
import com.zenneto.ui.LoggedActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ApiCall {

    /**
     * Cached Retrofit service. It is lateinit, so it must only be read through getService, which
     * creates it when needed.
     */
    private lateinit var service: ApiService

    fun getService(): ApiService {
        // Builds the service through HttpsClient.instance on first use; later calls return that
        // same instance.
        if (!::service.isInitialized) {
            service = HttpsClient.instance.createApiService(ApiService::class.java)
        }
        return service
    }

    fun getApplication(callback: BaseCallback<ApiReturn>? = null) {
        // With no callback, the response is handled by DefaultCallback.applicationCallback rather
        // than dropped.
        getService().getApplication().enqueue(callback ?: DefaultCallback.applicationCallback())
    }

    fun getProfileFields(callback: Callback<ApiReturn>) {
        getService().getProfileFields().enqueue(callback)
    }

    fun getFaqLinks(callback: Callback<ApiReturn>) {
        getService().getFaqLinks().enqueue(callback)
    }

    fun getNotifications() {
        // There is no caller callback here: the response always goes to
        // DefaultCallback.refreshCountersCallback.
        getService().getNotifications().enqueue(DefaultCallback.refreshCountersCallback())
    }

    fun getNext(url: String?, callback: BaseCallback<ApiReturn>) {
        getService().getNext(url).enqueue(callback)
    }

    fun getAccount(
            callback: BaseCallback<ApiReturn>,
            user: Boolean,
            hashtags: Boolean,
            pictures: Boolean,
            matchingSurvey: Boolean
    ) {
        // The four booleans decide which fields and includes NetworkHelper puts into the query map
        // for the account request.
        getService().getAccountOld(NetworkHelper.getAccountFieldsAndIncludes(user, hashtags, pictures, matchingSurvey)).enqueue(callback)
    }

    fun postNinja(callback: BaseCallback<ApiReturn>) {
        getService().postNinja().enqueue(callback)
    }

    fun deleteNinja(callback: BaseCallback<ApiReturn>) {
        getService().deleteNinja().enqueue(callback)
    }

    fun resetPassword(mail: String, callback: BaseCallback<ApiReturn>) {
        getService().resetPassword(mail).enqueue(callback)
    }

    fun resendConfirmationMail(callback: BaseCallback<ApiReturn>) {
        getService().resendConfirmationMail().enqueue(callback)
    }

    fun postDevice(pushToken: String?, callback: BaseCallback<ApiReturn>?) {
        // Shared sender for both branches below: it logs both identifiers and posts them, using
        // DefaultCallback.emptyCallback when no callback was given.
        val function: (String?, String?) -> Unit = { fcm, adjust ->
            LogHelper.d("fcm / push token", "send to device: $fcm")
            LogHelper.d("adid / adjust ID", "send to device: $adjust")
            getService().postDevice(fcm, adjust).enqueue(callback ?: DefaultCallback.emptyCallback())
        }
        // When conversion tracking is on, the push token is also given to Adjust and the request
        // waits for the Adjust ID. Otherwise it is sent at once with a null Adjust ID.
        if (TrackingHelper.isConversionTrackerEnable()) {
            Adjust.setPushToken(pushToken, AumApp.context)
            // The first lambda receives the Adjust ID and sends it. The second still registers the
            // device, with a null Adjust ID in place of the missing one.
            AdjustHelper.getAdjustId(
                    { adjustId: String ->
                        function(pushToken, adjustId)
                        // Runs after the request has been enqueued. The null-ID path leaves the
                        // stored value unchanged.
                        SharedPreferencesHelper.get().edit().putString("Pref_LastAdjustId", adjustId).apply()
                    },
                    { function(pushToken, null) }
            )
        } else {
            function(pushToken, null)
        }
    }

    fun deleteDevice(token: String, callback: Callback<ApiReturn>) {
        getService().deleteDevice(token).enqueue(callback)
    }

    fun getAuthorizations(userId: Long?, callback: BaseCallback<ApiReturn>?) {
        // Adds NetworkHelper's thread includes to the request and falls back to an empty callback
        // when none is given.
        getService().getAuthorizations(userId, NetworkHelper.getThreadsIncludes()).enqueue(callback ?: DefaultCallback.emptyCallback())
    }

    fun postAuthorization(userId: Long?, featureType: String, status: Int, callback: BaseCallback<ApiReturn>) {
        // featureType and status are passed as given; the codes they accept are set by the server.
        getService().postAuthorization(userId, featureType, status).enqueue(callback)
    }

    fun postAuthToken(tokenHeader: String, requestBody: HashMap<String, Any>, callback: BaseCallback<ApiReturn>) {
        // Sends the token as a separate header argument next to the request body map; userRegister
        // takes the same pair.
        getService().postAuthTokenOld(tokenHeader, requestBody).enqueue(callback)
    }

    fun getCountry(callback: BaseCallback<ApiReturn>) {
        getService().getCountries().enqueue(callback)
    }

    fun getRegion(country: String?, callback: BaseCallback<ApiReturn>) {
        getService().getRegions(country).enqueue(callback)
    }

    fun getCities(country: String?, zip: String, callback: BaseCallback<ApiReturn>) {
        getService().getCities(country, zip).enqueue(callback)
    }

    fun getCitiesInRegion(country: String?, region: String?, city: String?, callback: BaseCallback<ApiReturn>) {
        getService().getCitiesInRegion(country, region, city).enqueue(callback)
    }

    fun getRated(userId: Long?, callback: BaseCallback<ApiReturn>) {
        getService().getRated(userId).enqueue(callback)
    }

    fun getRatings(userId: Long?, callback: BaseCallback<ApiReturn>) {
        getService().getRatingsOld(userId).enqueue(callback)
    }

    fun postRatings(idTo: Long?, criteria: HashMap<String, String>, callback: BaseCallback<ApiReturn>) {
        getService().postRatings(idTo, criteria).enqueue(callback)
    }

    fun userRegister(tokenHeader: String, requestBody: HashMap<String, Any>, callback: BaseCallback<ApiReturn>) {
        getService().userRegister(tokenHeader, requestBody).enqueue(callback)
    }

    fun getInapp(callback: BaseCallback<ApiReturnObject>) {
        getService().getInapp().enqueue(callback)
    }

    fun sendPurchase(body: HashMap<String, String>, buySourceType: BuySourceType, buySourceValue: BuySourceValue, callback: BaseCallback<ApiReturn>) {
        // The buy source type and value are serialized into one Track JSON string, sent as a
        // separate argument beside the purchase body.
        getService().sendPurchase(Track(buySourceType.type, buySourceValue.value).jsonString, body).enqueue(callback)
    }

    fun postVoucher(code: String, callback: BaseCallback<ApiReturn>) {
        getService().postVoucher(code).enqueue(callback)
    }

    fun getSurveyOld(surveyId: Int, callback: BaseCallback<ApiReturnObject>) {
        getService().getSurveyOld(surveyId).enqueue(callback)
    }

    fun getSurveyAnswersOld(surveyId: Int, userId: Long, callback: BaseCallback<ApiReturnObject>) {
        getService().getSurveyAnswersOld(surveyId, userId).enqueue(callback)
    }


    fun getMessages(userId: Long, callback: BaseCallback<ApiReturn>) {
        // Sends NetworkHelper's thread includes and ThreadMessage's supported types with the user
        // id; postThread and postThreadFile send the same pair.
        getService().getMessages(userId, NetworkHelper.getThreadsIncludes(), ThreadMessage.getSupportTypes()).enqueue(callback)
    }

    fun postThread(userId: Long?, message: String?, type: String?, callback: BaseCallback<ApiReturn>? = null) {
        getService().postThread(userId, NetworkHelper.getThreadsIncludes(), ThreadMessage.getSupportTypes(), message, type).enqueue(callback ?: DefaultCallback.emptyCallback())
    }

    fun postThreadFile(userId: Long?, message: String?, type: String?, duration: Int, callback: BaseCallback<ApiReturn>?) {
        getService().postThreadFile(userId, NetworkHelper.getThreadsIncludes(), ThreadMessage.getSupportTypes(), message, type, duration).enqueue(callback ?: DefaultCallback.emptyCallback())
    }

    fun postUpload(userId: Long?, contentType: String, callback: BaseCallback<ApiReturn>) {
        // The path is "threads/" plus the id as text, so userId 42 gives "threads/42" and a null
        // userId gives "threads/null".
        getService().postUploadOld("threads/" + userId?.toString(), contentType).enqueue(callback)
    }

    @Deprecated("")
    fun getUser(user: User?, fieldsAndIncludes: HashMap<String, String>, callback: BaseCallback<ApiReturn>, silent: Boolean, trackHeader: Track?) {
        // silent is encoded as 1 or 0. A null user or track header passes null for the id or the
        // header.
        getService().getUserOld(trackHeader?.jsonString, user?.id, fieldsAndIncludes, if (silent) 1 else 0).enqueue(callback)
    }

    fun invokeApiCallBasedOnModuleLegacyCharmStatus(
            legacy: (() -> Unit)? = null,
            notSupportedByPreferences: (() -> Unit)? = null,
            supported: (() -> Unit)? = null
    ) {
        val account = AccountDao.get()
        // Only an existing account with sex equal to 1 and the legacy charm module enabled takes
        // this branch. It runs notSupportedByPreferences and then supported, in that order. Every
        // other case, including no account, runs only legacy, and null lambdas are skipped.
        if (account != null && account.sex == 1 && ApplicationDao.isModuleLegacyCharmEnabled()) {
            notSupportedByPreferences?.invoke()
            supported?.invoke()
        } else {
            legacy?.invoke()
        }
    }

    fun postCharm(userId: Long?, sourceType: String?, sourceValue: String, silent: Boolean = false, silentInContact: Boolean = false, callback: PostCharmCallback? = null) {
        // The default is a PostCharmCallback built from the same userId and silent flags, so a
        // callback supplied by the caller replaces that handling completely.
        getService().postCharm(Track(sourceType, sourceValue).jsonString, userId).enqueue(callback ?: PostCharmCallback(userId, silent, silentInContact))
    }

    fun deleteCharm(userId: Long?, callback: BaseCallback<ApiReturn>?, sourceType: String?, sourceValue: String) {
        // Calls the service's refuseCharm with the Track JSON built from the source pair.
        getService().refuseCharm(Track(sourceType, sourceValue).jsonString, userId).enqueue(callback ?: DefaultCallback.emptyCallback())
    }

    @Deprecated("")
    fun acceptCharm(branchUserId: Long?, callback: BaseCallback<ApiReturn>? = null, sourceType: String?, sourceValue: String) {
        // With a null branchUserId nothing is sent and the callback is never called.
        if (branchUserId == null) return
        // After the early return, branchUserId is smart-cast to a non-null Long.
        getService().acceptCharm(Track(sourceType, sourceValue).jsonString, branchUserId).enqueue(callback ?: DefaultCallback.emptyCallback())
    }

    fun postVisit(idTo: Long?, sourceType: String?, sourceValue: String) {
        getService().postVisits(Track(sourceType, sourceValue).jsonString, idTo).enqueue(object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only an empty success response is acted on. With the developer preference
                // enabled, a local notification shows the visited id; other statuses do nothing.
                if (response.getStatus() == CallbackStatus.SUCCESS_EMPTY) {
                    if (SharedPreferencesHelper.get().getBoolean("Pref_devSettings_user_action_confirmation", false))
                        NotificationHelper.displayNotification(AumApp.getString(R.string.dev_settings_visit_confirmation, idTo.toString()))
                }
            }

            // Failures are dropped without any handling, since postVisit takes no callback from
            // its caller.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
        })
    }

    fun blockUser(userId: Long?, callback: BaseCallback<ApiReturn>) {
        getService().blockUserOld(userId).enqueue(callback)
    }

    /**
     * Thread menu: blocked = 1 blocks the user. A report needs a reason, so it goes through
     * postReportReason; reported is only carried for the callers' symmetry and sends nothing.
     */
    fun postBlockerReport(userId: Long?, blocked: Int, reported: Int, callback: BaseCallback<ApiReturn>) {
        // With blocked set to any other value, nothing is enqueued and the callback never runs.
        if (blocked == 1) getService().blockUserOld(userId).enqueue(callback)
    }

    fun getReportReasons(callback: BaseCallback<ApiReturn>) {
        getService().getReportReasons().enqueue(callback)
    }

    fun postReportReason(userId: Long?, reportReasonId: Long?, sourceType: String, sourceValue: String, callback: BaseCallback<ApiReturn>) {
        getService().postReportReason(Track(sourceType, sourceValue).jsonString, userId, reportReasonId).enqueue(callback)
    }

    @Deprecated("")
    fun authorizeContactUser(activity: LoggedActivity? = null, contactId: Long?, sourceType: String?, sourceValue: String, callback: BaseCallback<ApiReturn>? = null, silent: Boolean = false) {
        // Callback choice: an explicit callback wins. Otherwise an activity gets
        // authorizeContactCallback with the silent flag, and without an activity an empty callback
        // tagged with contactId and "CHARM_SEND" is used.
        val cb: BaseCallback<ApiReturn> = callback ?: if (activity != null) DefaultCallback.authorizeContactCallback(activity, contactId, silent) else DefaultCallback.emptyCallback(contactId, "CHARM_SEND")
        getService().authorizeContactUser(Track(sourceType, sourceValue).jsonString, contactId).enqueue(cb)
    }

    fun deleteContact(userId: Long?, callback: BaseCallback<ApiReturn>) {
        getService().deleteContactUser(userId).enqueue(callback)
    }

    fun recommendationRefuse(userId: Long?, callback: BaseCallback<ApiReturn>? = null, sourceType: String?, sourceValue: String) {
        getService().refuseRecommendation(Track(sourceType, sourceValue).jsonString, userId).enqueue(callback ?: DefaultCallback.emptyCallback())
    }

    fun getLocalProducts(localProductCount: Int, callback: BaseCallback<ApiReturn>) {
        getService().getLocalProductsOld(localProductCount).enqueue(callback)
    }

    fun getCarousel(callback: BaseCallback<ApiReturn>) {
        // getUserFieldsAndIncludes(true, true) builds the same query map here and in
        // getRecommendations.
        getService().getCarousel(NetworkHelper.getUserFieldsAndIncludes(true, true)).enqueue(callback)
    }

    fun getRecommendations(callback: BaseCallback<ApiReturn>, recommendationsCount: Int) {
        getService().getRecommendations(recommendationsCount, NetworkHelper.getUserFieldsAndIncludes(true, true)).enqueue(callback)
    }

    fun getSecretAdmirersLimit(callback: BaseCallback<ApiReturn>, treatedCharms: Int) {
        getService().getSecretAdmirersLimit(treatedCharms).enqueue(callback)
    }

    fun postBoost(count: Int, callback: Callback<ApiReturnObject>) {
        // Unlike most methods here, the boost calls take a plain Retrofit Callback of
        // ApiReturnObject rather than a BaseCallback.
        getService().postBoost(count).enqueue(callback)
    }

    fun getBoost(callback: Callback<ApiReturnObject>) {
        getService().getBoost().enqueue(callback)
    }

    fun getBoostDurations(callback: BaseCallback<ApiReturn>) {
        getService().getBoostDurations().enqueue(callback)
    }

    fun getPushSettings(pushToken: String?, callback: BaseCallback<ApiReturn>) {
        // pushToken may be null here, while postPushSettings requires a non-null token.
        getService().getPushSettings(pushToken).enqueue(callback)
    }

    fun postPushSettings(pushToken: String, pushSettings: PushSettings?, callback: BaseCallback<ApiReturn>) {
        val map = HashMap<String, Any?>()
        // Each push type with a non-null id becomes a "settings[id]" entry holding its
        // actualValue, and types without an id are skipped. For example, ids 3 and 7 give the keys
        // settings[3] and settings[7].
        pushSettings?.pushTypes?.forEach { pushType ->
            pushType.id?.let { map["settings[$it]"] = pushType.actualValue }
        }
        // With no entries, no request is sent and the callback never runs.
        if (map.isNotEmpty()) {
            getService().postPushSettings(pushToken, map).enqueue(callback)
        }
    }

    fun getRivals(userId: Long, callback: BaseCallback<ApiReturn>) {
        getService().getRivals(userId).enqueue(callback)
    }

    fun postSurveyRequest(userId: Long, surveyId: Int, callback: BaseCallback<ApiReturn>? = null) {
        // The fallback here is DefaultCallback.noCallback, not the emptyCallback used elsewhere.
        getService().postSurveyRequest(userId, surveyId).enqueue(callback ?: DefaultCallback.noCallback())
    }

    fun getPictureConfig(callback: BaseCallback<ApiReturnObject>) {
        getService().getPictureConfigOld().enqueue(callback)
    }

}
