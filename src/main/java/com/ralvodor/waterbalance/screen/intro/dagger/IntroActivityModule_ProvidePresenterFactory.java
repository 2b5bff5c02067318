/*
 * Builds an IntroPresenter by delegating to IntroActivityModule.providePresenter, feeding it a
 * DrinkDao, DailyReminderDao, AlarmHelper and RxSchedulers drawn from four Providers. get()
 * forwards the stored module and providers to the static provideInstance, which resolves each
 * provider once and hands the values to proxyProvidePresenter. That method calls the module and
 * rejects a null result. The static helpers let callers build a presenter without holding a
 * factory instance.
 */
package com.ralvodor.waterbalance.screen.intro.dagger;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.helper.AlarmHelper;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.intro.structure.IntroPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntroActivityModule_ProvidePresenterFactory
    implements Factory<IntroPresenter> {
  /**
   * The caller-supplied module whose providePresenter decides how the presenter is built; every
   * get() on this factory goes through this same instance.
   */
  private final IntroActivityModule module;
  private final Provider<DrinkDao> drinkDaoProvider;
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;
  private final Provider<AlarmHelper> alarmHelperProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public IntroActivityModule_ProvidePresenterFactory(IntroActivityModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.alarmHelperProvider = alarmHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public IntroPresenter get() {
    return provideInstance(
        module, drinkDaoProvider, dailyReminderDaoProvider, alarmHelperProvider, rxSchedulersProvider);
  }

  public static IntroPresenter provideInstance(IntroActivityModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // The four get() calls run in argument order, so dependencies are resolved left to right, each
    // exactly once per presenter built.
    return proxyProvidePresenter(module, drinkDaoProvider.get(), dailyReminderDaoProvider.get(),
        alarmHelperProvider.get(), rxSchedulersProvider.get());
  }

  public static IntroActivityModule_ProvidePresenterFactory create(IntroActivityModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new IntroActivityModule_ProvidePresenterFactory(module, drinkDaoProvider,
        dailyReminderDaoProvider, alarmHelperProvider, rxSchedulersProvider);
  }

  public static IntroPresenter proxyProvidePresenter(IntroActivityModule instance,
      DrinkDao drinkDao, DailyReminderDao dailyReminderDao, AlarmHelper alarmHelper, RxSchedulers rxSchedulers) {
    // checkNotNull turns a null return from providePresenter into a NullPointerException carrying
    // this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.providePresenter(drinkDao, dailyReminderDao, alarmHelper, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
