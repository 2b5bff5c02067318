/*
 * Lets Dagger build the home screen's HomePresenter from the four DAOs, connectivity info, the
 * weather API and the Rx schedulers.
 */
package com.ralvodor.waterbalance.screen.home.main.dagger

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import com.ralvodor.waterbalance.network.WeatherApi
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.home.main.structure.HomePresenter
import com.ralvodor.waterbalance.util.ConnectivityInfo

import dagger.Module
import dagger.Provides

@Module
class HomeFragmentModule {

    /**
     * Has no scope, so each HomeFragment injection gets a fresh presenter. The arguments are
     * passed in the order of HomePresenter's constructor.
     */
    @Provides
    fun providePresenter(recentDrinkDao: RecentDrinkDao,
                         dailyDrinkDao: DailyDrinkDao,
                         drinkDao: DrinkDao,
                         dailyReminderDao: DailyReminderDao,
                         connectivityInfo: ConnectivityInfo,
                         api: WeatherApi,
                         rxSchedulers: RxSchedulers) =
            HomePresenter(recentDrinkDao, dailyDrinkDao, drinkDao, dailyReminderDao, connectivityInfo, api, rxSchedulers)
}
