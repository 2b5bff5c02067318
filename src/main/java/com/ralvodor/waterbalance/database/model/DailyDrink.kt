package com.ralvodor.waterbalance.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * One logged drink: its drink, when it was logged and its volume in ml.
 */
@Entity(tableName = "daily_drink")
data class DailyDrink(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                      var drinkId: Long = 0,
                      var timestamp: Long = 0,
                      var volume: Int = 0) : Serializable
