/*
 * Tests the reminder workers under WorkManager's test host, which is set up fresh for every test
 * with a SynchronousExecutor. runReminder enqueues a worker with an every-day reminder's input
 * data and polls until it finishes. It then checks notification 199's title and text, and checks
 * that the next run sits enqueued as unique work water_reminder_<id>, delayed to the next 10:15.
 * The coroutine test flips KEY_ENABLED_SOUND to check the channel suffix: S0 when sound is off,
 * and S followed by the reminder's sound resource when it is on. The alcohol worker posts
 * notification 1001 and takes no input.
 */
package com.ralvodor.waterbalance.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.helper.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The reminder workers under WorkManager's test host: each posts its notification, and the
 * reminder workers leave the next run of the reminder enqueued.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmWorkersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow gives read access to the notifications the workers post, looked up by id.
     */
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Resolved to strings so they can be compared with the notification's EXTRA_TEXT.
     */
    private val messages = listOf(R.string.first_notification_text, R.string.second_notification_text,
            R.string.third_notification_text).map { context.getString(it) }
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        // The test WorkManager has to be initialized before getInstance. Doing it in @Before gives
        // each test an empty work database.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG).setExecutor(SynchronousExecutor()).build())
        workManager = WorkManager.getInstance(context)
    }

    @Test
    fun coroutineWorkerPostsSilentReminderAndEnqueuesTheNextRun() {
        // Sound is turned off before the first run, so that run's notification goes out on channel
        // suffix S0.
        PreferenceHelper.defaultPrefs(context).edit().putBoolean("KEY_ENABLED_SOUND", false).commit()
        val notification = runReminder(OneTimeWorkRequest.Builder(AlarmWorkerC::class.java), 2L)
        assertEquals("WATER_REMINDER_CHANNEL_ID_S0", notification.channelId)

        // With sound back on, the next run plays the reminder's own sound again.
        PreferenceHelper.defaultPrefs(context).edit().putBoolean("KEY_ENABLED_SOUND", true).commit()
        // single() fails unless exactly one work remains under the reminder's unique name.
        val next = workManager.getWorkInfosForUniqueWork("water_reminder_2").get().single()
        // Marks the next run's delay as met, so it runs now instead of at the next 10:15.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(next.id)
        val end = System.currentTimeMillis() + 5000
        // The next run reuses notification id 199. The loop waits up to 5 seconds for that
        // notification's channel to change from S0.
        while (System.currentTimeMillis() < end && notifications.getNotification(199).channelId.endsWith("S0")) Thread.sleep(10)
        assertEquals("WATER_REMINDER_CHANNEL_ID_S${R.raw.s2}", notifications.getNotification(199).channelId)
    }

    @Test
    fun workerPostsReminderWithItsSoundChannel() {
        // No sound preference is written in this test, and the channel is expected to carry the
        // reminder's sound.
        val notification = runReminder(OneTimeWorkRequest.Builder(AlarmWorker::class.java), 3L)
        assertEquals("WATER_REMINDER_CHANNEL_ID_S${R.raw.s2}", notification.channelId)
    }

    @Test
    fun alcoholWorkerPostsTheAlcoholAlert() {
        val request = OneTimeWorkRequest.Builder(AlarmAlcoholWorker::class.java).build()
        // result.get() waits for the enqueue. The state check that follows expects the worker to
        // have finished already, which relies on the synchronous executor.
        workManager.enqueue(request).result.get()
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        val notification = notifications.getNotification(1001)
        // The title has to end with the alcohol_alert text.
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE)!!.endsWith(context.getString(R.string.alcohol_alert)))
    }

    /**
     * Runs an every-day reminder at 10:15 through the worker and checks notification 199 and the
     * next run: enqueued as the reminder's unique work, delayed to the next 10:15.
     */
    private fun runReminder(builder: OneTimeWorkRequest.Builder, id: Long): Notification {
        // Today at 10:15, with seconds and milliseconds left as they are now. This may already be
        // in the past, and the expected delay is then taken from AlarmHelper's next trigger.
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 15) }.timeInMillis
        val request = builder.setInputData(workDataOf("KEY_TIME" to time, "KEY_EVERY_DAY" to true,
                "KEY_SOUND" to R.raw.s2, "KEY_ID_ALARM" to id)).build()
        workManager.enqueue(request).result.get()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds until the work reaches a finished state, then asserts that it
        // succeeded.
        while (System.currentTimeMillis() < end && !workManager.getWorkInfoById(request.id).get()!!.state.isFinished) Thread.sleep(10)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)

        val notification = notifications.getNotification(199)
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(messages.contains(notification.extras.getString(Notification.EXTRA_TEXT)))

        val next = workManager.getWorkInfosForUniqueWork("water_reminder_$id").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
        // The delay is worked out again here, and the 10-second tolerance absorbs the time between
        // the worker scheduling its next run and this line.
        val expected = AlarmHelper(context).onTimeChanged(10, 15) - System.currentTimeMillis()
        assertTrue(Math.abs(next.initialDelayMillis - expected) < 10000)
        return notification
    }
}
