/*
 * The contract that the drinks dialog's presenter drives: it passes the loaded list to
 * setupAdapter, subscribes to the click streams and answers them with the navigation methods.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main.structure

import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.database.model.Drink

import io.reactivex.Observable

interface DrinksView : BaseView {
    fun setupAdapter(drinksList: MutableList<Drink>)

    /**
     * Valid only after setupAdapter has set the pager's adapter.
     */
    fun itemClicked(): Observable<Drink>

    fun rootViewClicked(): Observable<Any>

    fun closeButtonClicked(): Observable<Any>

    fun openDetailFragment(drink: Drink)

    fun openUpgradeFragment()

    fun backPressed()
}
