/*
 * Pins "now" at Sunday 31 December 2023, 18:00, and checks that period(type, offset, now) returns
 * day-start timestamps and an end. The offset counts whole weeks or months from the one holding
 * now, negative offsets go back, and weeks start on Monday.
 */
package com.ralvodor.waterbalance.screen.history

import com.ralvodor.waterbalance.helper.Constants.HISTORY_MONTH
import com.ralvodor.waterbalance.helper.Constants.HISTORY_WEEK
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter.Companion.period
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The period arithmetic across a year's end: Sunday 31 December 2023, 18:00. */
class HistoryPresenterTest {

    /**
     * clear() drops the current time fields, so the value is local midnight of that date.
     */
    private fun day(year: Int, month: Int, day: Int) =
            Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis

    @Test
    fun weeksAndMonthsAcrossTheYearEnd() {
        // 18 hours after midnight, so period has to cut back to the start of the day.
        val now = day(2023, Calendar.DECEMBER, 31) + 18 * 3_600_000L

        val week = period(HISTORY_WEEK, 0, now)
        assertEquals(day(2023, Calendar.DECEMBER, 25), week.days.first())     // Monday
        assertEquals(day(2023, Calendar.DECEMBER, 31), week.days.last())
        // end is the midnight after the last day, here Monday 1 January 2024.
        assertEquals(day(2024, Calendar.JANUARY, 1), week.end)
        val next = period(HISTORY_WEEK, 1, now)
        assertEquals(day(2024, Calendar.JANUARY, 1), next.days.first())
        assertEquals(day(2024, Calendar.JANUARY, 7), next.days.last())

        val month = period(HISTORY_MONTH, 0, now)
        assertEquals(31, month.days.size)
        assertEquals(day(2023, Calendar.DECEMBER, 1), month.days.first())
        assertEquals(day(2024, Calendar.JANUARY, 1), month.end)
        // An offset of 2 from December lands on February 2024.
        val february = period(HISTORY_MONTH, 2, now)
        assertEquals(29, february.days.size)                                   // 2024 is a leap year
        assertEquals(day(2024, Calendar.MARCH, 1), february.end)
        // An offset of -1 goes back one month, to November.
        assertEquals(day(2023, Calendar.NOVEMBER, 1), period(HISTORY_MONTH, -1, now).days.first())
    }
}
