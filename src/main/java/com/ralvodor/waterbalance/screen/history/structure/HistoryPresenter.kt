package com.ralvodor.waterbalance.screen.history.structure

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.screen.history.model.HistoryData

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable

import java.util.Calendar

import javax.inject.Inject

class HistoryPresenter @Inject constructor(private val dailyDrinkDao: DailyDrinkDao,
                                           private val rxSchedulers: RxSchedulers) : BasePresenter<HistoryView>() {

    private var type = Constants.HISTORY_WEEK

    // 0 is the period that holds today, -1 the one before it, and so on.
    private var offset = 0

    // The shown period's query; a new period replaces it.
    private val periodDisposable = SerialDisposable()

    override fun onLoad() {
        super.onLoad()
        disposables.add(periodDisposable)
        disposables.add(controls())
        disposables.add(radioButton())
        disposables.add(leftArrow())
        disposables.add(rightArrow())
    }

    /**
     * The arrows and the title show once a drink is logged: only then is there a period to move in.
     */
    private fun controls(): Disposable = dailyDrinkDao.getDailyDrinksBetween(0, Long.MAX_VALUE)
            .take(1)
            .observeOn(rxSchedulers.androidUI())
            .subscribe { view.historyControlVisibility(it.isNotEmpty()) }

    private fun radioButton(): Disposable = view.radioButtonChanges().subscribe {
        type = it
        offset = 0
        loadPeriod()
    }

    private fun leftArrow(): Disposable = view.leftArrowClicked().subscribe {
        offset--
        view.moveLeft()
        loadPeriod()
    }

    // Nothing lies after the period that holds today.
    private fun rightArrow(): Disposable = view.rightArrowClicked().filter { offset < 0 }.subscribe {
        offset++
        view.moveRight()
        loadPeriod()
    }

    private fun loadPeriod() {
        val historyData = period(type, offset)
        view.initChartData(historyData)
        periodDisposable.set(dailyDrinkDao.getWaterVolumesBetween(historyData.days.first(), historyData.end - 1)
                .observeOn(rxSchedulers.androidUI())
                .subscribe { dailyDrinks ->
                    historyData.days.forEachIndexed { i, day ->
                        val next = historyData.days.getOrElse(i + 1) { historyData.end }
                        historyData.volumes[i] = dailyDrinks.filter { it.timestamp in day until next }.sumOf { it.volume }
                    }
                    showChart(historyData)
                })
    }

    /**
     * A week is labelled by day-of-week names, a month by day numbers.
     */
    private fun showChart(historyData: HistoryData) {
        val calendar = Calendar.getInstance()
        var days = historyData.days.mapIndexed { i, day ->
            calendar.timeInMillis = day
            Pair(if (historyData.type == Constants.HISTORY_WEEK) day.toString() else calendar[Calendar.DAY_OF_MONTH].toString(),
                    historyData.volumes[i])
        }.toMutableList()
        if (historyData.type == Constants.HISTORY_WEEK) days = view.convertWeekDate(days)
        view.highlightEnable(historyData.volumes.any { it > 0 })
        view.showChart(days.map { it.second }.toMutableList(), days.map { it.first }.toMutableList())
    }

    companion object {
        /**
         * The week (Monday to Sunday) or month [offset] periods away from the one that holds [now].
         */
        fun period(type: Int, offset: Int, now: Long = System.currentTimeMillis()): HistoryData {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val length = if (type == Constants.HISTORY_MONTH) {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, offset)
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            } else {
                // Back to Monday (Calendar counts Sunday as 1, Monday as 2), then whole weeks.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar[Calendar.DAY_OF_WEEK] + 5) % 7) + 7 * offset)
                7
            }
            val bounds = (0..length).map {
                val day = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                day
            }
            return HistoryData(type, bounds.dropLast(1), bounds.last())
        }
    }
}
