/*
 * Builds a HomePresenter by calling its seven-argument constructor directly, with no module
 * involved. The fields hold one Provider per constructor parameter. get() passes them to
 * provideInstance, which resolves each one and calls new, so every get() yields a new presenter
 * built from freshly requested dependencies. newHomePresenter does the same from instances the
 * caller already has, and create wires up the Providers.
 */
package com.ralvodor.waterbalance.screen.home.main.structure;

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;
import com.ralvodor.waterbalance.network.WeatherApi;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.util.ConnectivityInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * The fields keep Providers rather than values, so resolution waits until a presenter is
   * actually requested.
   */
  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<ConnectivityInfo> connectivityInfoProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HomePresenter_Factory(Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider, Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.recentDrinkDaoProvider = recentDrinkDaoProvider;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
    this.weatherApiProvider = weatherApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HomePresenter get() {
    // This takes the same path as the static call, so instance and static use build the presenter
    // identically.
    return provideInstance(recentDrinkDaoProvider, dailyDrinkDaoProvider, drinkDaoProvider, dailyReminderDaoProvider, connectivityInfoProvider, weatherApiProvider, rxSchedulersProvider);
  }

  public static HomePresenter provideInstance(Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider, Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // The constructor fixes the argument order, and the seven get() calls run left to right. A
    // failing Provider therefore stops construction before the later dependencies are requested.
    // No null check is needed here, because a constructor never returns null.
    return new HomePresenter(recentDrinkDaoProvider.get(), dailyDrinkDaoProvider.get(), drinkDaoProvider.get(), dailyReminderDaoProvider.get(), connectivityInfoProvider.get(), weatherApiProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * This static builder mirrors the constructor: it resolves nothing and only stores the
   * Providers.
   */
  public static HomePresenter_Factory create(Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider, Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HomePresenter_Factory(recentDrinkDaoProvider, dailyDrinkDaoProvider, drinkDaoProvider, dailyReminderDaoProvider, connectivityInfoProvider, weatherApiProvider, rxSchedulersProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that skip the Provider lookup. The
   * parameter order matches provideInstance.
   */
  public static HomePresenter newHomePresenter(RecentDrinkDao recentDrinkDao,
      DailyDrinkDao dailyDrinkDao, DrinkDao drinkDao, DailyReminderDao dailyReminderDao,
      ConnectivityInfo connectivityInfo, WeatherApi api, RxSchedulers rxSchedulers) {
    return new HomePresenter(recentDrinkDao, dailyDrinkDao, drinkDao, dailyReminderDao, connectivityInfo, api, rxSchedulers);
  }
}
