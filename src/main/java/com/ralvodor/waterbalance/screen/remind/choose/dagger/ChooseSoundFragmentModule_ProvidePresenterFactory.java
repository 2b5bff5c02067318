/*
 * Builds a ChooseSoundPresenter for Dagger by taking a DailyReminderDao and an RxSchedulers from
 * their providers and handing them to the module's providePresenter method. get() delegates to the
 * static provideInstance, which resolves both providers and passes the values to
 * proxyProvidePresenter, where the null check happens. create is the static way to build the
 * factory from the module and the two providers.
 */
package com.ralvodor.waterbalance.screen.remind.choose.dagger;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.remind.choose.structure.ChooseSoundPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseSoundFragmentModule_ProvidePresenterFactory implements Factory<ChooseSoundPresenter> {
  /**
   * Module whose providePresenter decides how the presenter is built; each get() call asks it once
   * more.
   */
  private final ChooseSoundFragmentModule module;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ChooseSoundFragmentModule_ProvidePresenterFactory(ChooseSoundFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ChooseSoundPresenter get() {
    return provideInstance(module, dailyReminderDaoProvider, rxSchedulersProvider);
  }

  public static ChooseSoundPresenter provideInstance(ChooseSoundFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // The providers are resolved on each call, DAO first and then schedulers, so whether values
    // are shared depends on the bindings behind those providers.
    return proxyProvidePresenter(module, dailyReminderDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static ChooseSoundFragmentModule_ProvidePresenterFactory create(
      ChooseSoundFragmentModule module, Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ChooseSoundFragmentModule_ProvidePresenterFactory(module, dailyReminderDaoProvider, rxSchedulersProvider);
  }

  public static ChooseSoundPresenter proxyProvidePresenter(ChooseSoundFragmentModule instance,
      DailyReminderDao dailyReminderDao, RxSchedulers rxSchedulers) {
    // If providePresenter returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(dailyReminderDao, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
