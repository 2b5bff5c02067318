/*
 * Exercises the Remind tab, the alarms it sets and NotificationReceiver against the app's real
 * Room database and the shadow AlarmManager. setUp stores the launch flag and the wake and sleep
 * times, then seeds reminder 1. Each test opens MainActivity on the Remind tab and drives rows,
 * dialogs and time wheels, and waitFor polls for changes that happen off the main thread.
 * Reminders are read through the DAO, and alarms are found by the "id" extra on their
 * PendingIntent. Reminder 1 holds an interval in its time field, while other reminders hold a
 * clock time taken from today's date.
 */
package com.ralvodor.waterbalance.screen.remind

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.arch.persistence.room.Room
import android.content.Context
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.database.AppDatabase
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.receiver.NotificationReceiver
import com.ralvodor.waterbalance.screen.main.MainActivity
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The Remind tab as a user meets it, with wake-up 07:00, sleep 23:00 and reminder 1 every hour. */
@RunWith(RobolectricTestRunner::class)
class RemindTest {
    /**
     * All three fields are set fresh in setUp for each test.
     */
    private lateinit var app: Application
    private lateinit var db: AppDatabase
    /**
     * A shadow view of the system AlarmManager, used to list the alarms currently scheduled.
     */
    private lateinit var alarms: ShadowAlarmManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Wake-up 25,200,000 ms is 07:00 and sleep 82,800,000 ms is 23:00, both counted from
        // midnight. APP_WAS_LAUNCHED keeps MainActivity from opening the intro.
        PreferenceHelper.defaultPrefs(app).edit().putBoolean(Constants.APP_WAS_LAUNCHED, true)
                .putLong("wake_up_time", 25_200_000L).putLong("sleep_time", 82_800_000L)
                .putBoolean("alarm_on", true).commit()
        alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The database uses the app's own file name, so the app sees these rows. Main-thread
        // queries are allowed because the test calls the DAO directly.
        db = Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DATABASE_NAME).allowMainThreadQueries().build()
        // The arguments are id, sound, status and time: reminder 1 is on, with a one-hour
        // interval.
        db.dailyReminderDao().insert(DailyReminder(1, R.raw.s1, 1, 3_600_000L))
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun intervalSwitchesAndDelete() {
        // Reminder 1 starts switched off, so at first only reminder 2 should have an alarm.
        db.dailyReminderDao().updateStatus(1, 0)
        // today(7, 30) is an absolute moment today, and it is shown as 07:30.
        db.dailyReminderDao().insert(DailyReminder(2, R.raw.s1, 1, today(7, 30)))
        val activity = openRemindTab()
        assertEquals("Every 1 hour", row(activity, 0).findViewById<TextView>(R.id.reminderTimeTextView).text.toString())
        assertEquals("07:30", row(activity, 1).findViewById<TextView>(R.id.reminderTimeTextView).text.toString())
        waitFor { alarm(2) != null && alarm(1) == null }

        // Reminder 1 on turns reminder 2 off.
        row(activity, 0).findViewById<Switch>(R.id.reminderSwitch).performClick()
        waitFor { reminder(2)?.status == 0 && alarm(2) == null && alarm(1) != null }

        // Every 2 hours: stored, and the alarm steps from 07:00 by 2 hours.
        tap(row(activity, 0))
        val dialog = ShadowDialog.getLatestDialog()
        // Item 2 of the first wheel is the 2-hour interval, stored as 7,200,000 ms.
        wheels(dialog.window!!.decorView)[0].currentItem = 2
        dialog.findViewById<View>(R.id.doneButton).performClick()
        waitFor { reminder(1)?.time == 7_200_000L && shadowOf(alarm(1)!!.operation).savedIntent.getLongExtra("time", 0) == 7_200_000L }
        // The trigger must either fall on the hour at an even number of hours after 07:00, so
        // 09:00 or 15:00 pass and 10:00 fails, or come within two minutes from now.
        val at = Calendar.getInstance().apply { timeInMillis = alarm(1)!!.triggerAtTime }
        assertTrue(at[Calendar.MINUTE] == 0 && (at[Calendar.HOUR_OF_DAY] - 7) % 2 == 0 ||
                alarm(1)!!.triggerAtTime - System.currentTimeMillis() <= 120_000)

        // Reminder 2 on turns reminder 1 off; delete removes reminder 2 and its alarm.
        row(activity, 1).findViewById<Switch>(R.id.reminderSwitch).performClick()
        waitFor { reminder(1)?.status == 0 && alarm(1) == null && alarm(2) != null }
        row(activity, 1).findViewById<View>(R.id.deleteReminderImageView).performClick()
        waitFor { reminder(2) == null && alarm(2) == null }
    }

    @Test
    fun addThenEditMovesTheAlarm() {
        val activity = openRemindTab()
        // Waiting for the first row ensures the Remind screen is showing before the add button is
        // clicked.
        row(activity, 0)
        click(activity, R.id.addReminderImageButton)
        setTime(activity, 7, 30)
        click(activity, R.id.saveReminderTextView)
        // The new reminder gets id 2. Saving it turns it on and switches reminder 1 off.
        waitFor { reminder(2)?.status == 1 && reminder(1)?.status == 0 && alarm(2) != null }
        assertAt(alarm(2)!!.triggerAtTime, 7, 30)

        tap(row(activity, 1))
        setTime(activity, 8, 15)
        click(activity, R.id.saveReminderTextView)
        // 8 × 60 + 15 = 495 minutes after midnight; the test polls until the alarm has moved
        // there.
        waitFor { alarm(2)?.triggerAtTime?.let { hourMinute(it) } == 8 * 60 + 15 }
        assertAt(alarm(2)!!.triggerAtTime, 8, 15)
        assertEquals(8 * 60 + 15, hourMinute(reminder(2)!!.time))

        // A free user's sound row opens the upgrade screen.
        tap(row(activity, 1))
        click(activity, R.id.soundLayout)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is RemindSoundFragment)
    }

    @Test
    fun premiumUserPicksSound3() {
        // With premium_user set, the sound row opens the sound chooser list.
        PreferenceHelper.defaultPrefs(app).edit().putBoolean("premium_user", true).commit()
        db.dailyReminderDao().insert(DailyReminder(2, R.raw.s1, 1, today(7, 30)))
        val activity = openRemindTab()
        tap(row(activity, 1))
        click(activity, R.id.soundLayout)
        // Adapter position 2 of the chooser is the third sound, R.raw.s3.
        row(activity, 2, R.id.chooseSoundRecyclerView).findViewById<View>(R.id.clickView).performClick()
        click(activity, R.id.saveReminderTextView)     // back to the reminder with sound 3
        click(activity, R.id.saveReminderTextView)
        // Both the stored row and the intent the alarm will deliver must carry the new sound.
        waitFor { reminder(2)?.sound == R.raw.s3 && shadowOf(alarm(2)!!.operation).savedIntent.getIntExtra("sound", 0) == R.raw.s3 }

        // Saving the chooser without a tap keeps sound 3.
        tap(row(activity, 1))
        click(activity, R.id.soundLayout)
        // Waits for the chooser to be on screen; its save is then clicked with no row tapped.
        row(activity, 0, R.id.chooseSoundRecyclerView)
        click(activity, R.id.saveReminderTextView)
        setTime(activity, 8, 15)
        click(activity, R.id.saveReminderTextView)
        waitFor { reminder(2)?.time?.let { hourMinute(it) } == 8 * 60 + 15 }
        assertEquals(R.raw.s3, reminder(2)!!.sound)
    }

    @Test
    fun firedAlarmPostsNotificationAndSetsTheNext() {
        db.dailyReminderDao().insert(DailyReminder(2, R.raw.s2, 1, today(7, 30)))
        openRemindTab()
        waitFor { alarm(2) != null }
        // The PendingIntent is kept so that its saved intent can be delivered by hand below.
        val fired = alarm(2)!!.operation!!
        // As the system fires it: the one-shot alarm is gone, the receiver gets its intent.
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(fired)
        NotificationReceiver().onReceive(app, shadowOf(fired).savedIntent)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.allNotifications.size == 1 && alarm(2) != null }
        // The text may be any of the three strings, so only membership is checked.
        val text = notifications.allNotifications[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text in listOf(R.string.first_notification_text, R.string.second_notification_text,
                R.string.third_notification_text).map { app.getString(it) })
        // Each sound has its own notification channel, whose id ends in the sound's resource id.
        assertEquals("WATER_REMINDER_CHANNEL_ID_S${R.raw.s2}", notifications.allNotifications[0].channelId)
        // After firing, the next alarm is again 07:30, within the next 24 hours.
        assertAt(alarm(2)!!.triggerAtTime, 7, 30)
    }

    @Test
    fun reminder1OutsideTheWindowMovesToWakeUp() {
        // With alarm_on false, the receiver is expected to post nothing.
        PreferenceHelper.defaultPrefs(app).edit().putBoolean("alarm_on", false).commit()
        // The intent is built by hand with the extras an alarm for reminder 1 carries: a one-hour
        // interval, sound s1 and id 1.
        NotificationReceiver().onReceive(app, Intent(app, NotificationReceiver::class.java)
                .putExtra("time", 3_600_000L).putExtra("sound", R.raw.s1).putExtra("id", 1L))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(notifications.allNotifications.isEmpty())
        // Still a broadcast to the receiver, so it fires and stopAlarm can cancel it.
        assertTrue(shadowOf(alarm(1)!!.operation).isBroadcastIntent)
        // The next alarm for reminder 1 is set at the wake-up time stored in setUp.
        assertAt(alarm(1)!!.triggerAtTime, 7, 0)
    }

    /**
     * Relies on setUp's launch flag. Without it, MainActivity would open the intro instead of the
     * tabs.
     */
    private fun openRemindTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_remind
        idle()
        return activity
    }

    /**
     * The root view of whichever fragment fills the container; the !! fails the test if there is
     * none.
     */
    private fun screen(activity: MainActivity): View =
            activity.supportFragmentManager.findFragmentById(R.id.container)!!.view!!

    private fun click(activity: MainActivity, id: Int) = tap(screen(activity).findViewById(id))

    /**
     * Idling after the click lets any fragment transaction or dialog it starts finish before the
     * next lookup.
     */
    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * list defaults to the reminder list, and the sound chooser passes its own id.
     */
    private fun row(activity: MainActivity, position: Int, list: Int = R.id.reminderRecyclerView): View {
        var view: View? = null
        waitFor {
            // The list may still be on its way back from another screen.
            view = activity.supportFragmentManager.findFragmentById(R.id.container)?.view
                    ?.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position)?.itemView
            view != null
        }
        return view!!
    }

    /** Turns the screen's wheels as a finger drag does, so their listeners hear it. */
    private fun setTime(activity: MainActivity, hour: Int, minute: Int) {
        // The destructuring takes the first two wheels in view order, hours then minutes, and
        // fails if fewer than two are found.
        val (hours, minutes) = wheels(screen(activity))
        listOf(hours to hour, minutes to minute).forEach { (wheel, item) ->
            val steps = item - wheel.currentItem
            // The drag covers the step count plus half a line in the direction of travel. For
            // example, from 7 to 8 is 1 step, so y is −1.5 line heights, which lets the wheel
            // settle on 8. With 0 steps, y is 0.
            val y = -(steps + 0.5f * Math.signum(steps.toFloat())) * wheel.lineHeight
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, y, 0))
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, y, 0))
            // Checks that the simulated drag really landed on the wanted item.
            assertEquals(item, wheel.currentItem)
        }
    }

    /**
     * A depth-first search in child order, so wheels are listed in the order they appear in the
     * layout.
     */
    private fun wheels(view: View): List<WheelView> = when (view) {
        is WheelView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { wheels(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns null once the reminder has been deleted.
     */
    private fun reminder(id: Long) =
            db.dailyReminderDao().allDailyReminders.blockingFirst().firstOrNull { it.id == id }

    /**
     * Returns null when no scheduled alarm carries this id.
     */
    private fun alarm(id: Long) = alarms.scheduledAlarms.firstOrNull {
        shadowOf(it.operation).savedIntent.getLongExtra("id", 0) == id
    }

    /**
     * Seconds and milliseconds keep the current clock's values; only the hour and minute are set.
     */
    private fun today(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }.timeInMillis

    /**
     * Minutes since midnight in local time; for example, 08:15 gives 495.
     */
    private fun hourMinute(time: Long) =
            Calendar.getInstance().apply { timeInMillis = time }.let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] }

    /** The next hh:mm to come, within a day. */
    private fun assertAt(time: Long, hour: Int, minute: Int) {
        assertEquals(hour * 60 + minute, hourMinute(time))
        // 86,400,000 ms is 24 hours.
        assertTrue(time > System.currentTimeMillis() && time - System.currentTimeMillis() <= 86_400_000L)
    }

    /**
     * Runs the main looper's queued tasks, including those due within the next 500 ms.
     */
    private fun idle() = ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
}
