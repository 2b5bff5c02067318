package storage

import android.content.Context

/**
 * The reminder messages the workers pick from. Nothing in this version edits them, so they are
 * the app's notification texts, stored as string-resource names and all active.
 */
object AlarmStore {

    data class Alarm(val message: String, val isActive: Boolean = true, val isTranslatable: Boolean = true) {
        fun isEnabled() = isActive
        fun isResource() = isTranslatable
        fun getText() = message
    }

    private val messages = listOf("first_notification_text", "second_notification_text", "third_notification_text")

    fun getAlarms(context: Context): List<Alarm> = messages.map { Alarm(it) }

    fun load(context: Context): List<Alarm> = getAlarms(context)
}
