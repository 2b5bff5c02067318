package com.ralvodor.waterbalance.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * A reminder: sound is a raw resource id, status 1 on and 0 off. For id 1, the interval
 * reminder, time is the interval in milliseconds; for the others, the clock time.
 */
@Entity(tableName = "daily_reminder")
data class DailyReminder(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                         var sound: Int = 0,
                         var status: Int = 0,
                         var time: Long = 0) : Serializable
