/*
 * Supplies a HomePresenter by passing seven dependencies to HomeFragmentModule.providePresenter:
 * four DAOs, connectivity info, the weather API and Rx schedulers. The factory only stores the
 * module and the Providers, and nothing is resolved until get() runs. Each get() resolves all
 * seven again, so no presenter is kept here. provideInstance does the resolving, and
 * proxyProvidePresenter makes the module call and rejects a null result.
 */
package com.ralvodor.waterbalance.screen.home.main.dagger;

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;
import com.ralvodor.waterbalance.network.WeatherApi;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.home.main.structure.HomePresenter;
import com.ralvodor.waterbalance.util.ConnectivityInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvidePresenterFactory implements Factory<HomePresenter> {
  /**
   * This module instance builds the presenter through providePresenter. It is held rather than
   * created here, so any state it keeps is shared by every get().
   */
  private final HomeFragmentModule module;

  /**
   * Each field holds one dependency's Provider, stored in the same order in which the module
   * method takes its parameters.
   */
  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<ConnectivityInfo> connectivityInfoProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HomeFragmentModule_ProvidePresenterFactory(HomeFragmentModule module,
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider, Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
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
    // get() delegates to the static path, so building through the factory and calling the static
    // method directly produce the presenter the same way.
    return provideInstance(module, recentDrinkDaoProvider, dailyDrinkDaoProvider, drinkDaoProvider, dailyReminderDaoProvider, connectivityInfoProvider, weatherApiProvider, rxSchedulersProvider);
  }

  public static HomePresenter provideInstance(HomeFragmentModule module,
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider, Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // The Providers are queried left to right in parameter order. If one throws, the later ones
    // are never called and no presenter is built.
    return proxyProvidePresenter(module, recentDrinkDaoProvider.get(), dailyDrinkDaoProvider.get(), drinkDaoProvider.get(), dailyReminderDaoProvider.get(), connectivityInfoProvider.get(), weatherApiProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * This static builder takes the same eight arguments as the constructor, so a component can wire
   * the factory without calling new.
   */
  public static HomeFragmentModule_ProvidePresenterFactory create(HomeFragmentModule module,
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider, Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HomeFragmentModule_ProvidePresenterFactory(module, recentDrinkDaoProvider, dailyDrinkDaoProvider, drinkDaoProvider, dailyReminderDaoProvider, connectivityInfoProvider, weatherApiProvider, rxSchedulersProvider);
  }

  public static HomePresenter proxyProvidePresenter(HomeFragmentModule instance,
      RecentDrinkDao recentDrinkDao, DailyDrinkDao dailyDrinkDao, DrinkDao drinkDao,
      DailyReminderDao dailyReminderDao, ConnectivityInfo connectivityInfo, WeatherApi api,
      RxSchedulers rxSchedulers) {
    // The WeatherApi arrives under the parameter name api. A null from providePresenter raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(recentDrinkDao, dailyDrinkDao, drinkDao, dailyReminderDao, connectivityInfo, api, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
