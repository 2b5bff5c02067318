/*
 * Feeds the home screen. On load it streams today's entries with their drinks and total, streams
 * the four newest recent drinks, turns a recent-drink tap into a new entry for today and asks once
 * for the weather. Reads run on the io scheduler and results arrive on the UI scheduler. Every
 * subscription goes into the inherited disposables, so they end with the view. A new entry written
 * by logRecentDrink reaches the screen through today's stream rather than by a direct call.
 */
package com.ralvodor.waterbalance.screen.home.main.structure

import android.util.Log

import com.eightbitlab.rxbus.Bus
import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.network.WeatherApi
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.rx.model.RecentDrinkEvent
import com.ralvodor.waterbalance.util.ConnectivityInfo
import com.ralvodor.waterbalance.util.TimeUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class HomePresenter @Inject constructor(private val recentDrinkDao: RecentDrinkDao,
                                        private val dailyDrinkDao: DailyDrinkDao,
                                        private val drinkDao: DrinkDao,
                                        private val dailyReminderDao: DailyReminderDao,
                                        private val connectivityInfo: ConnectivityInfo,
                                        private val weatherApi: WeatherApi,
                                        private val rxSchedulers: RxSchedulers) : BasePresenter<HomeView>() {

    override fun onLoad() {
        super.onLoad()
        // Total example: 500 ml of coffee at 0.8 gives 400, and 250 ml of juice at 0.85 gives
        // 212.5, truncated to 212, for a total of 612 ml.
        disposables.add(today())
        disposables.add(recentDrinks())
        // Re-reads the recent drinks whenever a RecentDrinkEvent is posted on the bus.
        disposables.add(Bus.observe<RecentDrinkEvent>().subscribe { disposables.add(recentDrinks()) })
        disposables.add(view.addButtonClicked().subscribe { view.openDrinks() })
        disposables.add(view.dailyDrinkClicked().subscribe { view.openDetail(it.first, it.second) })
        disposables.add(logRecentDrink())
        weather()
    }

    // Room emits again whenever the entries change, so the list, the total and the awards follow
    // every save. Each product is truncated before summing, as the widget does.
    private fun today(): Disposable =
            dailyDrinkDao.getDailyDrinksByTimestamp(TimeUtils.getCurrentDayTimestamp())
                    .map { list -> list.mapNotNull { daily -> drinkDao.getDrinkById(daily.drinkId)?.let { Pair(it, daily) } } }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { drinks ->
                        view.showToday(drinks, drinks.sumOf { (it.second.volume * it.first.coefficient).toInt() })
                        // Runs after showToday on every emission, so drinkLogged is true whenever
                        // today has an entry whose drink still exists; mapNotNull drops entries
                        // whose drink is missing.
                        view.grantAwards(drinks.isNotEmpty())
                    }

    /**
     * Keeps the four highest ids, then drops any whose drink is missing, so fewer than four can
     * show.
     */
    private fun recentDrinks(): Disposable =
            recentDrinkDao.getAllRecentDrinks()
                    .map { list -> list.sortedByDescending { it.id }.take(4).mapNotNull { recent -> drinkDao.getDrinkById(recent.drinkId)?.let { Pair(it, recent) } } }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { drinks -> view.showRecentDrinks(drinks) }

    /**
     * observeOn moves the insert off the UI thread. The row gets id 0, today's day timestamp and
     * the recent drink's volume.
     */
    private fun logRecentDrink(): Disposable =
            view.recentDrinkClicked()
                    .observeOn(rxSchedulers.io())
                    .subscribe { dailyDrinkDao.insert(DailyDrink(0, it.drinkId, TimeUtils.getCurrentDayTimestamp(), it.volume)) }

    /**
     * Asks for the temperature at the stored location when online; otherwise, and on any error,
     * the screen stays as it is.
     */
    fun weather() {
        // Without a stored location no request is made; onRequestPermissionsResult calls this
        // again later.
        val location = view.storedLocation() ?: return
        if (!connectivityInfo.isOnline()) return
        // Only an error is logged, and the temperature view stays hidden.
        disposables.add(weatherApi.getCurrentWeather(location.first, location.second)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ view.showTemperature(it.temperature) }, { Log.e("HomePresenter", "weather", it) }))
    }
}
