/*
 * Supplies a WeatherApi to Dagger's object graph by taking an OkHttpClient from the injected
 * provider and passing it to the module's provideWeatherApi. The static create and provideInstance
 * methods expose the same steps without an instance.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.network.WeatherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideWeatherApiFactory implements Factory<WeatherApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideWeatherApiFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WeatherApi get() {
    // No value is kept between calls: every get pulls a client from the provider and asks the
    // module to build the API again.
    return provideInstance(module, okHttpClientProvider);
  }

  public static WeatherApi provideInstance(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideWeatherApi(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideWeatherApiFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideWeatherApiFactory(module, okHttpClientProvider);
  }

  public static WeatherApi proxyProvideWeatherApi(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNull rejects a null WeatherApi from the module by throwing a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideWeatherApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
