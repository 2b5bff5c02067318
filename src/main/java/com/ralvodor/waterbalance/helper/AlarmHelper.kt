/*
 * Schedules and cancels reminder broadcasts to NotificationReceiver through AlarmManager.
 * startAlarm picks the firing time in one of two ways: a daily reminder goes through onTimeChanged
 * to the next occurrence of its hour and minute, while an interval reminder goes through
 * fixPeriodicTime. fixPeriodicTime walks the wake-up to sleep window stored in preferences, using
 * fixCurrentTime and fixTimeInterval. startAlarmAfterSleep sets an absolute time and carries the
 * interval in the intent instead. Every PendingIntent uses the id as its request code, so
 * scheduling the same id again replaces the extras and stopAlarm with that id cancels it.
 */
package com.ralvodor.waterbalance.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.ralvodor.waterbalance.helper.Constants.SLEEP_TIME
import com.ralvodor.waterbalance.helper.Constants.WAKE_UP_TIME
import com.ralvodor.waterbalance.receiver.NotificationReceiver
import com.ralvodor.waterbalance.util.TimeUtils

import java.util.Calendar

class AlarmHelper(private val context: Context) {

    private val ONE_HOUR_IN_MINUTES = 60L
    private val MILLIS = 1000L


    /**
     * When everyDay is true, only the hour and minute of time are used and the alarm fires at
     * their next occurrence; otherwise time is read as an interval in milliseconds, for example
     * 3,600,000 for hourly reminders.
     */
    fun startAlarm(time: Long, everyDay: Boolean, sound: Int, id:Long) {

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NotificationReceiver::class.java)
        intent.putExtra("time", time)
        intent.putExtra("everDay", everyDay)
        intent.putExtra("sound", sound)
        intent.putExtra("id", id)


