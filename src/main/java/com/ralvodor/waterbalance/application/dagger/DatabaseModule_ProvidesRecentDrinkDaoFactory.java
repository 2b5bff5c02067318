/*
 * Supplies a RecentDrinkDao to Dagger's object graph. get pulls an AppDatabase from the injected
 * provider and passes it to the module's providesRecentDrinkDao. The static create and
 * provideInstance methods let callers build the factory, or resolve a value, without holding an
 * instance.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesRecentDrinkDaoFactory implements Factory<RecentDrinkDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesRecentDrinkDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentDrinkDao get() {
    // Each call resolves the database again and asks the module again, because nothing is cached
    // here; any single-instance behaviour must come from the provider or its scope.
    return provideInstance(module, databaseProvider);
  }

  public static RecentDrinkDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesRecentDrinkDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvidesRecentDrinkDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesRecentDrinkDaoFactory(module, databaseProvider);
  }

  public static RecentDrinkDao proxyProvidesRecentDrinkDao(DatabaseModule instance,
      AppDatabase database) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // injection fails where the value is provided.
    return Preconditions.checkNotNull(instance.providesRecentDrinkDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
