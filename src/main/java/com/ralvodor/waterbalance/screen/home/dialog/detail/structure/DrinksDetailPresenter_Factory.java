/*
 * Dagger factory that builds DrinksDetailPresenter by calling its constructor directly, with no
 * module. get fetches a DrinkDao, a DailyDrinkDao, a RecentDrinkDao and RxSchedulers from the
 * providers and calls the constructor. newDrinksDetailPresenter does the same with instances
 * already in hand. Nothing is cached, so each get returns a new presenter.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail.structure;

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrinksDetailPresenter_Factory implements Factory<DrinksDetailPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksDetailPresenter_Factory(Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.recentDrinkDaoProvider = recentDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksDetailPresenter get() {
    return provideInstance(drinkDaoProvider, dailyDrinkDaoProvider, recentDrinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksDetailPresenter provideInstance(Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // All four providers are asked again on each call, in constructor parameter order; whether
    // they return shared instances depends on their own scoping.
    return new DrinksDetailPresenter(drinkDaoProvider.get(), dailyDrinkDaoProvider.get(), recentDrinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static DrinksDetailPresenter_Factory create(Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksDetailPresenter_Factory(drinkDaoProvider, dailyDrinkDaoProvider, recentDrinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksDetailPresenter newDrinksDetailPresenter(DrinkDao drinkDao,
      DailyDrinkDao dailyDrinkDao, RecentDrinkDao recentDrinkDao, RxSchedulers rxSchedulers) {
    // Skips the providers entirely, so the caller supplies all four dependencies and owns their
    // lifetime.
    return new DrinksDetailPresenter(drinkDao, dailyDrinkDao, recentDrinkDao, rxSchedulers);
  }
}
