/*
 * Sends custom analytics events through Answers and keeps a device id in the preferences. On first
 * use, idDevice creates a random UUID and stores it under device_id; after that it returns the
 * stored value. sendDrinkUses attaches that id to each drink event.
 */
package com.ralvodor.waterbalance.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.get
import com.ralvodor.waterbalance.helper.set
import java.util.UUID

/**
 * Analytics events (handed to the Answers stand-in) and the device's stable id.
 */
object DeviceUtils {
    private const val DEVICE_ID = "device_id"

    fun sentNotyFabricScreeen(name: String) {
        // Logs one "Screen" event whose Name attribute is the given name.
        Answers.getInstance().logCustom(CustomEvent("Screen").putCustomAttribute("Name", name))
    }

    fun sendDrinkUses(name: String, volume: Int, isFree: String, isPremium: String, context: Context) {
        // isFree and isPremium are passed on as the strings given, and Device joins brand and
        // model with a space.
        Answers.getInstance().logCustom(CustomEvent("Drink Uses")
                .putCustomAttribute("Drink", name)
                .putCustomAttribute("Volume", volume.toString())
                .putCustomAttribute("isFree", isFree)
                .putCustomAttribute("isPremium", isPremium)
                .putCustomAttribute("Device", "${Build.BRAND} ${Build.MODEL}")
                .putCustomAttribute("UniqueID", idDevice(PreferenceHelper.defaultPrefs(context))))
    }

    /** A UUID made on the first call and kept in the preferences. */
    fun idDevice(prefs: SharedPreferences): String =
            prefs.get<String>(DEVICE_ID) ?: UUID.randomUUID().toString().also { prefs[DEVICE_ID] = it }
}
