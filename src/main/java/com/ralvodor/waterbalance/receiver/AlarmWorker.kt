/*
 * Posts a water reminder notification and then schedules the next one through
 * WaterReminderScheduler. doWork reads the reminder's time, repeat flag, sound resource ID and
 * alarm ID from inputData, and the user's sound and random-prefix switches from SharedPreferences.
 * It then builds the text from a random enabled entry in AlarmStore. The channel ID is derived
 * from the sound, so each distinct sound gets its own channel on Android O and later, and prefs
 * must be assigned before the helper methods that read it run.
 */
package com.ralvodor.waterbalance.receiver

import reminder.WaterReminderScheduler
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.helper.PrefsProvider
import com.ralvodor.waterbalance.screen.main.MainActivity
import storage.AlarmStore
import util.TextResolver
import java.util.Random

class AlarmWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val timeKey = "KEY_TIME"
    private val everyDayKey = "KEY_EVERY_DAY"
    private val soundKey = "KEY_SOUND"
    private val alarmIdKey = "KEY_ID_ALARM"
    private var groupKey = "group_drink_water"
    /**
     * Assigned at the start of doWork; randomDrinkEmoji and randomSymbolEmoji read it, so calling
     * them before that would throw because the lateinit property is not yet initialized.
     */
    private lateinit var prefs: SharedPreferences



    /**
     * Returns an empty string when no stored item is enabled. Otherwise it picks one enabled item
     * uniformly (with three enabled items, nextInt(3) gives 0, 1 or 2) and puts randomDrinkEmoji
     * in front. Items flagged as resources are turned into text by TextResolver; others are used
     * as stored.
     */
    private fun buildMessage(context: Context): String {
        val items = AlarmStore.load(context)

        // достаємо тільки активні
        val active = items.filter { it.isEnabled() }
            .map { item ->
                if (item.isResource()) TextResolver.resolve(context, item.getText())
                else item.getText()
            }

        val random = Random()
        return if (active.isEmpty()) {
            ""
        } else {
            // випадковий індекс
            val index = random.nextInt(active.size)
            if (index < active.size) {
                randomDrinkEmoji() + active[index]
            } else {
                ""
            }
        }
    }


    /**
     * Returns an empty string unless KEY_ENABLED_RANDOM is true; otherwise it returns one of the
     * ten listed strings followed by a space.
     */
    private fun randomDrinkEmoji(): String {
        val enabled = prefs.getBoolean("KEY_ENABLED_RANDOM", false)
        if (!enabled) return ""

        val choices = listOf(
            "\uD83E\uDD64", "\uD83D\uDCA6", "\uD83D\uDCA7", "\uD83C\uDF0A", "\uD83D\uDC33",
            "\uD83E\uDD65", "\uD83D\uDEB0", "\uD83C\uDF79", "\uD83E\uDD5B", "\u2615\uFE0F"
        )
        val index = Random().nextInt(choices.size)
        return choices[index] + " "
    }


    /**
     * Uses the same switch as randomDrinkEmoji but draws from eleven strings; the result becomes
     * the prefix of the notification title.
     */
    private fun randomSymbolEmoji(): String {
        val enabled = prefs.getBoolean("KEY_ENABLED_RANDOM", false)
        if (!enabled) return ""

        val choices = listOf(
            "\u2705", "\u26A1", "\uD83D\uDCA5", "\uD83E\uDD75", "\uD83D\uDD25", "\uD83D\uDD0B",
            "\uD83D\uDCA1", "\u2728", "\uD83D\uDCAA", "\u23F0", "\u2600\uFE0F"
        )
        val index = Random().nextInt(choices.size)
        return choices[index] + " "
    }

    override fun doWork(): Result {
        try {
            prefs = PrefsProvider.get(applicationContext)

            val isSoundEnable = prefs.getBoolean("KEY_ENABLED_SOUND", true)
            // Missing keys fall back to time 0, every day true, sound 0 and alarm ID 1.
            val timeAlarm = inputData.getLong(timeKey, 0)
            val isEveryDay = inputData.getBoolean(everyDayKey, true)
            var sound = inputData.getInt(soundKey, 0)
            val alarmId = inputData.getLong(alarmIdKey, 1)

            // Only this notification is silenced; the next scheduling keeps the reminder's sound.
            if (!isSoundEnable) {
                sound = 0
            }

            // A channel's sound cannot be changed once the channel exists, so the sound ID is part
            // of the channel ID. Sound 0 gives WATER_REMINDER_CHANNEL_ID_S0, a silent channel, and
            // every other raw resource ID gets its own channel.
            val CHANNEL_ID = "WATER_REMINDER_CHANNEL_ID_S$sound"

            val notificationManager: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            Log.d("TestLog", "CHANNEL_ID is --->$CHANNEL_ID")

            val flags = PendingIntent.FLAG_IMMUTABLE

            val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, flags)

            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(
                        randomSymbolEmoji() + applicationContext.getString(R.string.app_name)
                    )
                    .setAutoCancel(true)
                    .setVibrate(longArrayOf(500, 100, 500, 100, 500))
                    .setLights(Color.BLUE, 1000, 1000)
                    .setGroup(groupKey)
                    .setContentText(buildMessage(applicationContext))
                    .setChannelId(CHANNEL_ID)


            // sound is a raw resource ID placed directly in the android.resource URI. This builder
            // sound only matters before Android O; from O on, the channel sound applies instead.
            if (sound != 0)
                notificationBuilder.setSound(Uri.parse("android.resource://" + applicationContext.packageName + "/" + sound))


            val notification: android.app.Notification = notificationBuilder.build()

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, "REMINDER_EXAMPLECO", importance)

                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                // With sound 0 the channel is created with a null sound, so notifications posted
                // to it stay silent.
                if (sound != 0)
                    notificationChannel.setSound(
                        Uri.parse("android.resource://" + applicationContext.packageName + "/" + sound),
                        audioAttributes
                    )
                else
                    notificationChannel.setSound(
                        null,
                        audioAttributes
                    )


                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The fixed ID 199 makes each reminder replace the previous one if it is still shown.
            notificationManager.notify(199, notification)

            // Scheduling runs only after notify returns; an exception earlier in doWork returns
            // failure without setting up the next reminder.
            WaterReminderScheduler(applicationContext).schedule(
                timeAlarm,
                isEveryDay,
                inputData.getInt(soundKey, 0),
                alarmId
            )

            return Result.success()
        } catch (e: Exception) {

            Log.d("workManager", "failure workManager==>${e.message}")

            return Result.failure()
        }
    }
}
