/*
 * Implements AchievementDao, which declares no queries, so the class only keeps the database
 * reference.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.RoomDatabase;

public class AchievementDao_Impl implements AchievementDao {
  private final RoomDatabase __db;

  public AchievementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
