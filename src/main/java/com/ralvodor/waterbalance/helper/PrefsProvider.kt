package com.ralvodor.waterbalance.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The default preferences of PreferenceHelper, under the names the widget and the workers use.
 */
object PrefsProvider {

    fun get(context: Context): SharedPreferences = PreferenceHelper.defaultPrefs(context)

    fun getPreferences(context: Context): SharedPreferences = get(context)
}
