package com.ralvodor.waterbalance.helper

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings live in the default SharedPreferences; get and set below read and write
 * them by key.
 */
object PreferenceHelper {

    fun defaultPrefs(context: Context?): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
}

/**
 * Writes value under key; a null value removes the key.
 */
operator fun SharedPreferences.set(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        is Long -> editor.putLong(key, value)
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
    editor.apply()
}

/**
 * Reads key as T; defaultValue (or the type's zero value) is returned when the key is missing.
 */
inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T? = null): T? =
        when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T?
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T?
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

/**
 * A missing Long reads as 0.
 */
fun Long?.orEmpty(): Long = this ?: 0L
