/*
 * Works every control on the Settings tab in one pass, against seeded preferences and two
 * reminders, reading back preferences, reminder statuses and the shadow AlarmManager. The
 * reminders switch is toggled three times: on, off, and on again after visiting the daily goal
 * screen. The last toggle must log exactly one AlarmHelper line. Contact, rate and share are
 * checked through the intents they start. With activity checking on, the other-apps row must show
 * a toast instead of opening anything.
 */
package com.ralvodor.waterbalance.screen.settings

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens
import com.ralvodor.waterbalance.Screens.idle
import com.ralvodor.waterbalance.Screens.pick
import com.ralvodor.waterbalance.Screens.prefs
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.database.model.DailyReminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The Settings tab: pickers, the reminders switch and the contact, rate and share intents. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun settingsControlsStoreAndSend() {
        prefs.edit().putInt("units_of_measure", 0).putInt("gender", 0).putInt("weight", 150)
                .putInt("daily_water_rate", 2000).putBoolean("alarm_on", false).commit()
        val reminders = Screens.db.dailyReminderDao()
        Screens.offMain {
            // Reminder 1 starts off with a one-hour interval, and reminder 2 starts on with a
            // clock time.
            reminders.insert(DailyReminder(1, R.raw.s1, 0, 3_600_000))
            reminders.insert(DailyReminder(2, R.raw.s2, 1, 30_000_000))
        }
        val activity = Screens.openTab(R.id.action_settings)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        pick(activity.findViewById(R.id.unitsOfMeasureLayout), 1)                       // imperial
        assertEquals(1, prefs.getInt("units_of_measure", -1))
        assertEquals("150 lb", text(R.id.weightChoiceTextView))
        // The stored 2000 ml goal is shown as 68 oz once imperial units are picked.
        assertEquals("68 oz", text(R.id.defaultDrinkSizeChoiceTextView))
        pick(activity.findViewById(R.id.unitsOfMeasureLayout), 0)                       // metric
        // The metric picker's index is the weight minus 30, so index 41 selects 71 kg.
        pick(activity.findViewById(R.id.weightLayout), 71 - 30)                         // 71 kg
        // The stored weight stays in pounds, so 71 kg is kept as 156.
        assertEquals(156, prefs.getInt("weight", -1))
        assertEquals("71 kg", text(R.id.weightChoiceTextView))

        activity.findViewById<View>(R.id.wakeUpSwitch).performClick()               // reminders on
        // Switching reminders on turns reminder 1 on and reminder 2 off.
        waitFor { reminders.allDailyReminders.blockingFirst().map { it.status } == listOf(1, 0) }
        assertTrue(prefs.getBoolean("alarm_on", false))

        val alarmManager = Screens.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = shadowOf(alarmManager)
        // The list is copied before cancelling, and emptying it means the wait below can only pass
        // if changing the times schedules again.
        alarms.scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation) }
        pick(activity.findViewById(R.id.wakeUpTimeTextView), 7, 0)
        pick(activity.findViewById(R.id.sleepTimeTextView), 23, 0)
        // 07:00 and 23:00 are stored as milliseconds since midnight.
        assertEquals(25_200_000L, prefs.getLong("wake_up_time", -1))
        assertEquals(82_800_000L, prefs.getLong("sleep_time", -1))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }                                   // reminder 1 again

        activity.findViewById<View>(R.id.contactUsLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.contactUsText).setText("More drinks, please")
        dialog.findViewById<TextView>(R.id.okButton).performClick()
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail body begins with the typed text, and the app may add more after it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("More drinks, please"))

        activity.findViewById<View>(R.id.rateUsLayout).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.shareAppLayout).performClick()
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT).action)
        idle()

        activity.findViewById<View>(R.id.wakeUpSwitch).performClick()               // reminders off
        // Switching off clears reminder 1's status and leaves no alarm scheduled.
        waitFor { reminders.allDailyReminders.blockingFirst()[0].status == 0 && alarms.scheduledAlarms.isEmpty() }

        // Back from the daily goal screen, switching on reaches reminder 1 once.
        activity.findViewById<View>(R.id.defaultDrinkSizeLayout).performClick()
        idle()
        activity.supportFragmentManager.popBackStackImmediate()
        idle()
        // The log is cleared so that the count below covers only this switch.
        ShadowLog.clear()
        activity.findViewById<View>(R.id.wakeUpSwitch).performClick()
        waitFor { reminders.allDailyReminders.blockingFirst()[0].status == 1 && alarms.scheduledAlarms.isNotEmpty() }
        // The sleep gives any second, late scheduling time to log before the count is taken.
        Thread.sleep(500)
        idle()
        assertEquals(1, ShadowLog.getLogsForTag("AlarmHelper").size)

        // No app store on this device: other apps leaves the screen as it is.
        shadowOf(Screens.app).checkActivities(true)
        activity.findViewById<View>(R.id.otherAppLayout).performClick()
        assertEquals("Could not launch Play Store!", ShadowToast.getTextOfLatestToast())
    }
}
