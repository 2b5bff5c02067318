/*
 * Dagger factory that builds HistoryPresenter by calling its constructor, with no module involved.
 * get fetches a DailyDrinkDao and RxSchedulers from the providers and calls the constructor.
 * newHistoryPresenter does the same with instances already in hand. Nothing is cached, so each get
 * returns a new presenter.
 */
package com.ralvodor.waterbalance.screen.history.structure;

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HistoryPresenter_Factory(Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HistoryPresenter get() {
    return provideInstance(dailyDrinkDaoProvider, rxSchedulersProvider);
  }

  public static HistoryPresenter provideInstance(Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Both providers are asked again on each call; whether they hand back shared instances depends
    // on their own scoping.
    return new HistoryPresenter(dailyDrinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static HistoryPresenter_Factory create(Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HistoryPresenter_Factory(dailyDrinkDaoProvider, rxSchedulersProvider);
  }

  public static HistoryPresenter newHistoryPresenter(DailyDrinkDao dailyDrinkDao,
      RxSchedulers rxSchedulers) {
    return new HistoryPresenter(dailyDrinkDao, rxSchedulers);
  }
}
