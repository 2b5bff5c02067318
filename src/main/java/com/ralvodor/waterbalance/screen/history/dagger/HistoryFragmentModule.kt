/*
 * Dagger module that builds a HistoryPresenter from the graph's DailyDrinkDao and RxSchedulers, a
 * new instance per request.
 */
package com.ralvodor.waterbalance.screen.history.dagger

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter
import dagger.Module
import dagger.Provides

@Module
class HistoryFragmentModule {

    @Provides
    fun providePresenter(dailyDrinkDao: DailyDrinkDao, rxSchedulers: RxSchedulers) = HistoryPresenter(dailyDrinkDao, rxSchedulers)
}
