package com.zenneto.helper.preferences

import android.util.Base64

/**
 * Auth tokens of the logged account (POST authtokens), sent as "Authorization: Bearer" and
 * renewed with the refresh token.
 */
object PreferencesCredentialsHelper {

    private const val ACCESS_TOKEN = "Pref_Access_Token"
    private const val REFRESH_TOKEN = "Pref_Refresh_Token"
    // Credentials kept by older versions of the app: Base64 of the UTF-8 text "email:password".
    private const val BASIC_CREDENTIALS = "Pref_Basic_Credentials"

    val accessToken: String?
        @JvmName("getAccessTokenValue") get() = getAccessToken()

    fun getAccessToken(): String? = SharedPreferencesHelper.get().getString(ACCESS_TOKEN, null)

    fun getRefreshToken(): String? = SharedPreferencesHelper.get().getString(REFRESH_TOKEN, null)

    fun saveAccessToken(token: String?) {
        SharedPreferencesHelper.get().edit().putString(ACCESS_TOKEN, token).apply()
    }

    fun saveRefreshToken(token: String?) {
        SharedPreferencesHelper.get().edit().putString(REFRESH_TOKEN, token).apply()
    }

    /**
     * Also drops the old stored credentials, so a signed-out user is never logged in again with
     * them.
     */
    fun removeAuthTokens() {
        SharedPreferencesHelper.get().edit()
            .remove(ACCESS_TOKEN)
            .remove(REFRESH_TOKEN)
            .remove(BASIC_CREDENTIALS)
            .apply()
    }

    /**
     * (email, password) from the stored credentials, split at the first colon; null when none are
     * stored or they cannot be decoded.
     */
    fun getEmailAndPasswordFromBasicCredentials(): Pair<String, String>? {
        val basic = SharedPreferencesHelper.get().getString(BASIC_CREDENTIALS, null) ?: return null
        return try {
            val decoded = String(Base64.decode(basic, Base64.DEFAULT), Charsets.UTF_8)
            val separator = decoded.indexOf(":")
            if (separator <= 0) null else Pair(decoded.substring(0, separator), decoded.substring(separator + 1))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
