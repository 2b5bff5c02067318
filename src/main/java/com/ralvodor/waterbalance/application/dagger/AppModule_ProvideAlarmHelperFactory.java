/*
 * Supplies an AlarmHelper by asking the held AppModule through provideAlarmHelper on every get,
 * with no caching at this level; get, provideInstance and proxyProvideAlarmHelper form one chain
 * that ends in that module call.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.helper.AlarmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAlarmHelperFactory implements Factory<AlarmHelper> {
  private final AppModule module;

  public AppModule_ProvideAlarmHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AlarmHelper get() {
    return provideInstance(module);
  }

  public static AlarmHelper provideInstance(AppModule module) {
    return proxyProvideAlarmHelper(module);
  }

  public static AppModule_ProvideAlarmHelperFactory create(AppModule module) {
    return new AppModule_ProvideAlarmHelperFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module returns null, because the
   * binding is not declared nullable.
   */
  public static AlarmHelper proxyProvideAlarmHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAlarmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
