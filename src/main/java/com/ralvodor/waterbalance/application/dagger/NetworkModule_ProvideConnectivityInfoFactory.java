/*
 * Supplies a ConnectivityInfo to Dagger's object graph. get takes a Context from the injected
 * provider and hands it to the module's provideConnectivityInfo. The static create and
 * provideInstance methods offer the same path without an existing factory.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.content.Context;

import com.ralvodor.waterbalance.util.ConnectivityInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectivityInfoFactory implements Factory<ConnectivityInfo> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectivityInfoFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityInfo get() {
    // Nothing is cached, so each get asks the context provider and the module again.
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityInfo provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    return proxyProvideConnectivityInfo(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectivityInfoFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectivityInfoFactory(module, contextProvider);
  }

  public static ConnectivityInfo proxyProvideConnectivityInfo(NetworkModule instance,
      Context context) {
    // A null result from the module raises a NullPointerException carrying this message, rather
    // than being handed to the code that asked for it.
    return Preconditions.checkNotNull(instance.provideConnectivityInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
