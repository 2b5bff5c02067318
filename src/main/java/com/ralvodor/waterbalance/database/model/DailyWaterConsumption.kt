/*
 * Room entity for the daily_water_consumption table, pairing progress with goal. An id of 0 is
 * generated on insert.
 */
package com.ralvodor.waterbalance.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "daily_water_consumption")
data class DailyWaterConsumption(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                                 var progress: Int = 0,
                                 var goal: Int = 0)
