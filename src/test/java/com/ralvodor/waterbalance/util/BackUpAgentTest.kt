/*
 * Sets up the backup agent the way the system would: it attaches the application context, then
 * calls onCreate. It then checks, through reflection, that the dispatcher's helpers cover the
 * database file and the default shared preferences, and that requestBackup marks the data as
 * changed.
 */
package com.ralvodor.waterbalance.util

import android.app.backup.BackupManager
import android.app.backup.FileBackupHelper
import android.app.backup.SharedPreferencesBackupHelper
import android.content.Context
import android.preference.PreferenceManager
import com.ralvodor.waterbalance.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackUpAgentTest {

    @Test
    fun backsUpTheDatabaseAndTheDefaultPreferences() {
        val context: Context = RuntimeEnvironment.getApplication()
        val agent = BackUpAgent()
        // attachBaseContext is protected on ContextWrapper, hence the reflective call that gives
        // the agent its context before onCreate.
        ReflectionHelpers.callInstanceMethod<Any>(agent, "attachBaseContext", ClassParameter.from(Context::class.java, context))
        agent.onCreate()

        val helpers = ReflectionHelpers.getField<Map<String, Any>>(agent.dispatcher, "mHelpers")
        val files = ReflectionHelpers.getField<Array<String>>(helpers[AppDatabase.DATABASE_NAME] as FileBackupHelper, "mFiles")
        // FileBackupHelper resolves names against filesDir, so the single name must lead from
        // there to the database file; canonicalPath resolves any ".." it contains.
        assertEquals(context.getDatabasePath(AppDatabase.DATABASE_NAME).canonicalPath, File(context.filesDir, files.single()).canonicalPath)
        val prefs = ReflectionHelpers.getField<Array<String>>(helpers["prefs"] as SharedPreferencesBackupHelper, "mPrefGroups")
        assertEquals(PreferenceManager.getDefaultSharedPreferencesName(context), prefs.single())

        BackUpAgent.requestBackup(context)
        assertTrue(shadowOf(BackupManager(context)).isDataChanged)
    }
}
