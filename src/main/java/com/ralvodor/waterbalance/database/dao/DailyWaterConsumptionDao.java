package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.Dao;

/** No queries: nothing reads or writes this table yet. */
@Dao
public interface DailyWaterConsumptionDao {
}
