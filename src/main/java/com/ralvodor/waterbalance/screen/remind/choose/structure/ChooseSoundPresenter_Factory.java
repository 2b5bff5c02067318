/*
 * Creates a ChooseSoundPresenter by calling its constructor directly with a DailyReminderDao and
 * an RxSchedulers, with no module in between. get() passes the stored providers to the static
 * provideInstance, which resolves both and builds a new presenter on every call.
 * newChooseSoundPresenter does the same from values that are already resolved.
 */
package com.ralvodor.waterbalance.screen.remind.choose.structure;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseSoundPresenter_Factory implements Factory<ChooseSoundPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ChooseSoundPresenter_Factory(Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ChooseSoundPresenter get() {
    return provideInstance(dailyReminderDaoProvider, rxSchedulersProvider);
  }

  public static ChooseSoundPresenter provideInstance(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // There is no null check here, unlike the module path: the constructor receives whatever the
    // providers return.
    return new ChooseSoundPresenter(dailyReminderDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static ChooseSoundPresenter_Factory create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ChooseSoundPresenter_Factory(dailyReminderDaoProvider, rxSchedulersProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the presenter without going through
   * providers.
   */
  public static ChooseSoundPresenter newChooseSoundPresenter(DailyReminderDao dailyReminderDao,
      RxSchedulers rxSchedulers) {
    return new ChooseSoundPresenter(dailyReminderDao, rxSchedulers);
  }
}
