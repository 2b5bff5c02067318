/*
 * Builds a ReminderPresenter through the module's providePresenter, feeding it a DailyReminderDao,
 * an RxSchedulers and an AlarmHelper taken from providers. get() delegates to the static
 * provideInstance, which resolves all three providers and calls proxyProvidePresenter. That method
 * runs the module method and rejects a null result. create builds the factory from the module and
 * the three providers.
 */
package com.ralvodor.waterbalance.screen.remind.main.dagger;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.helper.AlarmHelper;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.remind.main.structure.ReminderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderFragmentModule_ProvidePresenterFactory implements Factory<ReminderPresenter> {
  private final ReminderFragmentModule module;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Source of the AlarmHelper, the one dependency this presenter has beyond the DAO and the
   * schedulers.
   */
  private final Provider<AlarmHelper> alarmHelperProvider;

  public ReminderFragmentModule_ProvidePresenterFactory(ReminderFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AlarmHelper> alarmHelperProvider) {
    this.module = module;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.alarmHelperProvider = alarmHelperProvider;
  }

  @Override
  public ReminderPresenter get() {
    return provideInstance(module, dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static ReminderPresenter provideInstance(ReminderFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AlarmHelper> alarmHelperProvider) {
    // Arguments are resolved left to right on each call, and their order must match the
    // providePresenter parameter list: DAO, schedulers, alarm helper.
    return proxyProvidePresenter(module, dailyReminderDaoProvider.get(), rxSchedulersProvider.get(), alarmHelperProvider.get());
  }

  public static ReminderFragmentModule_ProvidePresenterFactory create(
      ReminderFragmentModule module, Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AlarmHelper> alarmHelperProvider) {
    return new ReminderFragmentModule_ProvidePresenterFactory(module, dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static ReminderPresenter proxyProvidePresenter(ReminderFragmentModule instance,
      DailyReminderDao dailyReminderDao, RxSchedulers rxSchedulers, AlarmHelper alarmHelper) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(dailyReminderDao, rxSchedulers, alarmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
