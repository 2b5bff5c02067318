/*
 * Yields a DailyWaterConsumptionDao by pulling an AppDatabase from the injected provider and
 * passing it to DatabaseModule's providesDailyWaterConsumptionDao whenever get is called. The
 * provider is consulted on each call rather than once, so repeated gets rely on its scoping to
 * reuse one database, and the module's result is checked so that a null DAO raises an exception.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.DailyWaterConsumptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory implements Factory<DailyWaterConsumptionDao> {
  private final DatabaseModule module;

  /**
   * Kept as a provider instead of an AppDatabase so the database is created lazily, only when a
   * DAO is needed.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyWaterConsumptionDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static DailyWaterConsumptionDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    // The database is fetched from the provider first; if that fails, the module method is never
    // reached.
    return proxyProvidesDailyWaterConsumptionDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory(module, databaseProvider);
  }

  /**
   * Throws a NullPointerException with the message below when the module returns null, since the
   * binding is not declared nullable.
   */
  public static DailyWaterConsumptionDao proxyProvidesDailyWaterConsumptionDao(
      DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.providesDailyWaterConsumptionDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
