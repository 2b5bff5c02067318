/*
 * Builds a DrinksPresenter by passing a DrinkDao and RxSchedulers, taken from their Providers, to
 * DrinksFragmentModule.providePresenter. get() resolves both dependencies on every call and hands
 * them to the module. The result is checked, so a null from the module fails at once instead of
 * reaching the fragment.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main.dagger;

import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.home.dialog.main.structure.DrinksPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrinksFragmentModule_ProvidePresenterFactory implements Factory<DrinksPresenter> {
  private final DrinksFragmentModule module;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksFragmentModule_ProvidePresenterFactory(DrinksFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksPresenter get() {
    return provideInstance(module, drinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksPresenter provideInstance(DrinksFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    // The DAO is fetched before the schedulers, and each get() asks both Providers again, so no
    // presenter is cached here.
    return proxyProvidePresenter(module, drinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static DrinksFragmentModule_ProvidePresenterFactory create(
      DrinksFragmentModule module, Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksFragmentModule_ProvidePresenterFactory(module, drinkDaoProvider, rxSchedulersProvider);
  }

  public static DrinksPresenter proxyProvidePresenter(DrinksFragmentModule instance,
      DrinkDao drinkDao, RxSchedulers rxSchedulers) {
    // providePresenter is not marked nullable, so a null from it throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(drinkDao, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
