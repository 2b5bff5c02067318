/*
 * Supplies the reminder screen's presenter to Dagger, building a ReminderPresenter from the
 * injected reminder DAO, Rx schedulers and alarm helper.
 */
package com.ralvodor.waterbalance.screen.remind.main.dagger

import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.remind.main.structure.ReminderPresenter

import dagger.Module
import dagger.Provides

@Module
class ReminderFragmentModule {
    /**
     * With no scope annotation, Dagger builds a fresh presenter each time one is requested.
     */
    @Provides
    fun providePresenter(dailyReminderDao: DailyReminderDao, rxSchedulers: RxSchedulers, alarmHelper: AlarmHelper): ReminderPresenter {
        return ReminderPresenter(dailyReminderDao, rxSchedulers, alarmHelper)
    }
}
