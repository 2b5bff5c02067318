package com.ralvodor.waterbalance.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * A recently logged drink with its volume in ml, offered for logging again.
 */
@Entity(tableName = "recent_drink")
data class RecentDrink(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                       var drinkId: Long = 0,
                       var volume: Int = 0) : Serializable
