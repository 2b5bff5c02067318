package com.ralvodor.waterbalance.screen.home.main.structure

import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink

import io.reactivex.Observable

interface HomeView : BaseView {
    fun addButtonClicked(): Observable<Any>

    fun dailyDrinkClicked(): Observable<Pair<Drink, DailyDrink>>

    fun recentDrinkClicked(): Observable<RecentDrink>

    /**
     * Today's entries with their drinks and the day's total in ml.
     */
    fun showToday(drinks: List<Pair<Drink, DailyDrink>>, total: Int)

    fun showRecentDrinks(drinks: List<Pair<Drink, RecentDrink>>)

    /**
     * Sets the award flags that are due and shows each newly granted award once.
     */
    fun grantAwards(drinkLogged: Boolean)

    fun openDrinks()

    fun openDetail(drink: Drink, dailyDrink: DailyDrink)

    /**
     * Latitude and longitude, or null when no location is stored.
     */
    fun storedLocation(): Pair<Double, Double>?

    fun showTemperature(celsius: Double)
}
