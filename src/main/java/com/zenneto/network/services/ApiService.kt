/*
 * Declares the Retrofit HTTP endpoints the app calls; each relative path is resolved against the
 * base URL of the Retrofit instance that builds this interface. Suspend methods return a Response
 * once the call completes. Non-suspend methods return a Call that the caller must execute or
 * enqueue. Several endpoints exist in both forms, with the Call form marked deprecated. Query
 * strings written into a path stay fixed, and any @Query or @QueryMap values are appended after
 * them. Nullable @Query, @Field and @Header arguments are left out of the request when null, while
 * a null @Path or @Url argument makes Retrofit throw IllegalArgumentException.
 */
package com.zenneto.network.services

import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    /**
     * The fixed paging and include parameters are always sent, and the caller's types value is
     * added as filter[type].
     */
    @GET("news?page[limit]=50&include=from,thirdparty&fields[user]=basic")
    suspend fun getNews(@Query("filter[type]") types: String): Response<ApiReturn>

    /**
     * userId is nullable only in the signature; passing null makes Retrofit throw before any
     * request is built.
     */
    @PUT("contacts/{user_id}/blocked")
    suspend fun blockUser(@Path("user_id") userId: Long?): Response<ApiReturn>

    @GET("charms?page[limit]=28&include=user&fields[user]=basic")
    suspend fun getCharms(@Query("filter[isSeen]") types: String): Response<ApiReturn>

    /**
     * params are sent in the form body, while fieldsAndIncludes go into the URL as they are,
     * because encoded = true skips percent-encoding, so callers must pass values that are already
     * encoded.
     */
    @FormUrlEncoded
    @POST("users/edit")
    suspend fun editAccount(
        @FieldMap params: HashMap<String, String>,
        @QueryMap(encoded = true) fieldsAndIncludes: HashMap<String, String>
    ): Response<ApiReturn>

    @GET("users/me")
    suspend fun getAccount(
        @QueryMap(encoded = true) fieldsAndIncludes: HashMap<String, String>
    ): Response<ApiReturn>

    @DELETE("pictures/{id}")
    suspend fun deletePicture(@Path("id") id: String): Response<ApiReturn>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "users/account/delete", hasBody = true)
    suspend fun deactivateAccount(
        @Query("permanently") permanently: Int?,
        @Field("password") password: String?
    ): Response<ApiReturn>

    @DELETE("smartchoice")
    suspend fun deleteSmartchoice(): Response<ApiReturn>

    @POST("smartchoice")
    suspend fun postSmartchoice(): Response<ApiReturn>

    @FormUrlEncoded
    @POST("search/settings")
    suspend fun postSearchSettings(@FieldMap params: HashMap<String, Any>): Response<ApiReturn>

    @GET("search/settings")
    suspend fun getSearchSettings(): Response<ApiReturn>

    /**
     * The caller's params are appended after the fixed spam=0 and paging parameters without
     * further encoding.
     */
    @GET("threads?page[limit]=20&include=user&fields[user]=basic&spam=0")
    suspend fun getThreads(@QueryMap(encoded = true) params: HashMap<String, Any>): Response<ApiReturn>

    @GET("loop?page[limit]=20&include=user&fields[user]=basic")
    suspend fun searchMagic(@Query("q") query: String): Response<ApiReturn>

    @GET("visits?page[limit]=28&include=user&fields[user]=basic")
    suspend fun getVisits(): Response<ApiReturn>

    @GET("pictures")
    suspend fun getPictures(): Response<ApiReturn>

    /**
     * Same endpoint as getPictureConfig, returning a Call instead of suspending.
     */
    @Deprecated("")
    @GET("pictures/config")
    fun getPictureConfigOld(): Call<ApiReturnObject>

    @GET("pictures/config")
    suspend fun getPictureConfig(): Response<ApiReturnObject>

    /**
     * The body is sent exactly as given, with its own media type as the request Content-Type.
     */
    @POST("pictures/{id}")
    suspend fun postCoverPicture(@Path("id") id: String, @Body body: RequestBody): Response<ApiReturn>

    @GET("inapp/promos")
    suspend fun getInappPromos(): Response<ApiReturn>

    @GET("inapp")
    fun getInapp(): Call<ApiReturnObject>

    @POST("terms")
    suspend fun postTerms(): Response<ApiReturn>

    @GET("emailsettings")
    suspend fun getEmailSettings(): Response<ApiReturn>

    /**
     * encoded = true sends keys and values without form-encoding them; each Int value is sent in
     * its decimal string form.
     */
    @FormUrlEncoded
    @POST("emailsettings")
    suspend fun postEmailSettings(@FieldMap(encoded = true) settings: HashMap<String, Int>): Response<ApiReturn>

    @DELETE("threads/{userId}")
    suspend fun deleteThread(@Path("userId") userId: Long): Response<ApiReturn>

    @FormUrlEncoded
    @POST("upload")
    suspend fun postUploadRequest(@Field("path") path: String, @Field("content-type") contentType: String): Response<ApiReturn>

    @Headers("Content-Type: multipart/report")
    @POST("upload/picture")
    suspend fun postUploadPicture(
        @Header("X-Track") trackHeader: String?,
        @Query("token") token: String,
        @Body body: RequestBody
    ): Response<ApiReturn>

    @GET("upload/status")
    suspend fun getUploadStatus(@Query("token") token: String): Response<ApiReturn>

    @GET("hashtags/{hashtagId}/users?page[limit]=20&fields[user]=basic")
    suspend fun getHashtagUsers(@Path("hashtagId") hashtagId: String): Response<ApiReturn>

    /**
     * The geo endpoints differ only in which query values are non-null, since null values are left
     * out of the URL.
     */
    @GET("geo/cities")
    fun getCities(@Query("country") country: String?, @Query("zip") zip: String?): Call<ApiReturn>

    /**
     * Sends a bare geo request with no query parameters.
     */
    @GET("geo")
    fun getCountries(): Call<ApiReturn>

    @GET("geo")
    fun getRegions(@Query("country") country: String?): Call<ApiReturn>

    /**
     * Same geo path as getCountries and getRegions; each extra non-null argument adds its own
     * query parameter.
     */
    @GET("geo")
    fun getCitiesInRegion(
        @Query("country") country: String?,
        @Query("region") region: String?,
        @Query("city") city: String?
    ): Call<ApiReturn>

    @Deprecated("")
    @FormUrlEncoded
    @POST("authtokens")
    fun postAuthTokenOld(@Header("X-Aum-Token") tokenHeader: String, @FieldMap requestBody: HashMap<String, Any>): Call<ApiReturn>

    /**
     * tokenHeader is non-null, so X-Aum-Token is present on every request; the map values are sent
     * as form fields in their string forms.
     */
    @FormUrlEncoded
    @POST("authtokens")
    suspend fun postAuthToken(@Header("X-Aum-Token") tokenHeader: String, @FieldMap requestBody: HashMap<String, Any>): Response<ApiReturn>

    /**
     * include=user is fixed in the path, and the map is sent as form fields.
     */
    @FormUrlEncoded
    @POST("users/register?include=user")
    fun userRegister(@Header("X-Aum-Token") tokenHeader: String, @FieldMap requestBody: HashMap<String, Any>): Call<ApiReturn>

    @GET("applications/android")
    fun getApplication(): Call<ApiReturn>

    @POST("ninja")
    fun postNinja(): Call<ApiReturn>

    @DELETE("ninja")
    fun deleteNinja(): Call<ApiReturn>

    /**
     * The Call form of a contact authorization PUT; deleteContactUser undoes it with DELETE on the
     * same path.
     */
    @Deprecated("")
    @PUT("contacts/{id}/authorization")
    fun authorizeContactUser(@Header("X-Track") trackHeader: String?, @Path("id") id: Long?): Call<ApiReturn>

    @DELETE("contacts/{id}/authorization")
    fun deleteContactUser(@Path("id") id: Long?): Call<ApiReturn>

    @Deprecated("")
    @PUT("charms/{id}")
    fun acceptCharm(@Header("X-Track") trackHeader: String?, @Path("id") id: Long): Call<ApiReturn>

    /**
     * The path segment is bound from the userId parameter even though the placeholder is named id.
     */
    @POST("charms/{id}")
    fun postCharm(@Header("X-Track") trackHeader: String?, @Path("id") userId: Long?): Call<ApiReturn>

    @DELETE("charms/{id}")
    fun refuseCharm(@Header("X-Track") trackHeader: String?, @Path("id") id: Long?): Call<ApiReturn>

    /**
     * silent is a non-null Int, so it is sent on every call, while fieldsAndIncludes are appended
     * without encoding.
     */
    @Deprecated("")
    @GET("users/{id}")
    fun getUserOld(
        @Header("X-Track") trackHeader: String?, @Path("id") id: Long?,
        @QueryMap(encoded = true) fieldsAndIncludes: HashMap<String, String>, @Query("silent") silent: Int
    ): Call<ApiReturn>

    @Deprecated("")
    @PUT("contacts/{user_id}/blocked")
    fun blockUserOld(@Path("user_id") userId: Long?): Call<ApiReturn>

    @GET("ratings/{userId}")
    suspend fun getRatings(@Path("userId") userId: Long?): Response<ApiReturn>

    @Deprecated("")
    @GET("ratings/{userId}")
    fun getRatingsOld(@Path("userId") userId: Long?): Call<ApiReturn>

    @Deprecated("")
    @GET("users/me")
    fun getAccountOld(
        @QueryMap(encoded = true) fieldsAndIncludes: HashMap<String, String>
    ): Call<ApiReturn>

    @Deprecated("")
    @GET("surveys/{surveyId}?include=questions.choices")
    fun getSurveyOld(
        @Path("surveyId") surveyId: Int
    ): Call<ApiReturnObject>

    @Deprecated("")
    @GET("surveys/{surveyId}/answers?include=answers")
    fun getSurveyAnswersOld(@Path("surveyId") surveyId: Int, @Query("filter[user_id]") userId: Long): Call<ApiReturnObject>

    @Deprecated("")
    @FormUrlEncoded
    @POST("upload")
    fun postUploadOld(@Field("path") path: String, @Field("content-type") contentType: String): Call<ApiReturn>

    @POST("users/resendConfirmationMail")
    fun resendConfirmationMail(): Call<ApiReturn>

    /**
     * idTo is left out of the form when null, and criteria are sent as extra form fields.
     */
    @POST("ratings")
    @FormUrlEncoded
    fun postRatings(@Field("id_to") idTo: Long?, @FieldMap criteria: HashMap<String, String>): Call<ApiReturn>

    @GET("profilefields")
    fun getProfileFields(): Call<ApiReturn>

    @GET("secretadmirers/limit")
    fun getSecretAdmirersLimit(@Query("processedCharms") treatedCharms: Int): Call<ApiReturn>

    /**
     * encoded = true sends pushToken without percent-encoding, so the caller must pass an
     * already-encoded token; a null token is left out.
     */
    @GET("pushsettings?include=pushtypes")
    fun getPushSettings(@Query("token", encoded = true) pushToken: String?): Call<ApiReturn>

    @GET("notifications")
    fun getNotifications(): Call<ApiReturn>

    @GET("faq/links")
    fun getFaqLinks(): Call<ApiReturn>

    @GET("reports/reasons")
    fun getReportReasons(): Call<ApiReturn>

    @FormUrlEncoded
    @POST("reports/{user_id}")
    fun postReportReason(
        @Header("X-Track") trackHeader: String?,
        @Path("user_id") userId: Long?, @Field("reason_id") reportReasonId: Long?
    ): Call<ApiReturn>

    /**
     * token is always sent, while settings are written as they are; a null value in the map makes
     * Retrofit throw, even though the map type allows it.
     */
    @FormUrlEncoded
    @POST("pushsettings")
    fun postPushSettings(@Field("token") token: String, @FieldMap(encoded = true) settings: HashMap<String, Any?>): Call<ApiReturn>

    @FormUrlEncoded
    @POST("users/lostPassword")
    fun resetPassword(@Field("mail") mail: String): Call<ApiReturn>

    /**
     * The caller's Int sets page[limit] next to the fixed fields[user]=basic; for example, 5 adds
     * page[limit]=5.
     */
    @GET("products?fields[user]=basic")
    suspend fun getLocalProducts(@Query("page[limit]", encoded = true) localProductCount: Int): Response<ApiReturn>

    @Deprecated("")
    @GET("products?fields[user]=basic")
    fun getLocalProductsOld(@Query("page[limit]", encoded = true) localProductCount: Int): Call<ApiReturn>

    @GET
    fun getNext(@Url url: String?): Call<ApiReturn>

    /**
     * Suspend form of getNext with a non-null URL.
     */
    @GET
    suspend fun getNextMvvm(@Url url: String): Response<ApiReturn>

    @GET("boost/durations")
    fun getBoostDurations(): Call<ApiReturn>

    @FormUrlEncoded
    @POST("vouchers")
    fun postVoucher(@Field("code") code: String): Call<ApiReturn>

    @GET("boost")
    fun getBoost(): Call<ApiReturnObject>

    /**
     * count is sent as a form field in its decimal form.
     */
    @FormUrlEncoded
    @POST("boost")
    fun postBoost(@Field("count") count: Int): Call<ApiReturnObject>

    @GET("carousel?page[limit]=10")
    fun getCarousel(@QueryMap(encoded = true) fieldsAndIncludes: HashMap<String, String>): Call<ApiReturn>

    /**
     * The map is serialized as the request body by the converter the Retrofit instance is
     * configured with.
     */
    @PUT("googleplay")
    fun sendPurchase(@Header("X-Track") trackHeader: String?, @Body body: HashMap<String, String>): Call<ApiReturn>

    @GET("contacts?page[limit]=100")
    suspend fun getContacts(): Response<ApiReturn>

    @FormUrlEncoded
    @POST("surveys/{surveyId}/answers")
    suspend fun postSurveyAnswers(@Path("surveyId") surveyId: Int, @FieldMap answers: HashMap<String, String>): Response<ApiReturn>

    @GET("rivales/{userId}?page[limit]=12")
    fun getRivals(@Path("userId") userId: Long): Call<ApiReturn>

    @GET("rated/{userId}")
    fun getRated(@Path("userId") userId: Long?): Call<ApiReturn>

    @GET("authorizations/{userId}")
    fun getAuthorizations(@Path("userId") userId: Long?, @Query("filter[type]") types: String): Call<ApiReturn>

    @GET("surveys/{surveyId}?include=questions.choices")
    suspend fun getSurvey(@Path("surveyId") surveyId: Int): Response<ApiReturnObject>

    /**
     * A null userId leaves filter[user_id] out of the URL, so the request is made without that
     * filter.
     */
    @GET("surveys/{surveyId}/answers?include=answers")
    suspend fun getSurveyAnswers(@Path("surveyId") surveyId: Int, @Query("filter[user_id]") userId: Long?): Response<ApiReturnObject>

    /**
     * page[limit]=35 is fixed, and includes and types are added only when they are non-null.
     */
    @GET("threads/{userId}?page[limit]=35")
    fun getMessages(
        @Path("userId") userId: Long,
        @Query("include") includes: String?,
        @Query("filter[type]") types: String?
    ): Call<ApiReturn>

    /**
     * The token argument is sent as the content form field, and duration is always sent, while a
     * null type is left out.
     */
    @FormUrlEncoded
    @POST("threads/{userId}?page[limit]=5")
    fun postThreadFile(
        @Path("userId") userId: Long?,
        @Query("include") includes: String?,
        @Query("filter[type]") types: String?,
        @Field("content") token: String?,
        @Field("type") type: String?,
        @Field("duration") duration: Int
    ): Call<ApiReturn>

    /**
     * Same endpoint and fixed limit as postThreadFile, but without a duration field.
     */
    @FormUrlEncoded
    @POST("threads/{userId}?page[limit]=5")
    fun postThread(
        @Path("userId") userId: Long?,
        @Query("include") includes: String?,
        @Query("filter[type]") types: String?,
        @Field("content") content: String?,
        @Field("type") type: String?
    ): Call<ApiReturn>

    @FormUrlEncoded
    @POST("surveys/request")
    fun postSurveyRequest(@Field("user_id") userId: Long, @Field("survey_id") surveyId: Int): Call<ApiReturn>

    @FormUrlEncoded
    @POST("authorizations/{userId}")
    fun postAuthorization(
        @Path("userId") userId: Long?,
        @Field("type") featureType: String,
        @Field("status") status: Int
    ): Call<ApiReturn>

    /**
     * Either field is left out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("devices")
    fun postDevice(@Field("token") pushToken: String?, @Field("adid") adjustId: String?): Call<ApiReturn>

    @DELETE("devices")
    fun deleteDevice(@Query("token") token: String): Call<ApiReturn>

    /**
     * The count is sent as page[limit] without encoding, and the map's entries are appended as
     * further query parameters.
     */
    @GET("recommendations")
    fun getRecommendations(@Query("page[limit]", encoded = true) recommendationsCount: Int, @QueryMap(encoded = true) fieldsAndIncludes: HashMap<String, String>): Call<ApiReturn>

    @DELETE("recommendations/{id}")
    fun refuseRecommendation(@Header("X-Track") trackHeader: String?, @Path("id") id: Long?): Call<ApiReturn>

    /**
     * Form-encoded POST in which both the X-Track header and id_to are left out when they are
     * null.
     */
    @POST("visits")
    @FormUrlEncoded
    fun postVisits(@Header("X-Track") trackHeader: String?, @Field("id_to") idTo: Long?): Call<ApiReturn>
}
