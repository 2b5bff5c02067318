/*
 * Constructs a ReminderPresenter directly from a DailyReminderDao, an RxSchedulers and an
 * AlarmHelper, without a module. get() hands the three stored providers to provideInstance, which
 * resolves them and calls the constructor, so every call yields a new presenter.
 * newReminderPresenter does the same from values the caller already has.
 */
package com.ralvodor.waterbalance.screen.remind.main.structure;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.helper.AlarmHelper;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderPresenter_Factory implements Factory<ReminderPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AlarmHelper> alarmHelperProvider;

  public ReminderPresenter_Factory(Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AlarmHelper> alarmHelperProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.alarmHelperProvider = alarmHelperProvider;
  }

  @Override
  public ReminderPresenter get() {
    return provideInstance(dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static ReminderPresenter provideInstance(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    // Provider results go straight into the constructor with no null check, in the constructor's
    // order: DAO, schedulers, alarm helper.
    return new ReminderPresenter(dailyReminderDaoProvider.get(), rxSchedulersProvider.get(), alarmHelperProvider.get());
  }

  public static ReminderPresenter_Factory create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AlarmHelper> alarmHelperProvider) {
    // Static counterpart of the constructor, for wiring code that holds only the providers.
    return new ReminderPresenter_Factory(dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static ReminderPresenter newReminderPresenter(DailyReminderDao dailyReminderDao,
      RxSchedulers rxSchedulers, AlarmHelper alarmHelper) {
    return new ReminderPresenter(dailyReminderDao, rxSchedulers, alarmHelper);
  }
}
