/*
 * Reads, writes and removes string and int values in one private preferences file named by
 * PREFS_NAME. Each call opens the file afresh from the given context. Writes go through commit,
 * which saves synchronously, so the next read sees the value.
 */
package com.ralvodor.waterbalance.rateimplementation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferance {

    public static final String PREFS_NAME = "my_body_f";

    public void SalveazaSharedPreferences(String key, String value, Context context) {
        SharedPreferences subredditPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = subredditPrefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String GetSharedPreferences(Context context, String key) {
        // Mode 0 equals MODE_PRIVATE, so this opens the same file the writers use; a missing key
        // yields an empty string.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString(key, "");
    }

    public int GetSharedPreferences_int(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as 0, which RateInit relies on before the first launch is counted
        // and before any prompt is recorded.
        return prefs.getInt(key, 0);
    }

    public void SalveazaSharedPreferences_int(String key, int value, Context context) {
        SharedPreferences subredditPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = subredditPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void DeleteSharedPreferences(String key, Activity contex) {

        SharedPreferences subredditPrefs = contex.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = subredditPrefs.edit();
        // Removing an absent key leaves the file unchanged.
        editor.remove(key);
        editor.commit();

    }

}
