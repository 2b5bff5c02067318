/*
 * Dagger module that builds a RemindAddEditPresenter from the injected DailyReminderDao and
 * RxSchedulers. The provider has no scope annotation, so each request builds a new presenter.
 */
package com.ralvodor.waterbalance.screen.remind.add.dagger

import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.remind.add.structure.RemindAddEditPresenter
import dagger.Module
import dagger.Provides

@Module
class RemindAddEditFragmentModule {

    @Provides
    fun providePresenter(dailyReminderDao : DailyReminderDao, rxSchedulers: RxSchedulers) = RemindAddEditPresenter(dailyReminderDao, rxSchedulers)

}
