/*
 * Hilt module that provides singleton Retrofit services for the API. One shared
 * OkHttpClient.Builder holds the timeouts, interceptors and TLS settings. provideApiService builds
 * a plain client from it, and provideApiServiceWithCache builds a client from it with a disk cache
 * added. Both services use the same base URL and Gson conversion.
 */
package com.zenneto.di

import com.zenneto.AumApp
import com.zenneto.network.HttpsClient
import com.zenneto.network.Interceptors
import com.zenneto.network.TLSSocketFactory
import com.zenneto.network.services.ApiService
import com.zenneto.network.services.ApiServiceWithCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClientBuilder(): OkHttpClient.Builder {
        // The same factory object supplies both the socket factory and its trust manager to
        // sslSocketFactory.
        val tlsSocketFactory = TLSSocketFactory()
        // Returned unbuilt so each provider builds its own client. The cache in
        // provideApiServiceWithCache is set on a copy, so this shared builder and
        // provideApiService stay without the cache whatever the creation order.
        return OkHttpClient.Builder()
            .apply {
                writeTimeout(3, TimeUnit.MINUTES)
                readTimeout(1, TimeUnit.MINUTES)
                connectTimeout(10, TimeUnit.SECONDS)
                // Application interceptors run once per call, in the order they are added. The
                // network interceptor added below sees each actual network request, redirects
                // included.
                addInterceptor(Interceptors.baseUrlInterceptor())
                addInterceptor(Interceptors.headersInterceptor())
                addInterceptor(Interceptors.logRequestResponseInterceptor())
                addNetworkInterceptor(Interceptors.loggingInterceptor())
                sslSocketFactory(tlsSocketFactory, tlsSocketFactory.trustManager)
            }
    }

    @Provides
    @Singleton
    fun provideApiService(
        okHttpClientBuilder: OkHttpClient.Builder
    ): ApiService {
        // The base URL is read from HttpsClient.getApiUrl() only once, when this singleton is
        // first created.
        return Retrofit.Builder()
            .baseUrl(HttpsClient.getApiUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClientBuilder.build())
            .build()
            .create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideApiServiceWithCache(
        okHttpClientBuilder: OkHttpClient.Builder
    ): ApiServiceWithCache {
        // 1 * 1024 * 1024 gives 1,048,576 bytes, a 1 MiB cap on the response cache.
        val cacheSize = (1 * 1024 * 1024).toLong()
        // The cache lives in the app's cache directory, which is read from AumApp.instance, so
        // that instance must already be set when this provider runs.
        val cache: Cache? = Cache(AumApp.instance.cacheDir, cacheSize)
        return Retrofit.Builder()
            .baseUrl(HttpsClient.getApiUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClientBuilder.build().newBuilder().cache(cache).build())
            .build()
            .create(ApiServiceWithCache::class.java)
    }
}
