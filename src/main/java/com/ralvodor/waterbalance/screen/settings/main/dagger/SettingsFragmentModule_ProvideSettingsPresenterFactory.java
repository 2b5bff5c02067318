/*
 * Produces SettingsPresenter through the module's provideSettingsPresenter() method rather than
 * through a constructor. get() calls provideInstance(), which resolves the DailyReminderDao,
 * RxSchedulers and AlarmHelper providers in that order. It passes the results to
 * proxyProvideSettingsPresenter(), which calls the module and rejects a null result. The module
 * instance is fixed at construction and is shared by every get() call.
 */
package com.ralvodor.waterbalance.screen.settings.main.dagger;

import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.helper.AlarmHelper;
import com.ralvodor.waterbalance.rx.RxSchedulers;
import com.ralvodor.waterbalance.screen.settings.main.structure.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  /**
   * Module whose provides method builds the presenter; any state it keeps is reused on each get().
   */
  private final SettingsFragmentModule module;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AlarmHelper> alarmHelperProvider;

  public SettingsFragmentModule_ProvideSettingsPresenterFactory(
      SettingsFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    this.module = module;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.alarmHelperProvider = alarmHelperProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(module, dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static SettingsPresenter provideInstance(
      SettingsFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    // Every provider's get() runs on each call, so an exception from any of them aborts
    // construction before the module is reached.
    return proxyProvideSettingsPresenter(module, dailyReminderDaoProvider.get(), rxSchedulersProvider.get(), alarmHelperProvider.get());
  }

  public static SettingsFragmentModule_ProvideSettingsPresenterFactory create(
      SettingsFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    return new SettingsFragmentModule_ProvideSettingsPresenterFactory(module, dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }

  public static SettingsPresenter proxyProvideSettingsPresenter(SettingsFragmentModule instance,
                                                                DailyReminderDao dailyReminderDao,
                                                                RxSchedulers rxSchedulers,
                                                                AlarmHelper alarmHelper) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so no path through this factory hands out a null presenter.
    return Preconditions.checkNotNull(
        instance.provideSettingsPresenter(dailyReminderDao, rxSchedulers, alarmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
