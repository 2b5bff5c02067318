/*
 * Registers backup helpers so Android's backup service saves and restores the app's database file
 * and its default shared preferences, and requestBackup() signals that data has changed.
 * onCreate() must add the helpers before the framework calls onBackup() or onRestore(), which
 * delegate to BackupAgentHelper and then log.
 */
package com.ralvodor.waterbalance.util;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupManager;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

public class BackUpAgent extends BackupAgentHelper {
    /**
     * Used both as the file path suffix and as the helper key, so renaming it changes the key
     * stored in existing backups.
     */
    String DB_NAME=  "water_reminder_db.db";

    public void onCreate() {
        // FileBackupHelper resolves names against the app's files directory, so the ../databases/
        // prefix reaches the sibling databases directory.
        FileBackupHelper dbs = new FileBackupHelper(this, "../databases/" + DB_NAME);
        addHelper(DB_NAME, dbs);


        // The package name plus "_preferences" is the file name of the app's default shared
        // preferences.
        SharedPreferencesBackupHelper prefs = new SharedPreferencesBackupHelper(this, getPackageName()+"_preferences");
        addHelper("prefs", prefs);
    }

    /**
     * Notifies the backup manager that the application's data has changed, so that a backup
     * gets scheduled.
     */
    public static void requestBackup(Context applicationContext) {
        BackupManager bm = new BackupManager(applicationContext);
        bm.dataChanged();
    }

    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
        super.onBackup(oldState, data, newState);
        Log.e("backup","OnBackUp");
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        super.onRestore(data, appVersionCode, newState);
        Log.e("restore","onRestore");

    }

    @Override
    public void onRestoreFinished() {
        super.onRestoreFinished();
        Log.e("restore","onRestoreFinished");
    }
}
