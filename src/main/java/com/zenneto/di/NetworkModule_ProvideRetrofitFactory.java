/*
 * Supplies a Retrofit instance that takes its base URL from HttpsClient and parses JSON with Gson.
 * Requests go through the OkHttpClient provided to it.
 */
package com.zenneto.di;

import com.zenneto.network.HttpsClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  @Override
  public Retrofit get() {
    // The client is resolved from the provider on each call, and a new Retrofit is built each
    // time.
    return provideRetrofit(provideOkHttpClientProvider.get());
  }

  public static Retrofit provideRetrofit(OkHttpClient provideOkHttpClient) {
    // checkNotNullFromProvides throws if the built instance is null.
    return Preconditions.checkNotNullFromProvides(new Retrofit.Builder().baseUrl(HttpsClient.Companion.getApiUrl(null)).addConverterFactory(GsonConverterFactory.create()).client(provideOkHttpClient).build());
  }

  private final Provider<OkHttpClient> provideOkHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> provideOkHttpClientProvider) {
    this.provideOkHttpClientProvider = provideOkHttpClientProvider;
  }
}
