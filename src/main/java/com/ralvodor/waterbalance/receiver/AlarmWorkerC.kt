/*
 * Runs as a WorkManager coroutine worker that posts a water reminder notification and then
 * schedules the next run of the same reminder. The reminder's time, repeat flag, sound resource id
 * and alarm id come from the worker's input data. The notification text is a random message from
 * the active alarms in AlarmStore. A shared preference can add random emoji prefixes to the text
 * and title. doWork must assign prefs before any helper reads it, and the next run is scheduled
 * only after notify returns, so an exception on the way skips rescheduling.
 */
package com.ralvodor.waterbalance.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.helper.PrefsProvider
import com.ralvodor.waterbalance.screen.main.MainActivity
import reminder.WaterReminderScheduler
import storage.AlarmStore
import util.TextResolver
import java.util.Random

// Срабатывание напоминания: показ уведомления и перепланирование следующего
class AlarmWorkerC(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * Assigned at the start of doWork. The emoji helpers read it, so calling them before doWork
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    private val keyTime = "KEY_TIME"
    private val keyEveryDay = "KEY_EVERY_DAY"
    private val keySound = "KEY_SOUND"
    private val keyAlarmId = "KEY_ID_ALARM"
    private var groupPrefix = "group_drink_water"
    /**
     * Gathers the message of every active alarm, resolving it through TextResolver when the alarm
     * is marked translatable, and picks one uniformly. For example, with three active alarms
     * nextInt(3) yields an index from 0 to 2. With no active alarm it returns an empty string and
     * no emoji.
     */
    private fun pickRandomMessage(context: Context): String {
        val listAlarm = AlarmStore.getAlarms(context)
        val activeAlarmsMessagesSet = mutableListOf<String>()
        listAlarm.forEach { alarm ->
            if (alarm.isActive) {
                val alarmMessage = if (alarm.isTranslatable) TextResolver.resolve(
                    context,
                    alarm.message
                ) else alarm.message
                activeAlarmsMessagesSet.add(alarmMessage)
            }
        }
        val random = Random()
        if (activeAlarmsMessagesSet.size > 0) {
            val index = random.nextInt(activeAlarmsMessagesSet.size)
            if (index < activeAlarmsMessagesSet.size) {
                return randomDrinkEmoji() + activeAlarmsMessagesSet[index]
            }
        }
        return ""
    }

    /**
     * Returns one of ten drink emojis plus a trailing space when KEY_ENABLED_RANDOM is true,
     * otherwise an empty string. It is prefixed to the message text.
     */
    private fun randomDrinkEmoji(): String {
        val needEmojiMode = prefs.getBoolean("KEY_ENABLED_RANDOM", false)
        if (!needEmojiMode) {
            return ""
        }
        val emojiList = listOf(
            "\uD83E\uDD64", // 1️⃣ Кубок с водой / стакан с соком
            "\uD83D\uDCA6", // 2️⃣ Капля с брызгами
            "\uD83D\uDCA7", // 3️⃣ Капля воды
            "\uD83C\uDF0A", // 4️⃣ Волна
            "\uD83D\uDC33", // 5️⃣ Кит
            "\uD83E\uDD65", // 6️⃣ Кокос
            "\uD83D\uDEB0", // 7️⃣ Питьевая вода
            "\uD83C\uDF79", // 8️⃣ Алкогольный/холодный напиток
            "\uD83E\uDD5B", // 9️⃣ Стакан молока
            "\u2615\uFE0F", // ️ Кофе

            )
        return emojiList[Random().nextInt(emojiList.size)] + " "
    }

    /**
     * Uses the same KEY_ENABLED_RANDOM switch as randomDrinkEmoji but draws from a different list,
     * and its result is prefixed to the notification title.
     */
    private fun randomEmoji(): String {
        val needEmojiMode = prefs.getBoolean("KEY_ENABLED_RANDOM", false)
        if (!needEmojiMode) {
            return ""
        }
        val emojiList = listOf(
            "✅",
            "⚡",  // Вспышка / молния
            "\uD83D\uDCA5",  // Взрыв
            "\uD83E\uDD75",  // Жара
            "\uD83D\uDD25",  // Огонь, активный
            "\uD83D\uDD0B",  // Заряд на 100%
            "\uD83D\uDCA1",  // Идея
            "✨",  // Искры
            "\uD83D\uDCAA",  // Бицепс, сила
            "\u23F0",  //  Время
            "\u2600\uFE0F",  // Солнце,
        )
        return emojiList[Random().nextInt(emojiList.size)] + " "
    }

    override suspend fun doWork(): Result {
        return try {
            val idAlarm: Long
            var timeAlarm = 0L
            var needEveryDay = false
            // Must run before the builder chain below, which calls randomEmoji and
            // pickRandomMessage, both of which read prefs.
            prefs = PrefsProvider.getPreferences(applicationContext)
            var sound = 0
            val isSoundEnabled = prefs.getBoolean("KEY_ENABLED_SOUND", true)
            // Missing keys fall back to time 0, repeat every day, sound 0 (silent) and alarm id 1.
            timeAlarm = inputData.getLong(keyTime, 0L)
            needEveryDay = inputData.getBoolean(keyEveryDay, true)
            sound = inputData.getInt(keySound, 0)
            idAlarm = inputData.getLong(keyAlarmId, 1L)
            // The global sound switch overrides the per-alarm sound and forces the silent channel
            // for this notification; the next run keeps the reminder's own sound.
            if (!isSoundEnabled) {
                sound = 0
            }
            // The sound id is part of the channel id, so sound 0 maps to
            // "WATER_REMINDER_CHANNEL_ID_S0". On Android O and later a channel's sound is fixed
            // once created, so each sound value needs its own channel.
            val channelID = "WATER_REMINDER_CHANNEL_ID_S$sound"
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationIntent = Intent(applicationContext, MainActivity::class.java)
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            Log.d("TestLog", "CHANNEL_ID is --->$channelID")
            // Request code 0 with no update flag, so every reminder opens MainActivity through the
            // same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder =
                NotificationCompat.Builder(applicationContext, channelID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(randomEmoji() + applicationContext.getString(R.string.app_name))
                    .setAutoCancel(true).setVibrate(longArrayOf(500L, 100L, 500L, 100L, 500L))
                    .setLights(Color.BLUE, 1000, 1000).setGroup(
                        groupPrefix
                    )
                    .setContentText(pickRandomMessage(applicationContext))
                    .setChannelId(channelID)
            // The sound value is a raw resource id turned into an android.resource URI. The
            // builder's sound only applies below Android O; on newer versions the channel's sound
            // is used.
            if (sound != 0) {
                notificationBuilder.setSound(
                    Uri.parse(
                        "android.resource://${applicationContext.packageName}/$sound"
                    )
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "REMINDER_RALVODOR"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelID, channelName, importance)
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                if (sound != 0) {
                    mChannel.setSound(
                        Uri.parse("android.resource://${applicationContext.packageName}/$sound"),
                        audioAttributes
                    )
                } else {
                    // A null URI makes this channel play no sound, which is what the S0 channel
                    // relies on.
                    mChannel.setSound(null, audioAttributes)
                }
                mChannel.enableVibration(true)
                // Re-creating an existing channel id does not change its sound or importance, so
                // repeated runs reuse the first configuration.
                notificationManager.createNotificationChannel(mChannel)
            }
            val notification = notificationBuilder.build()
            // The fixed id 199 makes each reminder replace the previous notification instead of
            // stacking them.
            notificationManager.notify(199, notification)
            WaterReminderScheduler(applicationContext).schedule(
                timeAlarm,
                needEveryDay,
                inputData.getInt(keySound, 0), idAlarm
            )
            Result.success()
        } catch (e: Exception) {
            Log.d("workManager", "failure workManager==>${e.message}")
            // Any exception, including one from notify or channel setup, ends here, so this run
            // does not schedule the next reminder.
            Result.failure()
        }
    }
}
