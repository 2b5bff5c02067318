/*
 * Supplies SettingsPresenter to Dagger, building it from the reminder DAO, Rx schedulers and alarm
 * helper, all of which the graph must already be able to provide.
 */
package com.ralvodor.waterbalance.screen.settings.main.dagger

import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.settings.main.structure.SettingsPresenter

import dagger.Module
import dagger.Provides

@Module
class SettingsFragmentModule {

    @Provides
    fun provideSettingsPresenter(dailyReminderDao: DailyReminderDao,
                                 rxSchedulers: RxSchedulers,
                                 alarmHelper: AlarmHelper): SettingsPresenter {
        return SettingsPresenter(dailyReminderDao, rxSchedulers, alarmHelper)
    }
}
