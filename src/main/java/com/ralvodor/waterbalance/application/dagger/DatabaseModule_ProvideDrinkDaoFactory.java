/*
 * Produces a DrinkDao on each get by first pulling an AppDatabase from the injected provider and
 * then handing it to DatabaseModule's provideDrinkDao. The database is fetched on every call
 * rather than held, so whether DAOs share one database depends on how that provider is scoped; a
 * null DAO is rejected.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.DrinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDrinkDaoFactory implements Factory<DrinkDao> {
  private final DatabaseModule module;

  /**
   * Kept as a provider, not a resolved database, so the database is obtained only when a DAO is
   * actually requested.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideDrinkDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DrinkDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static DrinkDao provideInstance(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideDrinkDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDrinkDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDrinkDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result is null-checked, throwing a NullPointerException with this message rather
   * than letting null reach callers.
   */
  public static DrinkDao proxyProvideDrinkDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideDrinkDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
