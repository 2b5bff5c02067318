/*
 * Delivers a DailyDrinkDao by resolving an AppDatabase from the injected provider and passing it
 * to DatabaseModule's providesDailyDrinkDao on each get. The database is looked up anew on every
 * call rather than stored, and a null DAO from the module stops with an exception instead of being
 * returned.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDailyDrinkDaoFactory implements Factory<DailyDrinkDao> {
  private final DatabaseModule module;

  /**
   * Stored as a provider so that the database is obtained on demand and only when a DAO is
   * requested.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDailyDrinkDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyDrinkDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static DailyDrinkDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    // The database is resolved before the module is invoked, so a failure to obtain it surfaces
    // here before any DAO is created.
    return proxyProvidesDailyDrinkDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvidesDailyDrinkDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDailyDrinkDaoFactory(module, databaseProvider);
  }

  public static DailyDrinkDao proxyProvidesDailyDrinkDao(DatabaseModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.providesDailyDrinkDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
