/*
 * Dagger factory that builds a DrinksDetailPresenter through the module's providePresenter method.
 * get resolves a DrinkDao, a DailyDrinkDao, a RecentDrinkDao and RxSchedulers from their providers
 * on every call. It hands them, with the module, to proxyProvidePresenter, which rejects a null
 * result. Nothing is cached here, so each get calls the module again.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail.dagger;

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.home.dialog.detail.structure.DrinksDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrinksDetailFragmentModule_ProvidePresenterFactory implements Factory<DrinksDetailPresenter> {
  /**
   * Module instance whose providePresenter does the actual construction; it is held so every get
   * can reuse it.
   */
  private final DrinksDetailFragmentModule module;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksDetailFragmentModule_ProvidePresenterFactory(DrinksDetailFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider, Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<RecentDrinkDao> recentDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.recentDrinkDaoProvider = recentDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksDetailPresenter get() {
    return provideInstance(module, drinkDaoProvider, dailyDrinkDaoProvider, recentDrinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksDetailPresenter provideInstance(DrinksDetailFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider, Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<RecentDrinkDao> recentDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    // The four providers are asked in argument order: drink DAO, daily drink DAO, recent drink
    // DAO, then schedulers. The order of the arguments must match providePresenter's parameter
    // list.
    return proxyProvidePresenter(module, drinkDaoProvider.get(), dailyDrinkDaoProvider.get(), recentDrinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static DrinksDetailFragmentModule_ProvidePresenterFactory create(
      DrinksDetailFragmentModule module, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksDetailFragmentModule_ProvidePresenterFactory(module, drinkDaoProvider, dailyDrinkDaoProvider, recentDrinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksDetailPresenter proxyProvidePresenter(DrinksDetailFragmentModule instance,
      DrinkDao drinkDao, DailyDrinkDao dailyDrinkDao, RecentDrinkDao recentDrinkDao,
      RxSchedulers rxSchedulers) {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because providePresenter is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providePresenter(drinkDao, dailyDrinkDao, recentDrinkDao, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
