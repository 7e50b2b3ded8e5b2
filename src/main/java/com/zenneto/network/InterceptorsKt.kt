/*
 * Holds top-level helpers for the interceptors: shortening request URLs into stable endpoint keys,
 * and filling a Request.Builder with client identity, bearer token, device position and debug
 * cookie headers. Each header function writes with header(), which replaces any earlier value of
 * the same name.
 */
@file:JvmName("InterceptorsKt")

package com.zenneto.network

import android.os.Build
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.extension.StringExtension.getStringWithoutAccent
import com.zenneto.helper.XiaomiHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import okhttp3.HttpUrl
import okhttp3.Request

fun HttpUrl.getShortCleanApiUrl(baseUrlLength: Int?): String {
    var shortApiUrl = this.toString().substring(baseUrlLength ?: HttpsClient.getApiUrl().length)

    // Remove digits in path
    shortApiUrl = shortApiUrl.replace("[0-9]".toRegex(), "")

    // Remove parameters
    if (shortApiUrl.contains("?"))
        shortApiUrl = shortApiUrl.substring(0, shortApiUrl.indexOf("?"))

    // Remove final "/" if exists
    if (shortApiUrl.length > 0 && shortApiUrl.substring(shortApiUrl.length - 1) == "/")
        shortApiUrl = shortApiUrl.substring(0, shortApiUrl.length - 1)

    return shortApiUrl
}


// region HEADER

fun headerTalravan(requestBuilder: Request.Builder) {
    for ((key, value) in getHeaderTalravan())
        requestBuilder.header(key, value)
}


/**
 * Accept-Language is sent only when NetworkHelper holds a value; the version string is shared by
 * User-Agent and X-Client-Version.
 */
fun getHeaderTalravan(): HashMap<String, String> {
    val hashValues = hashMapOf("User-Agent" to getUserAgent(),
            "X-Platform" to "android",
            "X-Client-Version" to getAppVersion())

    // add the accept language in header if exists
    NetworkHelper.acceptLanguageHttpHeader?.let { hashValues.put("Accept-Language", it) }

    return hashValues
}

fun getUserAgent(): String {
    return "talravan/${getAppVersion()} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER}; ${Build.MODEL}; Build/${Build.DISPLAY}; ${getInstallMode()})".getStringWithoutAccent()
}

fun getAppVersion(): String {
    // Formats the version resource with a fixed version name and build number.
    return "${AumApp.getString(R.string.https_header_client_version, "5.4.9", 687)}"
}

fun getInstallMode(): String {
    return if (XiaomiHelper.isPreinstallApp()) "XiaomiOTA" else "Store"
}

fun headerCredentials(requestBuilder: Request.Builder) {
    PreferencesCredentialsHelper.getAccessToken()?.let {
        requestBuilder.header("Authorization", "Bearer $it")
    }
}

fun headerPosition(requestBuilder: Request.Builder) {
    // Latitude and longitude are sent only when a location is available, in Double's default
    // string form.
    LocationHelper.getLocation()?.let {
        requestBuilder.header("X-Lat", "${it.latitude}")
        requestBuilder.header("X-Lng", "${it.longitude}")
    }
}

fun headerCookieIp(requestBuilder: Request.Builder) {
    SharedPreferencesHelper.get().getString("Pref_Debug_cookie_ip", null)?.let {
        requestBuilder.header("Cookie", "ip=$it")
    }

}
// endregion
