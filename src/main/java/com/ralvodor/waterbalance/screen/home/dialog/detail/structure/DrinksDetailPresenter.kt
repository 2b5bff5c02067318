/*
 * Presenter for the drink-detail screen that, once loaded, subscribes to the view's layout, seek
 * bar, touch, close and save streams and keeps each subscription in the base class's disposables.
 * Most streams just hand their event back to a matching view method. Saving reads the drink on the
 * IO scheduler and then either records a new daily entry and a recent drink or changes the volume
 * of an existing entry. It then returns to the UI scheduler to close the view and post an event on
 * the bus. drinkId and dailyDrinkId must be set before the save button fires.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail.structure

import com.eightbitlab.rxbus.Bus
import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.rx.model.RecentDrinkEvent
import com.ralvodor.waterbalance.util.TimeUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class DrinksDetailPresenter @Inject constructor(val drinkDao: DrinkDao,
                                                val dailyDrinkDao: DailyDrinkDao,
                                                val recentDrinkDao: RecentDrinkDao,
                                                private val rxSchedulers: RxSchedulers) : BasePresenter<DrinksDetailView>() {

    var drinkId: Long = 0
    /**
     * Zero means no daily entry exists yet, so save() creates one; any other value names the entry
     * whose volume gets overwritten.
     */
    var dailyDrinkId: Long = 0

    override fun onLoad() {
        super.onLoad()
        disposables.add(globalLayout())
        disposables.add(seekBar())
        disposables.add(touch())
        disposables.add(close())
        disposables.add(save())
    }

    private fun globalLayout(): Disposable =
            view.globalLayout()
                    .take(1)
                    .subscribe {
                        view.updateLayout()
                    }

    private fun seekBar(): Disposable =
            view.seekBarProgressChanged()
                    .subscribe {
                        view.updateBySeekBar(it)
                    }

    private fun touch(): Disposable =
            view.touched()
                    .subscribe {
                        view.updateBySwipe(it)
                    }

    private fun close(): Disposable =
            view.closeButtonClicked()
                    .subscribe {
                        view.back()
                    }

    private fun save(): Disposable =
            view.saveButtonClicked()
                    .observeOn(rxSchedulers.io())
                    .flatMap {
                        val drink: Drink = drinkDao.getDrinkById(drinkId)
                        val drinkName = drink.name
                        val drinkFree = drink.free
                        // The value the save stream emits is the chosen volume, and every write
                        // below uses it, so a save of 250 stores 250 in each table it touches.
                        val volume = it
                        if (dailyDrinkId == 0L) {
                            drinkDao.updateDefaultValue(drinkId, volume)
                            dailyDrinkDao.insert(DailyDrink(0, drinkId, TimeUtils.getCurrentDayTimestamp(), volume))
                            recentDrinkDao.getAllRecentDrinks()
                                    .subscribe {
                                        // With four recent drinks stored, drop the one with the lowest drink id first
                                        if (it.size == 4) {
                                            val recentDrink = it.minBy { it.drinkId }
                                            // minBy has a nullable result type, but with four
                                            // entries it always finds one.
                                            if (recentDrink != null) {
                                                recentDrinkDao.delete(recentDrink)
                                            }
                                        }
                                        recentDrinkDao.insert(RecentDrink(0, drinkId, volume))
                                    }
                        } else {
                            dailyDrinkDao.updateVolume(dailyDrinkId, volume)
                        }
                        view.sendEventsFAbric(drinkName, volume, drinkFree.toString())

                        // flatMap needs an Observable back, and this single value only signals
                        // that the writes are done.
                        Observable.just(1)
                    }
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe {
                        view.close()
                        Bus.send(RecentDrinkEvent())
                    }
}
