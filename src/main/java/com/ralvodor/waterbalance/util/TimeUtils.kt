/*
 * Converts between epoch-millisecond timestamps, "H:mm" strings and calendar fields for times of
 * day and days. Most readers use the device's default time zone, but getTimeSimple and
 * getDayOfMonth read in UTC, so offsets built from hours and minutes alone read correctly only
 * through the UTC ones. Parsing either builds a cleared Calendar, which resolves to 1 January 1970
 * local time, and sets hour and minute on it, or computes hour*3600000 + minute*60000 directly.
 * The sleep-time parser also reads the stored "wake_up_time" preference to decide whether to push
 * the result into the next day.
 */
package com.ralvodor.waterbalance.util

import android.content.Context
import android.text.format.DateUtils
import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.ralvodor.waterbalance.helper.PreferenceHelper

class TimeUtils {
    companion object {
        private const val UTC: String = "UTC"

        /**
         * Reads hour and minute in the default zone and zero-pads both, so 9:05 gives "09:05".
         */
        fun getTime(timestamp: Long): String {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp
            val h = String.format(Locale.getDefault(), "%02d", c[Calendar.HOUR_OF_DAY])
            val m = String.format(Locale.getDefault(), "%02d", c[Calendar.MINUTE])
            return "$h:$m"
        }

        /**
         * Because this reads in UTC, an offset such as 30600000 (8.5 hours) gives "08:30" whatever
         * the device's zone is.
         */
        fun getTimeSimple(timestamp: Long): String {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC))
            calendar.timeInMillis = timestamp
            val h = String.format(Locale.getDefault(), "%02d", calendar[Calendar.HOUR_OF_DAY])
            val m = String.format(Locale.getDefault(), "%02d", calendar[Calendar.MINUTE])
            return "$h:$m"
        }


        fun getHours(timestamp: Long): Int {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp
            return c[Calendar.HOUR_OF_DAY]
        }

        /**
         * Integer division drops the minutes. At or above one day the day is taken off first, so
         * 90000000 (25 hours) gives 1, while 3600000 gives 1 directly.
         */
        fun getHoursAnother(timestamp: Long): Int {
            if (timestamp < DateUtils.DAY_IN_MILLIS) {
                return ((timestamp / 60 / 60 / 1000)).toInt()
            } else return (((timestamp - DateUtils.DAY_IN_MILLIS) / 60 / 60 / 1000)).toInt()
        }

        /**
         * No day is subtracted here, so 90000000 gives 25.
         */
        fun getHoursAnotherSleep(timestamp: Long): Int {
            return ((timestamp / 60 / 60 / 1000)).toInt()

        }

        fun getMinutes(timestamp: Long): Int {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp
            return c[Calendar.MINUTE]
        }

        fun getSeconds(timestamp: Long): Int {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp
            return c[Calendar.SECOND]
        }

        fun getMilisecond(timestamp: Long): Int {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp
            return c[Calendar.MILLISECOND]
        }

        /**
         * The result is the parsed hour and minute on the epoch day in the default zone. If
         * parsing fails, the catch only prints the error, so local midnight of that day is
         * returned.
         */
        fun parseStringToTimestamp(time: String, context: Context?): Long {
            val calendarDefault = Calendar.getInstance()
            calendarDefault.clear()

            // A 24-hour pattern, so "12:30" is half past noon.
            val simpleDateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
            try {
                val cal = Calendar.getInstance()
                cal.time = simpleDateFormat.parse(time)

                calendarDefault[Calendar.HOUR_OF_DAY] = cal[Calendar.HOUR_OF_DAY]
                calendarDefault[Calendar.MINUTE] = cal[Calendar.MINUTE]
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            Log.e("TimeTest", "Hour Current1==>" + Calendar.getInstance()[Calendar.HOUR_OF_DAY])
            Log.e("TimeTest", "Hour Current2==>" + getHours(calendarDefault.timeInMillis))
            Log.e("TimeTest", "Hour Current3==>" + calendarDefault.timeInMillis)


            val default = PreferenceHelper.defaultPrefs(context)
            var timeWakeUp = default.getLong("wake_up_time", -1)
            var timeSleep = default.getLong("sleep_time", -1)

            var result = calendarDefault.timeInMillis
            // A negative value means the parsed time fell before the epoch; retry on a later day of the month
            if (result < 0) {
                // In UTC+3, "01:00" first gives -7200000; with day 2 it becomes 79200000, one day
                // later.
                result = parseStringToTimestampNew(time, 2)
            }
            Log.e("TimeTest", "Hour Current4==>" + result)

            return result
        }


        /**
         * Sets the day of month in January 1970 as well, so the result moves by (date - 1) days
         * from the epoch-day value.
         */
        fun parseStringToTimestampNew(time: String, date: Int): Long {
            val calendarDefault = Calendar.getInstance()
            calendarDefault.clear()

            val simpleDateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
            try {
                val cal = Calendar.getInstance()
                cal.time = simpleDateFormat.parse(time)

                calendarDefault[Calendar.HOUR_OF_DAY] = cal[Calendar.HOUR_OF_DAY]
                calendarDefault[Calendar.MINUTE] = cal[Calendar.MINUTE]
                calendarDefault[Calendar.DAY_OF_MONTH] = date
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return calendarDefault.timeInMillis
        }


        /**
         * Splits at the first colon with no Calendar or time zone, so "7:30" gives 27000000. Input
         * without a colon makes indexOf return -1, and substring then throws; non-digit parts make
         * parseInt throw NumberFormatException.
         */
        fun parseStringMilisWakeUp(time: String): Long {
            val indexCurrent = time.indexOf(":")
            var hourCurrent = time.substring(0, indexCurrent)
            val hourInt = Integer.parseInt(hourCurrent)
            val minutesString = time.substring(indexCurrent + 1, time.length)
            val minuteInt = Integer.parseInt(minutesString)
            // This is Int arithmetic; 23:59 comes to about 86 million, well inside Int range.
            val result = hourInt * 60 * 60 * 1000 + minuteInt * 60 * 1000

            return result.toLong()
        }


        fun parseStringMilisSleepTime(time: String, context: Context?): Long {
            val default = PreferenceHelper.defaultPrefs(context)
            // If no wake-up time is stored, the default -1 is below any parsed result, so the
            // next-day shift below never happens.
            val timeWakeUp = default.getLong("wake_up_time", -1)

            val indexCurrent = time.indexOf(":")
            val hourCurrent = time.substring(0, indexCurrent)
            val hourInt = Integer.parseInt(hourCurrent)
            val minutesString = time.substring(indexCurrent + 1, time.length)
            val minuteInt = Integer.parseInt(minutesString)
            // With a wake-up time of 25200000 (7:00), "0:30" gives 1800000, which is less, so
            // 88200000 is returned.
            val result = hourInt * 60 * 60 * 1000 + minuteInt * 60 * 1000

            // A sleep time earlier than the wake-up time belongs to the next day
            if (result < timeWakeUp) return result + DateUtils.DAY_IN_MILLIS

            return result.toLong()
        }


        /**
         * Clearing and then setting only year, month and day gives midnight of today in the
         * default zone.
         */
        fun getCurrentDayTimestamp(): Long {
            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            val currentMonth = calendar[Calendar.MONTH]
            val currentDay = calendar[Calendar.DAY_OF_MONTH]
            calendar.clear()
            calendar[currentYear, currentMonth] = currentDay

            return calendar.timeInMillis
        }


        /**
         * Uses Calendar numbering, Sunday 1 through Saturday 7, in the default zone.
         */
        fun getDayOfWeek(timestamp: Long): Int {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp
            return c[Calendar.DAY_OF_WEEK]
        }

        /**
         * Reads in UTC, so near local midnight the result can differ from the local day.
         */
        fun getDayOfMonth(timestamp: Long): Int {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC))
            calendar.timeInMillis = timestamp
            return calendar[Calendar.DAY_OF_MONTH]
        }

        /**
         * Returns the abbreviated weekday name for the default locale.
         */
        fun getDayOfWeekText(timestamp: Long): String {
            val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
            return dayFormat.format(Date(timestamp))
        }

        /**
         * Returns the Monday that starts the week holding the timestamp, as "Month d, yyyy".
         */
        fun getWeekText(timestamp: Long): String {
            val timestampCheck = Calendar.getInstance()
            timestampCheck.firstDayOfWeek = Calendar.MONDAY
            timestampCheck.timeInMillis = timestamp
            // DAY_OF_WEEK numbering is fixed (Sunday 1, Monday 2) whatever firstDayOfWeek is. A
            // Wednesday (4) moves by -2 to Monday, a Sunday (1) by -6.
            timestampCheck.add(Calendar.DAY_OF_WEEK, -(timestampCheck[Calendar.DAY_OF_WEEK] - timestampCheck.firstDayOfWeek + 7) % 7)

            // The month name is the long form for the default locale.
            return timestampCheck.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + timestampCheck.get(Calendar.DAY_OF_MONTH).toString() + ", " + timestampCheck.get(Calendar.YEAR)
        }

        fun getCurrentDayString(time: Long): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time

            val currentYear = calendar[Calendar.YEAR]
            val currentMonth = calendar[Calendar.MONTH]
            val currentDay = calendar[Calendar.DAY_OF_MONTH]
            calendar.clear()
            calendar[currentYear, currentMonth] = currentDay

            // Calendar.MONTH is zero-based, so the 5th of March is written with month 2.
            return "$currentDay.$currentMonth.$currentYear"
        }
    }
}
