/*
 * Dagger module that gives the intro screen its presenter. It builds an IntroPresenter from the
 * drink and reminder DAOs, the alarm helper and the Rx schedulers, all of which Dagger resolves
 * from its graph.
 */
package com.ralvodor.waterbalance.screen.intro.dagger

import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.intro.structure.IntroPresenter
import dagger.Module
import dagger.Provides

@Module
class IntroActivityModule {

    /**
     * This method has no scope annotation, so Dagger builds a new IntroPresenter for each request.
     */
    @Provides
    fun providePresenter(drinkDao: DrinkDao,
                         dailyReminderDao: DailyReminderDao,
                         alarmHelper: AlarmHelper,
                         rxSchedulers: RxSchedulers): IntroPresenter {
        return IntroPresenter(drinkDao, dailyReminderDao, alarmHelper, rxSchedulers)
    }
}
