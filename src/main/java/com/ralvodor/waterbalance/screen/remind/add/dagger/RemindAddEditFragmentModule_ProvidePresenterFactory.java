/*
 * Supplies a RemindAddEditPresenter by asking RemindAddEditFragmentModule.providePresenter for
 * one, given a DailyReminderDao and RxSchedulers. get() hands the module and both providers to
 * provideInstance, which resolves the providers and passes the values to proxyProvidePresenter.
 * That method invokes the module and throws if it returns null.
 */
package com.ralvodor.waterbalance.screen.remind.add.dagger;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.remind.add.structure.RemindAddEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemindAddEditFragmentModule_ProvidePresenterFactory
    implements Factory<RemindAddEditPresenter> {
  /**
   * The caller-supplied module; every presenter this factory builds comes from this one instance.
   */
  private final RemindAddEditFragmentModule module;
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindAddEditFragmentModule_ProvidePresenterFactory(RemindAddEditFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindAddEditPresenter get() {
    return provideInstance(module, dailyReminderDaoProvider, rxSchedulersProvider);
  }

  public static RemindAddEditPresenter provideInstance(RemindAddEditFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Resolves the DAO before the schedulers, each once per presenter built.
    return proxyProvidePresenter(module, dailyReminderDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static RemindAddEditFragmentModule_ProvidePresenterFactory create(
      RemindAddEditFragmentModule module, Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindAddEditFragmentModule_ProvidePresenterFactory(module, dailyReminderDaoProvider,
        rxSchedulersProvider);
  }

  public static RemindAddEditPresenter proxyProvidePresenter(RemindAddEditFragmentModule instance,
      DailyReminderDao dailyReminderDao, RxSchedulers rxSchedulers) {
    // A null from providePresenter throws NullPointerException with this message instead of being
    // returned to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(dailyReminderDao, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
