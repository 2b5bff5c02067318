/*
 * Creates a DrinksPresenter by calling its constructor directly with a DrinkDao and RxSchedulers,
 * rather than going through a module method. get() and provideInstance resolve both Providers on
 * each call, while newDrinksPresenter takes instances the caller already holds.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main.structure;

import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrinksPresenter_Factory implements Factory<DrinksPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksPresenter_Factory(Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksPresenter get() {
    return provideInstance(drinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksPresenter provideInstance(Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // The arguments must follow the constructor's order: the DAO first, then the schedulers.
    return new DrinksPresenter(drinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static DrinksPresenter_Factory create(Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksPresenter_Factory(drinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksPresenter newDrinksPresenter(DrinkDao drinkDao,
      RxSchedulers rxSchedulers) {
    return new DrinksPresenter(drinkDao, rxSchedulers);
  }
}
