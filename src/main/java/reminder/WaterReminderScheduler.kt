package reminder

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.receiver.AlarmWorkerC
import com.ralvodor.waterbalance.util.TimeUtils
import java.util.concurrent.TimeUnit

/**
 * Enqueues the next run of a reminder on WorkManager, one unique work per reminder id. The
 * trigger is the one AlarmHelper computes: a clock time for every-day reminders, else the next
 * slot of the interval between wake-up and sleep time.
 */
class WaterReminderScheduler(private val context: Context) {

    fun schedule(time: Long, everyDay: Boolean, sound: Int, id: Long) {
        val alarmHelper = AlarmHelper(context)
        val trigger = if (everyDay) alarmHelper.onTimeChanged(TimeUtils.getHours(time), TimeUtils.getMinutes(time))
        else alarmHelper.fixPeriodicTime(time)
        val request = OneTimeWorkRequestBuilder<AlarmWorkerC>()
                .setInitialDelay(Math.max(0L, trigger - System.currentTimeMillis()), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("KEY_TIME" to time, "KEY_EVERY_DAY" to everyDay,
                        "KEY_SOUND" to sound, "KEY_ID_ALARM" to id))
                .build()
        // The worker calling this is still running: the next run waits for it, or replaces a
        // finished or failed one.
        WorkManager.getInstance(context)
                .enqueueUniqueWork("water_reminder_$id", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
