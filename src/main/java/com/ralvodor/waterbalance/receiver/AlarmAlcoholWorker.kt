/*
 * Posts one notification telling the user their blood alcohol content has reached zero. It uses
 * the raw resource s3 as its sound, and a tap opens MainActivity in a new task. doWork builds the
 * notification first; on Android O and later it then registers the channel that notification
 * names, and only after that posts it. Nothing is scheduled afterwards, and any exception becomes
 * Result.failure().
 */
package com.ralvodor.waterbalance.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.screen.main.MainActivity

class AlarmAlcoholWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private var groupKey = "group_drink_water"

    /**
     * Puts a fixed escaped prefix and a space before the localized message, so the body is that
     * string resource with the prefix in front.
     */
    private fun buildAlcoholText(context: Context): String {
        return buildString {
            append("\uD83C\uDF89 ")
            append(context.getString(R.string.your_blood_alcohol_content_has_reached_zero_level))
        }
    }
    override fun doWork(): Result {
        try {
            Log.e("WorkerTest", "Worker Start ALCOHOL")
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intent(applicationContext, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes a tap start MainActivity as the root of a
            // fresh task, dropping whatever activities the app had open.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            val flags = PendingIntent.FLAG_IMMUTABLE

            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; request code
            // 0 with this same intent resolves to the same PendingIntent on every run.
            val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, flags)
            val CHANNEL_ID = "WATER_REMINDER_CHANNEL_ALCOHOL_ID"
            // The builder's sound is what versions before Android O play; on O and later the
            // channel's sound, set below, takes precedence.
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                    .setSound(
                        Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.s3)
                    )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setContentTitle("\uD83C\uDF78 " + applicationContext.getString(R.string.alcohol_alert))
                    .setContentText(buildAlcoholText(applicationContext))
                    .setAutoCancel(true)
                    .setGroup(groupKey)
                    .setChannelId(CHANNEL_ID)

            val notification: android.app.Notification = notificationBuilder.build()

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, "REMINDER_EXAMPLECO", importance)

                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                notificationChannel.setSound(
                    Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.s3),
                    audioAttributes
                )
                notificationChannel.enableVibration(true)
                // Creating a channel whose ID already exists leaves its sound as it was, so the s3
                // sound is fixed the first time this ID is registered.
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The fixed ID 1001 makes a new alert replace any earlier one still shown, and it
            // differs from the 199 used by AlarmWorker, so both can be visible together.
            notificationManager.notify(1001, notification)
            return Result.success()
        } catch (e: Exception) {
            return Result.failure()
        }
    }

}
