/*
 * Provides the OkHttp interceptors for the network stack: one moves each request onto the current
 * base URL's scheme and host, others add shared headers, and one reports response codes per
 * endpoint. The rewrite interceptor records the base URL length that the reporting interceptor
 * later uses to cut the base off request URLs.
 */
package com.zenneto.network

import com.zenneto.AumApp
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import java.net.URISyntaxException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object Interceptors {
    var baseUrl = HttpsClient.getApiUrl()
        /**
         * Renames the generated JVM setter so it does not clash with the setBaseUrl function,
         * which would have the same JVM signature.
         */
        @JvmName("assignBaseUrl") set
    private var baseUrlLength = baseUrl.length

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun baseUrlInterceptor() = Interceptor { chain ->
        val oldRequest = chain.request()

        // Only scheme and host are taken from baseUrl; the request's path and query stay as
        // Retrofit built them, so a different base path is not applied here.
        val newUrl = baseUrl.toHttpUrl()

        var newSchemeUrl: HttpUrl? = null
        try {
            newSchemeUrl = oldRequest.url.newBuilder()
                    .scheme(newUrl.scheme)
                    .host(newUrl.host)
                    .build()

        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        baseUrlLength = baseUrl.length

        if (newSchemeUrl != null)
            return@Interceptor chain.proceed(oldRequest.newBuilder()
                    .url(newSchemeUrl)
                    .build())
        else
            return@Interceptor chain.proceed(oldRequest.newBuilder()
                    .build())
    }

    fun headersInterceptor() = Interceptor { chain ->
        val requestBuilder = chain.request().newBuilder()

        headerTalravan(requestBuilder)
        headerCredentials(requestBuilder)
        headerPosition(requestBuilder)
        headerCookieIp(requestBuilder)

        chain.proceed(requestBuilder.build())
    }

    fun glideHeadersInterceptor() = Interceptor { chain ->
        val requestBuilder = chain.request().newBuilder()

        headerTalravan(requestBuilder)

        chain.proceed(requestBuilder.build())
    }

    fun loggingInterceptor() = HttpLoggingInterceptor().apply {
        this.level = HttpLoggingInterceptor.Level.NONE
    }

    fun logRequestResponseInterceptor() = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)

        val shortCleanUrl = request.url.getShortCleanApiUrl(baseUrlLength)
        // The key is the method plus the cleaned path, for example GET_users//photos for a GET to
        // the base URL followed by users/42/photos?page=2.
        val urlKey = "${request.method}_$shortCleanUrl"

        FirebaseHelper.logRequestResponseTime(urlKey, response.code.toString())
        FirebaseCrashlyticsHelper.logInfo("api", "visibility : ${AumApp.activityVisible} -- url : $urlKey -- code : ${response.code}")

        response
    }
}
