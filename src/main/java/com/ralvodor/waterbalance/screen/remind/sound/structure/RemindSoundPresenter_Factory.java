/*
 * Builds RemindSoundPresenter instances for Dagger. The factory holds providers for the DrinkDao
 * and RxSchedulers dependencies, and each get() call resolves both and passes the results to the
 * presenter's constructor. create() only wraps the providers, while newRemindSoundPresenter()
 * constructs from values the caller has already resolved.
 */
package com.ralvodor.waterbalance.screen.remind.sound.structure;

import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindSoundPresenter_Factory implements Factory<RemindSoundPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindSoundPresenter_Factory(
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindSoundPresenter get() {
    return provideInstance(drinkDaoProvider, rxSchedulersProvider);
  }

  public static RemindSoundPresenter provideInstance(
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    // Both providers are queried on every call, so a new presenter is built each time. Whether the
    // DAO and schedulers are shared or fresh depends on the providers' own scoping.
    return new RemindSoundPresenter(drinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static RemindSoundPresenter_Factory create(
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindSoundPresenter_Factory(drinkDaoProvider, rxSchedulersProvider);
  }

  public static RemindSoundPresenter newRemindSoundPresenter(
      DrinkDao drinkDao, RxSchedulers rxSchedulers) {
    return new RemindSoundPresenter(drinkDao, rxSchedulers);
  }
}
