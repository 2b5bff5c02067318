/*
 * Builds RemindAddEditPresenter through its constructor from a DailyReminderDao and RxSchedulers.
 * get() passes both stored providers to provideInstance, which resolves them and calls the
 * constructor. create wraps providers in a new factory, and newRemindAddEditPresenter constructs
 * from values the caller already holds.
 */
package com.ralvodor.waterbalance.screen.remind.add.structure;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindAddEditPresenter_Factory implements Factory<RemindAddEditPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindAddEditPresenter_Factory(Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindAddEditPresenter get() {
    return provideInstance(dailyReminderDaoProvider, rxSchedulersProvider);
  }

  public static RemindAddEditPresenter provideInstance(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // No null check is needed because a constructor call always yields an object; each invocation
    // gives a new presenter.
    return new RemindAddEditPresenter(dailyReminderDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static RemindAddEditPresenter_Factory create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindAddEditPresenter_Factory(dailyReminderDaoProvider, rxSchedulersProvider);
  }

  public static RemindAddEditPresenter newRemindAddEditPresenter(
      DailyReminderDao dailyReminderDao, RxSchedulers rxSchedulers) {
    return new RemindAddEditPresenter(dailyReminderDao, rxSchedulers);
  }
}
