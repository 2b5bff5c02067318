/*
 * Dagger module that builds the sound-choice presenter, handing it the reminder DAO and Rx
 * schedulers that the graph supplies.
 */
package com.ralvodor.waterbalance.screen.remind.choose.dagger

import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.remind.choose.structure.ChooseSoundPresenter

import dagger.Module
import dagger.Provides

@Module
class ChooseSoundFragmentModule {

    @Provides
    fun providePresenter(dailyReminderDao: DailyReminderDao, rxSchedulers: RxSchedulers): ChooseSoundPresenter {
        return ChooseSoundPresenter(dailyReminderDao, rxSchedulers)
    }
}
