/*
 * Configures the HTTP stack. The OkHttp builder gets timeouts, three application interceptors, one
 * network interceptor and a TLS socket factory. The Retrofit builder combines a base URL, a
 * lenient Gson converter and that client. Build the OkHttpClient first, then pass it to the
 * Retrofit builder.
 */
package com.zenneto.extension

import com.zenneto.network.Interceptors
import com.zenneto.network.TLSSocketFactory
import com.google.gson.GsonBuilder
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Business Class which contains extension methods implemented for Retrofit and OkHttp
 **/
object NetworkExtension {

    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun OkHttpClient.Builder.getBuild(): OkHttpClient.Builder {
        val socketFactory = TLSSocketFactory()
        // Application interceptors run in the order added, before the network interceptor.
        return this
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(Interceptors.baseUrlInterceptor())
            .addInterceptor(Interceptors.headersInterceptor())
            .addInterceptor(Interceptors.logRequestResponseInterceptor())
            .addNetworkInterceptor(Interceptors.loggingInterceptor())
            .sslSocketFactory(socketFactory, socketFactory.trustManager)
    }

    fun Retrofit.Builder.getBuild(
        baseUrl: String,
        httpsClient: OkHttpClient,
    ): Retrofit {
        // setLenient lets Gson accept malformed JSON, such as unquoted names.
        return this
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .client(httpsClient)
            .build()
    }
}
