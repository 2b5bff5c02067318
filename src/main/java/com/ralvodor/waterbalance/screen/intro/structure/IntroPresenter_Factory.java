/*
 * Creates IntroPresenter instances by calling its constructor directly with a DrinkDao,
 * DailyReminderDao, AlarmHelper and RxSchedulers. get() passes the four stored providers to
 * provideInstance, which pulls one value from each and constructs the presenter. newIntroPresenter
 * does the same from values the caller has already resolved. Unlike the module-based factory, no
 * null check is made, since a constructor call cannot yield null.
 */
package com.ralvodor.waterbalance.screen.intro.structure;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.helper.AlarmHelper;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroPresenter_Factory implements Factory<IntroPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;
  private final Provider<AlarmHelper> alarmHelperProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public IntroPresenter_Factory(Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.alarmHelperProvider = alarmHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public IntroPresenter get() {
    // Each call constructs a new IntroPresenter, though the dependencies it receives may be shared
    // if their providers are scoped.
    return provideInstance(
        drinkDaoProvider, dailyReminderDaoProvider, alarmHelperProvider, rxSchedulersProvider);
  }

  public static IntroPresenter provideInstance(
      Provider<DrinkDao> drinkDaoProvider, Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    // Arguments must match the constructor's parameter order: drink DAO, reminder DAO, alarm
    // helper, then schedulers.
    return new IntroPresenter(
        drinkDaoProvider.get(), dailyReminderDaoProvider.get(), alarmHelperProvider.get(), rxSchedulersProvider.get());
  }

  public static IntroPresenter_Factory create(
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new IntroPresenter_Factory(
        drinkDaoProvider, dailyReminderDaoProvider, alarmHelperProvider, rxSchedulersProvider);
  }

  public static IntroPresenter newIntroPresenter(
      DrinkDao drinkDao, DailyReminderDao dailyReminderDao, AlarmHelper alarmHelper,
      RxSchedulers rxSchedulers) {
    return new IntroPresenter(drinkDao, dailyReminderDao, alarmHelper, rxSchedulers);
  }
}
