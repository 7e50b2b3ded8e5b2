/*
 * Builds one shared OkHttp client and two Retrofit instances, one for the API base URL and one for
 * the Talravan base URL, and hands out service implementations from them. Callers go through
 * HttpsClient.instance, which creates the object and its client on first access; each create
 * method builds its Retrofit on first call and reuses it afterwards. Base URLs come from
 * environment settings in shared preferences, read by the companion's URL functions.
 */
package com.zenneto.network

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.extension.NetworkExtension
import com.zenneto.extension.StringExtension.toIntNullable
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class HttpsClient {
    private lateinit var mHttpsClient: OkHttpClient
    private var mRetrofitApi: Retrofit? = null
    private var mRetrofitTalravan: Retrofit? = null

    /**
     * Builds the client only once; if building throws, the exception goes to Crashlytics and the
     * field stays unset, so the next call tries again.
     */
    fun instantiateHttpClient() {
        if (!::mHttpsClient.isInitialized) {
            try {
                val builder = NetworkExtension.run { OkHttpClient.Builder().getBuild() }.build()
                mHttpsClient = builder
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun <T> createApiService(service: Class<T>):T {
        instantiateHttpClient()
        // The Retrofit, and so its base URL, is fixed on first use; changing the environment
        // preferences later does not affect services created here.
        var retrofit = mRetrofitApi
        if (retrofit == null)
                retrofit = NetworkExtension.run { Retrofit.Builder().getBuild(getApiUrl(), mHttpsClient) }

        if (mRetrofitApi == null)
            mRetrofitApi = retrofit

        return retrofit.create(service)
    }

    fun <T> createTalravanService(service: Class<T>):T {
        instantiateHttpClient()
        var retrofit = mRetrofitTalravan
        if (retrofit == null)
            retrofit = NetworkExtension.run { Retrofit.Builder().getBuild(getTalravanUrl(), mHttpsClient) }

        if (mRetrofitTalravan == null)
            mRetrofitTalravan = retrofit

        return retrofit.create(service)
    }



    companion object {
        private var _instance: HttpsClient? = null
        val instance: HttpsClient
            get() {
                if (_instance == null) {
                    _instance = HttpsClient()
                    _instance?.instantiateHttpClient()
                }
                return _instance!!
            }

        /**
         * In preprod, a numeric value picks the url_api_preprod_pr pattern; a non-numeric value
         * picks the intl pattern only when it is exactly "preprod" and the country is not "fr",
         * else the fr pattern. For example value "12" gives pr, value "preprod" with country "mx"
         * gives intl, and with country "fr" gives fr. Any way other than "preprod" gives the prod
         * URL built from api_host_domain. A passed envValue replaces the stored value and is not
         * trimmed.
         */
        fun getTalravanUrl(envValue: String? = null): String {
            val context = AumApp.context
            val http = SharedPreferencesHelper.get()
            val env = http.getString("Pref_Environment_Way", "prod")
            val value = envValue ?: http.getString("Pref_Environment_Value", "preprod")?.trim()
            val country = http.getString("Pref_Environment_Country", "mx")?.trim()
            return if (env == "preprod") {
                val urlRes = if (value.toIntNullable() == null) {
                    if (country != "fr" && value == "preprod")
                        R.string.url_api_preprod_intl // preproduction intl
                    else
                        R.string.url_api_preprod_fr
                } else
                    R.string.url_api_preprod_pr
                context.getString(urlRes, value, country, if (DevSettingsHelper.isPreProdPhp7()) "site" else "eu")
            } else
                context.getString(R.string.url_api_prod, context.getString(R.string.api_host_domain))
        }

        /**
         * The API URL is always the Talravan URL plus the suffix, so both follow the same
         * environment.
         */
        fun getApiUrl(envValue: String? = null) = getTalravanUrl(envValue) + AumApp.getString(R.string.url_api_suffix)
    }
}
