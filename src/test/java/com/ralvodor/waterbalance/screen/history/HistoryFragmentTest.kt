package com.ralvodor.waterbalance.screen.history

import android.view.View
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter
import lecho.lib.hellocharts.view.ColumnChartView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The History tab: this week's daily totals, last week's, back, and this month's. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    @Test
    fun historyTabShowsDailyTotalsByWeekAndMonth() {
        Screens.prefs.edit().putInt("units_of_measure", 0).commit()
        val week = HistoryPresenter.period(Constants.HISTORY_WEEK, 0)
        val logged = listOf(week.days[0] to 250, week.days[0] to 300, week.days[3] to 400, week.days[6] to 1000)
        Screens.offMain { logged.forEach { Screens.db.dailyDrinkDao().insert(DailyDrink(0, 1, it.first, it.second)) } }

        val activity = Screens.openTab(R.id.action_history)
        val chart = activity.findViewById<ColumnChartView>(R.id.historyChart)
        fun totals() = chart.columnChartData.columns.map { it.values[0].value.toInt() }
        fun labels() = chart.columnChartData.axisXBottom.values.map { String(it.labelAsChars) }

        waitFor { totals() == listOf(550, 0, 0, 400, 0, 0, 1000) }
        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), labels())
        waitFor { activity.findViewById<View>(R.id.leftArrowButton).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.leftArrowButton).performClick()
        waitFor { totals() == List(7) { 0 } }
        activity.findViewById<View>(R.id.rightArrowButton).performClick()
        waitFor { totals() == listOf(550, 0, 0, 400, 0, 0, 1000) }

        activity.findViewById<View>(R.id.monthRadioButton).performClick()
        val month = HistoryPresenter.period(Constants.HISTORY_MONTH, 0)
        val expected = month.days.map { day -> logged.filter { it.first == day }.sumOf { it.second } }
        waitFor { totals() == expected }
        assertEquals((1..month.days.size).map { it.toString() }, labels())
    }
}
