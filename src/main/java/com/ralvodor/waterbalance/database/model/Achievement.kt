/*
 * Room entity for the achievement table. A default id of 0 lets SQLite generate the key on insert.
 */
package com.ralvodor.waterbalance.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "achievement")
data class Achievement(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                       var name: String = "",
                       var achieved: Boolean = false,
                       var description: String = "")
