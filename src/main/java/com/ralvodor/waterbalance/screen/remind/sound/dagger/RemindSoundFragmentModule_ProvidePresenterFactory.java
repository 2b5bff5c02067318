/*
 * Builds a RemindSoundPresenter through the module's providePresenter, supplying a DrinkDao and an
 * RxSchedulers; the choose and main reminder factories use a DailyReminderDao instead of a
 * DrinkDao. get() hands the module and providers to provideInstance, which resolves both and calls
 * proxyProvidePresenter, where the module's result is checked for null.
 */
package com.ralvodor.waterbalance.screen.remind.sound.dagger;

import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.remind.sound.structure.RemindSoundPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemindSoundFragmentModule_ProvidePresenterFactory implements Factory<RemindSoundPresenter> {
  private final RemindSoundFragmentModule module;

  /**
   * Source of the DrinkDao passed as the presenter's first argument.
   */
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindSoundFragmentModule_ProvidePresenterFactory(RemindSoundFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindSoundPresenter get() {
    return provideInstance(module, drinkDaoProvider, rxSchedulersProvider);
  }

  public static RemindSoundPresenter provideInstance(RemindSoundFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    // Resolves the DrinkDao before the schedulers on each call, and every call makes a fresh
    // providePresenter call.
    return proxyProvidePresenter(module, drinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static RemindSoundFragmentModule_ProvidePresenterFactory create(
      RemindSoundFragmentModule module, Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindSoundFragmentModule_ProvidePresenterFactory(module, drinkDaoProvider, rxSchedulersProvider);
  }

  public static RemindSoundPresenter proxyProvidePresenter(RemindSoundFragmentModule instance,
      DrinkDao drinkDao, RxSchedulers rxSchedulers) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(drinkDao, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
