/*
 * Hands out RxSchedulers by calling the held AppModule's provideRxSchedulers each time get runs,
 * so any sharing of one instance depends on the module; create builds the factory, and the
 * instance and proxy methods lead to that same call.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  private final AppModule module;

  public AppModule_ProvideRxSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return provideInstance(module);
  }

  public static RxSchedulers provideInstance(AppModule module) {
    return proxyProvideRxSchedulers(module);
  }

  public static AppModule_ProvideRxSchedulersFactory create(AppModule module) {
    return new AppModule_ProvideRxSchedulersFactory(module);
  }

  /**
   * A null from the module ends here in a NullPointerException carrying this message.
   */
  public static RxSchedulers proxyProvideRxSchedulers(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
