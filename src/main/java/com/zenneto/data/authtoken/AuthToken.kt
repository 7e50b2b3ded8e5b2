package com.zenneto.data.authtoken

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Answer of POST authtokens: the id is the access token, attributes.refresh the refresh token.
 */
class AuthToken {
    val id: String? = null
    private val attributes: Attributes? = null

    val refresh: String?
        get() = attributes?.refresh

    /**
     * Lifetime of the access token in seconds, when the server gives it.
     */
    val expiresIn: Long?
        get() = attributes?.expiresIn

    @Keep
    class Attributes {
        val refresh: String? = null
        @SerializedName("expires_in")
        val expiresIn: Long? = null
    }

    companion object {
        fun fromJson(json: String): AuthToken = Gson().fromJson(json, AuthToken::class.java)

        /**
         * Form of a login. The same map is hashed into the X-Aum-Token header, so it must not be
         * changed once the header is computed.
         */
        fun getRequestBodyByEmailPassword(mail: String, password: String): HashMap<String, Any> =
            hashMapOf("grant_type" to "password", "email" to mail, "password" to password)

        /**
         * Form renewing the tokens with the stored refresh token.
         */
        fun getRequestBodyByRefreshToken(refreshToken: String): HashMap<String, Any> =
            hashMapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken)
    }
}
