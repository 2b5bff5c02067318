/*
 * Holds the RoomDatabase for DailyWaterConsumptionDao, which declares no queries, so this class
 * has nothing to run.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.RoomDatabase;

public class DailyWaterConsumptionDao_Impl implements DailyWaterConsumptionDao {
  private final RoomDatabase __db;

  public DailyWaterConsumptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
