/*
 * Handles a reminder alarm broadcast and decides whether to show a water reminder. It reads the
 * wake-up time, sleep time and alarm_on flag from default preferences, and the trigger time,
 * repeat flag, sound and id from the intent. It always re-arms the alarm through setRepeatAlarm
 * first. Any id other than 1 always posts a notification; id 1 posts only when alarm_on is set and
 * the current minute of the day lies inside the window. Posting shows a random text on a per-sound
 * channel and logs an Answers event; otherwise a one-shot alarm 1 is stopped and rescheduled for
 * wake-up.
 */
package com.ralvodor.waterbalance.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.get
import com.ralvodor.waterbalance.util.DeviceUtils
import com.ralvodor.waterbalance.util.TimeUtils
import io.fabric.sdk.android.Fabric
import java.util.Random

class NotificationReceiver : BroadcastReceiver() {

    /**
     * Used as the notification id, so each new reminder replaces the one still on screen instead
     * of stacking.
     */
    private val REQUEST_CODE = 100
    /**
     * Prefix only; the channel id actually used adds the sound value to it.
     */
    private val CHANNEL_ID = "WATER_REMINDER_CHANNEL_ID"

    override fun onReceive(context: Context, intent: Intent) {

        val alarmHelper = AlarmHelper(context)
        val sharedPreferences = PreferenceHelper.defaultPrefs(context)
        val wakeUpTime: Long = sharedPreferences["wake_up_time"] ?: 0L
        val sleepTime: Long = sharedPreferences["sleep_time"] ?: 0L
        val alarmIsCustom: Boolean = sharedPreferences["alarm_on"] ?: false

        val localTime = System.currentTimeMillis()
        // Both bounds are in minutes of the day and are widened by one minute so the comparisons
        // below accept the exact edges; if the wake-up time gives 7 hours and 0 minutes, the start
        // is 7*60+0-1 = 419.
        val alarmStartTime = TimeUtils.getHoursAnother(wakeUpTime) * 60 + TimeUtils.getMinutes(wakeUpTime) - 1
        val alarmEndTime = TimeUtils.getHoursAnotherSleep(sleepTime) * 60 + TimeUtils.getMinutes(sleepTime) + 1
        val hours = TimeUtils.getHours(localTime)
        val minutes = TimeUtils.getMinutes(localTime)
        // Rebuilds now as milliseconds since midnight, e.g. 14:30 gives 14*3600000+30*60000 =
        // 52,200,000, which fits in an Int before toLong. It is then converted with
        // getHoursAnotherSleep, the same function used for alarmEndTime.
        val currentTimeOfDay = alarmHelper
                .fixCurrentTime((hours * 60 * 60 * 1000 + minutes * 60 * 1000).toLong())
        val currentTimeAlarm = TimeUtils.getHoursAnotherSleep(currentTimeOfDay) * 60 +
                TimeUtils.getMinutes(currentTimeOfDay)
        // Missing extras fall back to 0, false, -1 and 0, so a sound of -1 yields a channel id
        // ending in _S-1.
        val time = intent.getLongExtra("time", 0)
        val everyDay = intent.getBooleanExtra("everDay", false)
        val sound = intent.getIntExtra("sound", -1)
        val idNotification = intent.getLongExtra("id", 0)

        // Re-arming runs before the window check, so the alarm chain continues whether or not this
        // reminder is shown.
        setRepeatAlarm(alarmHelper, time, everyDay, sound, idNotification)


        // Reminder 1 is only shown between wake-up and sleep time; otherwise it is moved to the next wake-up
        if (((alarmIsCustom && alarmStartTime <= currentTimeAlarm)
                        && alarmEndTime >= currentTimeAlarm)
                || idNotification != 1L) {
            val notificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // A channel's sound is fixed once it exists, so each sound gets its own channel.
            val channelId = "${CHANNEL_ID}_S$sound"
            // The builder's sound is what plays on systems without channels; on Android O and
            // later the channel's sound is used instead. The URI points at the raw resource with
            // id sound.
            val notification = NotificationCompat.Builder(context, channelId)
                    .setSound(Uri
                            .parse("android.resource://${context.packageName}/$sound"))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(generateNotificationText(context))
                    .setChannelId(channelId)
                    .build()

            // Creating a channel that already exists with the same id does not change its sound,
            // which is why the sound is part of the id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                        channelId,
                        "REMINDER_RALVODOR",
                        NotificationManager.IMPORTANCE_HIGH)
                // USAGE_ALARM routes the reminder sound through the alarm stream rather than the
                // notification stream.
                val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
                channel.setSound(Uri
                        .parse("android.resource://${context.packageName}/$sound"), audioAttributes)
                channel.enableVibration(true)

                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(REQUEST_CODE, notification)
            // Analytics runs after notify, and any failure is only logged, so the reminder is
            // already shown.
            try {
                sendEventFabric(context, sharedPreferences, "$hours:$minutes", alarmIsCustom)
            }catch (e: Exception) {
                Log.e("ErrorNoty", "Some error in send Noty to fabric")
            }
        } else {
            // Only a one-shot alarm 1 is moved to the next wake-up; it replaces the alarm that
            // setRepeatAlarm just set at time. Everyday alarms are already re-armed.
            if (!everyDay && idNotification == 1L) {
                alarmHelper.stopAlarm(idNotification)
                alarmHelper.startAlarmAfterSleep(
                        alarmHelper
                                .fixTimeInterval(TimeUtils.getHoursAnother(wakeUpTime)
                                        , TimeUtils.getMinutes(wakeUpTime)),
                        false, sound, idNotification, time)
            }
        }
    }

    /**
     * Initializes Fabric with Answers on each call, then logs one event. The time string is
     * unpadded, so 9:05 is sent as "9:5".
     */
    private fun sendEventFabric(context: Context, prefs: SharedPreferences, time: String, isCustom: Boolean) {
        Fabric.with(context, Answers())
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        Answers.getInstance()
                .logCustom(CustomEvent("Notification Active")
                        .putCustomAttribute("VersionApp", versionName)
                        .putCustomAttribute("Device", "${Build.BRAND} ${Build.MODEL}")
                        .putCustomAttribute("UniqueID", DeviceUtils.idDevice(prefs))
                        .putCustomAttribute("Time", time)
                        .putCustomAttribute("isCustom", isCustom.toString())
                        .putCustomAttribute("Version Android", Build.VERSION.RELEASE))

    }

    /**
     * Picks one of the three texts uniformly, using a new Random on each call.
     */
    private fun generateNotificationText(context: Context): String {
        val notificationText = listOf(context.getString(R.string.first_notification_text),
                context.getString(R.string.second_notification_text),
                context.getString(R.string.third_notification_text))

        return notificationText[Random().nextInt(notificationText.size)]
    }

    /**
     * An everyday alarm gets a fresh trigger from onTimeChanged using the hour and minute of time;
     * a one-shot alarm reuses time as is. Below KitKat nothing is scheduled.
     */
    private fun setRepeatAlarm(alarmHelper: AlarmHelper, time: Long, everyDay: Boolean, sound: Int, id: Long) {
        if (everyDay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmHelper.startAlarm(
                        alarmHelper.onTimeChanged(TimeUtils.getHours(time), TimeUtils.getMinutes(time)),
                        true, sound, id)

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmHelper.startAlarm(time, false, sound, id)
        }
    }
}
