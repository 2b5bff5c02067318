/*
 * Provider for AppDatabase. Each get() fetches a Context from contextProvider and passes it, with
 * the held DatabaseModule, to provideDatabase. Nothing is cached here, so each get() reaches
 * provideDatabase, which returns the instance the module already holds. A null result throws with
 * the given message.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.content.Context;

import com.ralvodor.waterbalance.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(DatabaseModule module, Provider<Context> contextProvider) {
    // contextProvider.get() runs even when the database already exists, because the caching
    // happens inside the module.
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
