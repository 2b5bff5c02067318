package com.ralvodor.waterbalance.screen.home.dialog.main.structure

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.rx.RxSchedulers

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Shows the drinks to choose from; a free drink, or any drink for a premium user, opens its detail,
 * a locked one the upgrade screen.
 */
class DrinksPresenter @Inject constructor(private val drinkDao: DrinkDao,
                                          private val rxSchedulers: RxSchedulers) : BasePresenter<DrinksView>() {

    private var isPremium = false

    fun setPremium(isPremium: Boolean) {
        this.isPremium = isPremium
    }

    override fun onLoad() {
        super.onLoad()
        disposables.add(drinks())
        disposables.add(view.closeButtonClicked().subscribe { view.backPressed() })
        disposables.add(view.rootViewClicked().subscribe { view.backPressed() })
    }

    // Only the first list is taken: Room emits again when a save changes a drink, after this view is gone.
    private fun drinks(): Disposable =
            drinkDao.getAllDrinks()
                    .take(1)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe {
                        view.setupAdapter(it.toMutableList())
                        disposables.add(view.itemClicked().subscribe { drink ->
                            if (drink.free || isPremium) view.openDetailFragment(drink) else view.openUpgradeFragment()
                        })
                    }
}
