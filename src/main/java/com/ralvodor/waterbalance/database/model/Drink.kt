package com.ralvodor.waterbalance.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * A drink that can be logged. name and the icon fields are resource names; coefficient is the
 * share of the volume that counts as water.
 */
@Entity(tableName = "drink")
data class Drink(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                 var name: String = "",
                 var free: Boolean = true,
                 var defaultValue: Int = 0,
                 var addDrinkIcon: String = "",
                 var basicIcon: String = "",
                 var waveIcon: String = "",
                 var coefficient: Double = 1.0) : Serializable
