/*
 * Dagger factory that builds a HistoryPresenter through the module's providePresenter method. get
 * resolves a DailyDrinkDao and RxSchedulers from their providers on every call and passes them,
 * with the module, to proxyProvidePresenter. Nothing is cached here, so each get calls the module
 * again.
 */
package com.ralvodor.waterbalance.screen.history.dagger;

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryFragmentModule_ProvidePresenterFactory implements Factory<HistoryPresenter> {
  private final HistoryFragmentModule module;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HistoryFragmentModule_ProvidePresenterFactory(HistoryFragmentModule module,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HistoryPresenter get() {
    return provideInstance(module, dailyDrinkDaoProvider, rxSchedulersProvider);
  }

  public static HistoryPresenter provideInstance(HistoryFragmentModule module,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    // The providers are asked in argument order, DAO first and then schedulers, each time this
    // runs.
    return proxyProvidePresenter(module, dailyDrinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static HistoryFragmentModule_ProvidePresenterFactory create(HistoryFragmentModule module,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new HistoryFragmentModule_ProvidePresenterFactory(module, dailyDrinkDaoProvider, rxSchedulersProvider);
  }

  public static HistoryPresenter proxyProvidePresenter(HistoryFragmentModule instance,
      DailyDrinkDao dailyDrinkDao, RxSchedulers rxSchedulers) {
    // checkNotNull throws a NullPointerException with this message if providePresenter returns
    // null, because that method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providePresenter(dailyDrinkDao, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
