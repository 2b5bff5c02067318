/*
 * Drives a full first launch under Robolectric. MainActivity is built, and the intent it starts is
 * handed to a new IntroActivity, so the intro gets the same extras. The intro's list rows are then
 * worked with Screens.pick and plain clicks. Afterwards the test reads back what the app wrote:
 * default preferences, the Room database opened again by its file name, and the shadow
 * AlarmManager's scheduled alarms. Rows must always be fetched through row, which scrolls and
 * idles the main looper before asking for a view holder.
 */
package com.ralvodor.waterbalance.screen.intro

import android.app.AlarmManager
import android.app.Application
import android.arch.persistence.room.Room
import android.content.Context
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens.pick
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.database.AppDatabase
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.receiver.NotificationReceiver
import com.ralvodor.waterbalance.screen.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The first run through the manifest's Application: MainActivity opens the intro, the intro
 * seeds the data and schedules reminder 1, takes the choices, and Done stores them and opens
 * MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    @Test
    fun firstRunStoresChoicesSeedsDataAndOpensMain() {
        val app: Application = RuntimeEnvironment.getApplication()
        // setup() runs create, start and resume, so any redirect MainActivity makes on a first run
        // is already recorded on its shadow.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val introIntent = shadowOf(main).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, introIntent.component?.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        val done = intro.findViewById<View>(R.id.doneButton)
        // waitFor polls until Done is visible, and no row is touched before then.
        waitFor { done.visibility == View.VISIBLE }

        pick(row(intro, 0), 1)                      // imperial
        pick(row(intro, 1), 1)                      // female
        // The picker index is the weight minus 66, so index 84 selects 150 lb.
        pick(row(intro, 2), 150 - 66)               // 150 lb
        row(intro, 3).findViewById<View>(R.id.itemSwitch).performClick()   // training on
        val reminders = row(intro, 4).findViewById<View>(R.id.itemSwitch)
        reminders.performClick()                    // off
        // Only the second click, which turns reminders back on, is expected to raise an
        // AlertDialog.
        reminders.performClick()                    // on again: the alert
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        pick(row(intro, 5).findViewById(R.id.firstTimeLayout), 7, 30)     // wake up 07:30
        pick(row(intro, 5).findViewById(R.id.secondTimeLayout), 23, 0)    // sleep 23:00
        done.performClick()

        val prefs = PreferenceHelper.defaultPrefs(app)
        assertEquals(1, prefs.getInt("units_of_measure", -1))
        assertEquals(1, prefs.getInt("gender", -1))
        assertEquals(150, prefs.getInt("weight", -1))
        assertTrue(prefs.getBoolean("training", false))
        // Times are kept as milliseconds since midnight: 7 h × 3,600,000 + 30 min × 60,000 =
        // 27,000,000, and 23:00 gives 82,800,000.
        assertEquals(27_000_000L, prefs.getLong("wake_up_time", -1))
        assertEquals(82_800_000L, prefs.getLong("sleep_time", -1))
        assertTrue(prefs.getBoolean("alarm_on", false))
        assertEquals(2784, prefs.getInt("daily_water_rate", -1))    // 150 x 13.6 + 150 x 4.96
        assertTrue(prefs.getBoolean("first_app_launch", false))
        // Only a positive value is required, because the stored launch moment depends on the
        // clock.
        assertTrue(prefs.getLong("first_time_app_launch", -1) > 0)

        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(intro.isFinishing)

        // A second Room instance opened on the same file name sees the rows the intro seeded.
        // blockingFirst waits for the first list the Flowable emits.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "water_reminder_db.db").build()
        val drinks = db.drinkDao().allDrinks.blockingFirst()
        assertEquals(6, drinks.size)
        // The seeded rows must include drink_water with a coefficient of exactly 1.0, checked with
        // zero tolerance.
        assertEquals(1.0, drinks.first { it.name == "drink_water" }.coefficient, 0.0)
        val reminder = db.dailyReminderDao().getDailyReminderById(1).blockingFirst()
        // Reminder 1 is an interval reminder, and its time of 3,600,000 ms means one hour.
        assertEquals(3_600_000L, reminder.time)
        assertEquals(R.raw.s1, reminder.sound)
        assertEquals(1, reminder.status)
        db.close()

        // The alarm is matched by its PendingIntent's saved intent rather than by trigger time, so
        // the test passes at any hour it runs.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertTrue(alarms.any {
            val intent = shadowOf(it.operation).savedIntent
            intent.component?.className == NotificationReceiver::class.java.name && intent.getLongExtra("id", 0) == 1L
        })

        // A second launch does not open the intro again.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On a second launch nextStartedActivity may be null, and the safe calls turn null into a
        // passing inequality.
        assertTrue(shadowOf(again).nextStartedActivity?.component?.className != IntroActivity::class.java.name)
    }

    /**
     * Scrolling binds the row, and idling the main looper lets layout run. Without both,
     * findViewHolderForAdapterPosition can return null, and the !! then fails the test.
     */
    private fun row(intro: IntroActivity, position: Int): View {
        val list = intro.findViewById<RecyclerView>(R.id.introRecyclerView)
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
