/*
 * Feeds the widget view from the three DAOs: every read and write runs on the io scheduler,
 * results come back on the UI scheduler, and each subscription goes into the base presenter's
 * disposables. refresh builds one snapshot of today's entries paired with their drinks, plus up to
 * four recent drinks and their icon names, and hands the parallel lists to the view. onCellClick
 * inserts a daily entry for the tapped recent drink and then calls refresh, so the widget redraws
 * only after the write has finished. attach has to come before refresh, because refresh's success
 * callback calls view.
 */
package presentation

import android.content.Context
import android.util.Log
import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.util.TimeUtils
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loads today's drinks and the recent drinks for the widget, and logs a recent drink again when
 * its cell is tapped.
 */
class WidgetPresenter(private val drinkDao: DrinkDao,
                      private val dailyDrinkDao: DailyDrinkDao,
                      private val recentDrinkDao: RecentDrinkDao,
                      private val rxSchedulers: RxSchedulers) : BasePresenter<WidgetView>() {

    /**
     * Sets the view that refresh's success callback calls.
     */
    fun attach(view: WidgetView) {
        this.view = view
    }

    fun refresh(context: Context) {
        // All the blocking DAO reads sit inside one callable, so they run together on the io
        // scheduler and never on the UI thread.
        disposables.add(Single.fromCallable {
            // blockingFirst keeps only the first emission, so this is a snapshot and does not
            // follow later changes. Entries whose drink lookup gives null are dropped as pairs,
            // which keeps drinks[i] and dailyDrinks[i] matched.
            val today = dailyDrinkDao.getDailyDrinksByTimestamp(TimeUtils.getCurrentDayTimestamp()).blockingFirst()
                    .mapNotNull { daily -> drinkDao.getDrinkById(daily.drinkId)?.let { it to daily } }
            // The recent list is read once, so the icon names line up with it by index. A recent
            // drink whose drink is missing gets an empty icon name, so both lists keep the same
            // length.
            val recent = recentDrinks()
            Data(today.map { it.first }, today.map { it.second }, recent,
                    recent.map { drinkDao.getDrinkById(it.drinkId)?.basicIcon ?: "" })
        }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ view.onDataUpdated(context, it.drinks, it.dailyDrinks, it.recentDrinks, it.recentIcons) },
                        { Log.e("WidgetPresenter", "refresh failed", it) }))
    }

    /**
     * Logs the recent drink shown in cell index for today with its volume; an empty cell does
     * nothing but refresh.
     */
    fun onCellClick(context: Context, index: Int) {
        // getOrNull turns an index past the end of the list into null. This happens when there are
        // fewer than four recent drinks, and then nothing is inserted.
        disposables.add(Completable.fromAction {
            recentDrinks().getOrNull(index)?.let {
                // The entry goes under today's day timestamp with the recent drink's own volume.
                dailyDrinkDao.insert(DailyDrink(0, it.drinkId, TimeUtils.getCurrentDayTimestamp(), it.volume))
            }
        }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ refresh(context) }, { Log.e("WidgetPresenter", "logging failed", it) }))
    }

    /**
     * Carries the four lists from the io thread to the UI callback.
     */
    private class Data(val drinks: List<Drink>, val dailyDrinks: List<DailyDrink>,
                       val recentDrinks: List<RecentDrink>, val recentIcons: List<String>)

    /**
     * Both refresh and onCellClick slice the DAO's list the same way, so a cell index names the
     * same drink as long as the DAO returns the same order both times.
     */
    private fun recentDrinks() = recentDrinkDao.getAllRecentDrinks().blockingGet().take(4)
}
