/*
 * Drives the upgrade screen. onLoad subscribes to the view's buy and back clicks and keeps both
 * subscriptions in disposables. A buy click runs through the view's purchase, then a database
 * update on the io scheduler, then view calls on the UI scheduler.
 */
package com.ralvodor.waterbalance.screen.remind.sound.structure

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.rx.RxSchedulers

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class RemindSoundPresenter @Inject constructor(private val drinkDao: DrinkDao,
                                               private val rxSchedulers: RxSchedulers) : BasePresenter<RemindSoundView>() {

    override fun onLoad() {
        super.onLoad()
        // flatMapSingle in buy lets each click start its own purchase, even while an earlier one
        // is still pending.
        disposables.add(buy())
        disposables.add(back())
    }

    /**
     * A paid purchase unlocks every drink (on io), then the premium flag is stored and the screen
     * closes; an unpaid one only says so.
     */
    private fun buy(): Disposable = view.buyButtonClicked()
            .flatMapSingle { view.purchase(Constants.UPGRADE_ITEM) }
            .observeOn(rxSchedulers.io())
            .doOnNext { paid -> if (paid) drinkDao.updateAllFree() }
            .observeOn(rxSchedulers.androidUI())
            .subscribe { paid ->
                if (paid) {
                    // The premium flag is stored before backPressed leaves the screen.
                    view.savePremium()
                    view.backPressed()
                } else {
                    view.showPurchaseFailed()
                }
            }

    private fun back(): Disposable = view.backButtonClicked().subscribe { view.backPressed() }
}
