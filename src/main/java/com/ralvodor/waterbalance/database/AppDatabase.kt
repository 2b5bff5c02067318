/*
 * Declares the Room schema: six entity tables at schema version 1, plus one abstract accessor per
 * DAO, which Room implements. DatabaseModule builds the instance with DATABASE_NAME and passes
 * each accessor's result to the graph. Changing an entity's columns means raising version and
 * supplying a migration; without that, opening an existing file fails.
 */
package com.ralvodor.waterbalance.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.ralvodor.waterbalance.database.dao.AchievementDao
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.dao.DailyWaterConsumptionDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import com.ralvodor.waterbalance.database.model.Achievement
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.database.model.DailyWaterConsumption
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink

/**
 * The app's database; Room.databaseBuilder finds its implementation, AppDatabase_Impl, by name.
 */
@Database(entities = [Achievement::class, DailyDrink::class, DailyReminder::class,
    DailyWaterConsumption::class, Drink::class, RecentDrink::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun drinkDao(): DrinkDao
    abstract fun dailyDrinkDao(): DailyDrinkDao
    abstract fun recentDrinkDao(): RecentDrinkDao
    abstract fun dailyReminderDao(): DailyReminderDao
    abstract fun achievementDao(): AchievementDao
    abstract fun dailyWaterConsumptionDao(): DailyWaterConsumptionDao

    /**
     * Room resolves this name to a file in the app's database directory, so renaming it opens a
     * new, empty database.
     */
    companion object {
        /** The file name; BackUpAgent backs up the file of this name. */
        const val DATABASE_NAME = "water_reminder_db.db"
    }
}
