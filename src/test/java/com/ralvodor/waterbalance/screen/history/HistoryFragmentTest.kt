/*
 * Seeds water and tea entries on days of the current week, then opens the History tab and waits
 * until the chart's first column values equal the expected totals. Each total weights a volume by
 * its drink's coefficient. The test then steps back one week, where every day is 0, steps forward
 * again, and switches to the month view. In the month view, days inside this week show the week
 * totals, every other day shows 0, and the labels run from 1 to the month's length.
 */
package com.ralvodor.waterbalance.screen.history

import android.view.View
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter
import lecho.lib.hellocharts.view.ColumnChartView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The History tab: this week's daily totals at their water value, last week's, back, and this month's. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    @Test
    fun historyTabShowsDailyTotalsByWeekAndMonth() {
        // Units 0 is the setting under which the home tests read totals in ml.
        Screens.prefs.edit().putInt("units_of_measure", 0).commit()
        // week.days are this week's day timestamps, and entries are stored under exactly these
        // values.
        val week = HistoryPresenter.period(Constants.HISTORY_WEEK, 0)
        // Water (drink 1) and tea (drink 2), whose 200 ml count 180 as on the home screen.
        val logged = listOf(Triple(week.days[0], 1L, 250), Triple(week.days[0], 1L, 300), Triple(week.days[3], 1L, 400),
                Triple(week.days[3], 2L, 200), Triple(week.days[6], 1L, 1000))
        // Monday is 250 + 300 = 550. Thursday is 400 + 200 × 0.9 = 580. Sunday is 1000.
        val weekTotals = listOf(550, 0, 0, 580, 0, 0, 1000)
        // The test thread is the main thread, so these writes go through offMain.
        Screens.offMain {
            Screens.db.drinkDao().insertAll(listOf(Drink(1, coefficient = 1.0), Drink(2, coefficient = 0.9)))
            logged.forEach { Screens.db.dailyDrinkDao().insert(DailyDrink(0, it.second, it.first, it.third)) }
        }

        val activity = Screens.openTab(R.id.action_history)
        val chart = activity.findViewById<ColumnChartView>(R.id.historyChart)
        // The first value of each column is read as that day's total.
        fun totals() = chart.columnChartData.columns.map { it.values[0].value.toInt() }
        fun labels() = chart.columnChartData.axisXBottom.values.map { String(it.labelAsChars) }

        waitFor { totals() == weekTotals }
        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), labels())
        // The test waits for the left arrow to be visible before clicking it.
        waitFor { activity.findViewById<View>(R.id.leftArrowButton).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.leftArrowButton).performClick()
        waitFor { totals() == List(7) { 0 } }
        activity.findViewById<View>(R.id.rightArrowButton).performClick()
        waitFor { totals() == weekTotals }

        activity.findViewById<View>(R.id.monthRadioButton).performClick()
        val month = HistoryPresenter.period(Constants.HISTORY_MONTH, 0)
        // For each day of the month, the week total applies if the day is in this week, and 0
        // applies otherwise. Days of this week that fall outside the month simply do not appear.
        waitFor { totals() == month.days.map { weekTotals.getOrElse(week.days.indexOf(it)) { 0 } } }
        assertEquals((1..month.days.size).map { it.toString() }, labels())
    }
}
