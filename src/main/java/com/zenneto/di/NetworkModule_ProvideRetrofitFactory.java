package com.zenneto.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  @Override
  public Retrofit get() {
    // Asks the provider each time; whether the client is shared depends on that provider.
    return provideRetrofit(provideOkHttpClientProvider.get());
  }

  public static Retrofit provideRetrofit(OkHttpClient provideOkHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(provideOkHttpClient));
  }

  private final Provider<OkHttpClient> provideOkHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> provideOkHttpClientProvider) {
    this.provideOkHttpClientProvider = provideOkHttpClientProvider;
  }
}
