/*
 * Builds the shared pieces of outgoing API requests: a cached Accept-Language value, a SHA-256
 * header token over the request body, UTM parameters, and the comma-joined field and include lists
 * for user, account and thread queries. Optional parts of those lists are added only when the
 * caller asks for them and, for some, when an ApplicationDao module check passes. A separate check
 * sorts failures into connection problems and everything else.
 */
package com.zenneto.network

import android.os.LocaleList
import com.adopteunmec.androidmx.R
import com.zenneto.data.api.ApiSalt
import com.zenneto.data.application.ApplicationDao
import com.zenneto.extension.MapExtension.formUrlEncoded
import com.zenneto.extension.StringExtension.sha256
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.XiaomiHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.shop.VoucherHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

object NetworkHelper {
    // Built once from the device locales, then cached
    var acceptLanguageHttpHeader: String? = null
        get() {
            // Only null triggers a rebuild, so assigning null forces a fresh read of the locales;
            // an empty locale list caches "" and is not rebuilt.
            if (field == null) {
                val locales = LocaleList.getDefault()
                // Two locales, French France then English US, give "fr-FR, en-US".
                field = (0 until locales.size()).map { locales.get(it).toLanguageTag() }.joinToString(", ")
            }
            return field
        }

    fun getApiHeaderToken(paramsBody: HashMap<String, Any>): String {
        val date = TimestampHelper.getSimpleDateFormat(R.string.timestamp_birthday_format,true).format(Date())
        val cred = DevSettingsHelper.run { ApiSalt().getSalt(getCountryCode(), getApiSaltEnvironment()) }
        // The hash covers the exact form-encoded body, so the same map must be sent as the request
        // body; the formatted current date makes the token change over time.
        val credBasic = getUserAgent() + cred + paramsBody.formUrlEncoded() + date
        return credBasic.sha256()
    }

    fun addUtmOnParams(params: HashMap<String, Any>): HashMap<String, Any> {
        VoucherHelper.deeplinkVoucherCode?.let {
            params["utm_source"] = "voucher"
            params["utm_medium"] = "voucher"
            params["utm_content"] = it
        }
        // Runs after the voucher block, so a preinstalled app overwrites utm_source with its own
        // value while keeping the voucher's utm_medium and utm_content.
        if (XiaomiHelper.isPreinstallApp()) {
            params["utm_source"] = "XiaomiOTA"
        }
        return params
    }

    fun getUserFieldsAndIncludes(hashtags: Boolean, pictures: Boolean): HashMap<String, String> {
        val fields = mutableListOf<String>()
        val includes = mutableListOf<String>()

        fields.add("basic")

        if (hashtags && ApplicationDao.isModuleHashtagsEnable()) {
            fields.add("hashtags")
            includes.add("hashtags")
        }

        if (pictures) {
            fields.add("pictures")
            includes.add("pictures")
        }

        // hashtags and pictures both true with the hashtags module on give
        // fields[user]="basic,hashtags,pictures" and include="hashtags,pictures"; with both false,
        // include is "".
        return hashMapOf("fields[user]" to fields.joinToString(","), "include" to includes.joinToString(","))
    }

    fun getAccountFieldsAndIncludes(needUser: Boolean,
                                    needHashtags: Boolean,
                                    needPictures: Boolean,
                                    needMatchingSurvey: Boolean): HashMap<String, String> {
        val fields = mutableListOf<String>()
        val includes = mutableListOf<String>()

        if (needUser) {
            fields.add("basic")
            fields.add("others")
            includes.add("user")
        }

        // Every optional part depends on needUser, so needUser false yields "" for both keys.
        if (needUser && needHashtags && ApplicationDao.isModuleHashtagsEnable()) {
            fields.add("hashtags")
            includes.add("user.hashtags")
        }

        if (needUser && needPictures) {
            fields.add("pictures")
            includes.add("user.pictures")
        }

        if (needUser && needMatchingSurvey && ApplicationDao.isModuleMatchingSurveyEnable()) {
            // Matching survey goes into the fields list only and never into include.
            fields.add("matching_survey")
        }

        return hashMapOf("fields[user]" to fields.joinToString(","), "include" to includes.joinToString(","))
    }

    fun getThreadsIncludes(): String {
        val includes = mutableListOf<String>()

        if (ApplicationDao.isModuleThreadAudioEnable()) { includes.add("audio") }

        // Gives "" when the audio module is off, otherwise "audio".
        return includes.joinToString(",")
    }

    fun isConnexionException(throwable: Throwable): Boolean {
        // Uses is-checks, so subclasses of these three exception types also count as connection
        // failures.
        return when (throwable) {
            is ConnectException, is UnknownHostException, is SocketTimeoutException -> true
            else -> false
        }
    }
}
