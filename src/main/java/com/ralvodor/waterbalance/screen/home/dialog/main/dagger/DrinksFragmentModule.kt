/*
 * Gives Dagger a DrinksPresenter built from the drink DAO and the Rx schedulers.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main.dagger

import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.home.dialog.main.structure.DrinksPresenter

import dagger.Module
import dagger.Provides

@Module
class DrinksFragmentModule {

    /**
     * Has no scope, so each injection gets a new presenter.
     */
    @Provides
    fun providePresenter(drinkDao: DrinkDao, rxSchedulers: RxSchedulers) = DrinksPresenter(drinkDao, rxSchedulers)
}