        var pendingIntent: PendingIntent? = null
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // The request code is the low 32 bits of id, and FLAG_UPDATE_CURRENT overwrites the
            // extras of any pending intent already registered under that code.
            pendingIntent = PendingIntent.getBroadcast(context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notifTime = Calendar.getInstance()

        if (everyDay) {
            Log.e("AlarmHelper", "Alarm in this time" + time)
            notifTime.timeInMillis = time
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle and setExact fire once, so on API 19 and later nothing
                // repeats unless the alarm is scheduled again.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, onTimeChanged(TimeUtils.getHours(notifTime.timeInMillis),
                        TimeUtils.getMinutes(notifTime.timeInMillis)), pendingIntent)

            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, onTimeChanged(TimeUtils.getHours(notifTime.timeInMillis),
                        TimeUtils.getMinutes(notifTime.timeInMillis)), pendingIntent)
            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // Only this pre-KitKat branch repeats by itself, once a day from the raw time.
                // Below Jelly Bean none of the branches match, so no alarm is set.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, notifTime.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
            }
        } else {
            Log.e("AlarmHelper", "Alarm in this time No Every Day" + notifTime.timeInMillis)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fixPeriodicTime(time), pendingIntent)

            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, fixPeriodicTime(time), pendingIntent)
            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // Here the interval itself is passed as the repeat period.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, fixPeriodicTime(time), time, pendingIntent)
            }
        }

    }

    /**
     * time is the absolute moment of the first alarm, while periodic is stored in the intent under
     * the time key, so the receiver gets the interval rather than the first firing moment.
     */
    fun startAlarmAfterSleep(time: Long, everyDay: Boolean, sound: Int, id:Long, periodic:Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NotificationReceiver::class.java)
        intent.putExtra("time", periodic)
        intent.putExtra("everDay", everyDay)
        intent.putExtra("sound", sound)
        intent.putExtra("id", id)


        var pendingIntent: PendingIntent? = null
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            pendingIntent = PendingIntent.getBroadcast(context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notifTime = Calendar.getInstance()
        notifTime.timeInMillis = time
        Log.e("Times", "Reset To time ==>")
        afiseazaTimeMilis("AfterSleep", notifTime.timeInMillis)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)

        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // On pre-KitKat devices the alarm repeats every periodic milliseconds starting at
            // time.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, periodic, pendingIntent)
        }

    }

    fun stopAlarm(id: Long) {
        val intent = Intent(context, NotificationReceiver::class.java)
        // Intent matching ignores extras, so an intent with the same receiver and request code
        // finds the alarm set by either scheduling method.
        val pendingIntent = PendingIntent.getBroadcast(context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    // Finds the first slot between wake-up and sleep time, stepping by the given interval,
    // that lies after the current time of day
    fun fixPeriodicTime(time: Long): Long {
        Log.e("FixPeriodic", "Fix Periodic")
        val preferences = PreferenceHelper.defaultPrefs(context)
        val wakeUpTime: Long = preferences[WAKE_UP_TIME, -1L].orEmpty()
        val sleepTime: Long = preferences[SLEEP_TIME, -1L].orEmpty()
        val currentTime = System.currentTimeMillis()
        Log.e("FixPeriodic", "WakeUPTime==>" + wakeUpTime)
        Log.e("FixPeriodic", "SleepTime ==>" + sleepTime)
        Log.e("FixPeriodic", "Current Time ==>" + time)
        // Builds the milliseconds since midnight of the current time. For 14:30:00.000 this is
        // 14*3,600,000 + 30*60,000 = 52,200,000. fixCurrentTime may then move the value onto the
        // next day.
        val currentTotal = fixCurrentTime((TimeUtils.getHours(currentTime) * 60 * 60 * 1000 + TimeUtils.getMinutes(currentTime) * 60 * 1000 + TimeUtils.getSeconds(currentTime) * 1000 + TimeUtils.getMilisecond(currentTime)).toLong()).toInt()

        // Slots are compared as milliseconds since midnight, the same scale as the stored wake-up
        // and sleep values. step needs a positive time, otherwise the range throws
        // IllegalArgumentException.
        for (s in wakeUpTime..sleepTime step time) {
            if (s > currentTotal) {
                Log.e("FixPeriodic", "!!! s-a gasit intervalul corect==>" + s)
                afiseazaTimeMilis("FixPeriodic", (fixTimeInterval(TimeUtils.getHoursAnother(s), TimeUtils.getMinutes(s))))
                // Turns the matching slot back into an hour and minute and returns their next
                // wall-clock occurrence as an epoch time.
                return (fixTimeInterval(TimeUtils.getHoursAnother(s), TimeUtils.getMinutes(s)))
            }
        }
        Log.e("FixPeriodic", "Nu s-a gasit intervalul corect")
        // When no slot lies ahead, the alarm fires two minutes from now (120,000 ms).
        return currentTime + 2 * 60 * 1000

    }


    // Shifts a time before wake-up by one day when it then still falls before sleep time
    fun fixCurrentTime(time: Long): Long {
        val preferences = PreferenceHelper.defaultPrefs(context)
        val wakeUpTime: Long = preferences[WAKE_UP_TIME, -1L].orEmpty()
        val sleepTime: Long = preferences[SLEEP_TIME, -1L].orEmpty()

        // With wake-up at 25,200,000 (07:00) and sleep at 93,600,000 (02:00 the next day, stored
        // past 24 hours), a time of 3,600,000 (01:00) becomes 90,000,000 and so lands inside the
        // window.
        if (time < wakeUpTime) {
            if ((time + AlarmManager.INTERVAL_DAY) < sleepTime) {
                return time + AlarmManager.INTERVAL_DAY
            }
        }

        return time
    }


    /**
     * Set the selected time to the calendar
     */
    fun onTimeChanged(hourOfDay: Int, minute: Int): Long {
        val currentCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val currentHour = TimeUtils.getHours(currentCalendar.timeInMillis)
        val currentMinute = TimeUtils.getMinutes(currentCalendar.timeInMillis)
        val setHour = TimeUtils.getHours(calendar.timeInMillis)
        val setMinute = TimeUtils.getMinutes(calendar.timeInMillis)
        // The calendar's seconds are zeroed, so a same-minute target is already before now unless
        // now is exactly on the minute. The extra check covers that tie and moves it to tomorrow
        // as well.
        if (calendar.before(currentCalendar) || currentHour == setHour && currentMinute == setMinute) {
            calendar.add(Calendar.DATE, 1)
        }
        afiseazaTimeMilis("timeChanged", calendar.timeInMillis)
        return calendar.timeInMillis
    }

    /**
     * Works like onTimeChanged but without the same-minute check, so a target exactly equal to now
     * stays today.
     */
    fun fixTimeInterval(hourOfDay: Int, minute: Int): Long {
        val currentCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0


        if (calendar.before(currentCalendar)) {
            calendar.add(Calendar.DATE, 1)
        }
        afiseazaTimeMilis("FixTimeInterval", calendar.timeInMillis)
        Log.e("TimeS", "Prevoius RESET")
        return calendar.timeInMillis
    }


    /**
     * Logs the date and time of the given epoch value under the given tag, and returns the same
     * pieces as "time day".
     */
    fun afiseazaTimeMilis(log: String, time: Long): String {
        Log.e(log, "Date ==>" + TimeUtils.getCurrentDayString(time) + " hour==>" + TimeUtils.getTime(time))
        return TimeUtils.getTime(time) + " " + TimeUtils.getCurrentDayString(time)
    }
}
