/*
 * Supplies a DailyReminderDao by taking an AppDatabase from the held provider and giving it to
 * DatabaseModule's providesDailyReminderDao each time get runs. The static create, provideInstance
 * and proxy methods let the same logic be reached without an existing factory; nothing is cached
 * here, so DAO and database sharing rest on scoping elsewhere.
 */
package com.ralvodor.waterbalance.application.dagger;

import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.DailyReminderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDailyReminderDaoFactory implements Factory<DailyReminderDao> {
  private final DatabaseModule module;

  /**
   * Resolving is deferred to each get, so constructing this factory never touches the database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDailyReminderDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyReminderDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static DailyReminderDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesDailyReminderDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvidesDailyReminderDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDailyReminderDaoFactory(module, databaseProvider);
  }

  /**
   * A null DAO from the module raises a NullPointerException with this message instead of reaching
   * the caller.
   */
  public static DailyReminderDao proxyProvidesDailyReminderDao(DatabaseModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.providesDailyReminderDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
