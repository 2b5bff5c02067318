/*
 * Builds SettingsPresenter directly through its constructor from a DailyReminderDao, RxSchedulers
 * and AlarmHelper. get() delegates to provideInstance(), which resolves the three providers in
 * argument order and calls new. create() only wraps providers, and newSettingsPresenter() skips
 * providers for callers that already hold the values. No null check is needed, unlike the
 * module-backed factory for the same presenter, because a constructor cannot return null.
 */
package com.ralvodor.waterbalance.screen.settings.main.structure;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.helper.AlarmHelper;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AlarmHelper> alarmHelperProvider;

  public SettingsPresenter_Factory(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.alarmHelperProvider = alarmHelperProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static SettingsPresenter provideInstance(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    // A new presenter is built on each call, and nothing is cached here.
    return new SettingsPresenter(dailyReminderDaoProvider.get(), rxSchedulersProvider.get(), alarmHelperProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    return new SettingsPresenter_Factory(dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  /**
   * The argument order must match the SettingsPresenter constructor: DAO, then schedulers, then
   * alarm helper.
   */
  public static SettingsPresenter newSettingsPresenter(DailyReminderDao dailyReminderDao,
                                                       RxSchedulers rxSchedulers,
                                                       AlarmHelper alarmHelper) {
    return new SettingsPresenter(dailyReminderDao, rxSchedulers, alarmHelper);
  }
}
