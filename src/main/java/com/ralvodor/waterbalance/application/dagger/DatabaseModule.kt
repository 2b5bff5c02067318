/*
 * Supplies AppDatabase and its six DAOs to the graph. provideDatabase caches the database in this
 * module object instead of using a Dagger scope. Each DAO provider takes AppDatabase as an
 * argument, so each one reaches that cached instance.
 */
package com.ralvodor.waterbalance.application.dagger

import android.arch.persistence.room.Room
import android.content.Context
import com.ralvodor.waterbalance.database.AppDatabase
import com.ralvodor.waterbalance.database.dao.AchievementDao
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.dao.DailyWaterConsumptionDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao
import dagger.Module
import dagger.Provides

/**
 * The one place that builds AppDatabase: the first provideDatabase call builds it and every later
 * call returns that same instance.
 */
@Module
class DatabaseModule {

    @Volatile private var database: AppDatabase? = null

    @Provides
    fun provideDatabase(context: Context): AppDatabase = database ?: synchronized(this) {
        database ?: Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
                .build().also { database = it }
    }

    @Provides
    fun provideDrinkDao(database: AppDatabase): DrinkDao = database.drinkDao()

    @Provides
    fun providesDailyDrinkDao(database: AppDatabase): DailyDrinkDao = database.dailyDrinkDao()

    @Provides
    fun providesRecentDrinkDao(database: AppDatabase): RecentDrinkDao = database.recentDrinkDao()

    @Provides
    fun providesDailyReminderDao(database: AppDatabase): DailyReminderDao = database.dailyReminderDao()

    @Provides
    fun providesAchievementDao(database: AppDatabase): AchievementDao = database.achievementDao()

    @Provides
    fun providesDailyWaterConsumptionDao(database: AppDatabase): DailyWaterConsumptionDao =
            database.dailyWaterConsumptionDao()
}
