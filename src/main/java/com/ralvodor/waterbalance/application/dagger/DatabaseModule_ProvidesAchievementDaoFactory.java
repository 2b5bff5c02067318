/*
 * Builds an AchievementDao whenever get is called: the stored provider yields an AppDatabase,
 * which is passed to DatabaseModule's providesAchievementDao, and the result must not be null.
 * Nothing is cached here, so each get asks the provider and the module again, and any single
 * shared instance comes from scoping elsewhere.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.AchievementDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesAchievementDaoFactory implements Factory<AchievementDao> {
  private final DatabaseModule module;

  /**
   * Held unresolved, so creating this factory does not build the database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesAchievementDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AchievementDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static AchievementDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesAchievementDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvidesAchievementDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesAchievementDaoFactory(module, databaseProvider);
  }

  /**
   * Throws a NullPointerException with this message if the module yields null, since the binding
   * is not marked nullable.
   */
  public static AchievementDao proxyProvidesAchievementDao(DatabaseModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.providesAchievementDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
