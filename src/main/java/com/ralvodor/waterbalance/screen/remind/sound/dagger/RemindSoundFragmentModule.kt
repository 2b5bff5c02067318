/*
 * Gives the fragment's injector a RemindSoundPresenter built from DrinkDao and RxSchedulers. With
 * no scope annotation, each injection gets a new presenter.
 */
package com.ralvodor.waterbalance.screen.remind.sound.dagger

import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.remind.sound.structure.RemindSoundPresenter
import dagger.Module
import dagger.Provides

@Module
class RemindSoundFragmentModule {

    @Provides
    fun providePresenter(drinkDao: DrinkDao, rxSchedulers: RxSchedulers) = RemindSoundPresenter(drinkDao, rxSchedulers)
}
