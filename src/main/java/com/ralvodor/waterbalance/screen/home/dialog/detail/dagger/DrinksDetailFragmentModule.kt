/*
 * Dagger module that builds the drink-detail presenter from the three drink DAOs and the scheduler
 * holder that the surrounding graph supplies. The arguments are passed by name to the presenter's
 * constructor, so a new constructor parameter has to be added in both places.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail.dagger

import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.home.dialog.detail.structure.DrinksDetailPresenter

import dagger.Module
import dagger.Provides

@Module
class DrinksDetailFragmentModule {
    @Provides
    fun providePresenter(drinkDao: DrinkDao,
                         dailyDrinkDao: DailyDrinkDao,
                         recentDrinkDao: RecentDrinkDao,
                         rxSchedulers: RxSchedulers) =
            DrinksDetailPresenter(
                    drinkDao = drinkDao,
                    dailyDrinkDao = dailyDrinkDao,
                    recentDrinkDao = recentDrinkDao,
                    rxSchedulers = rxSchedulers)
}
