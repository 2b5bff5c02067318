package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.ralvodor.waterbalance.database.model.DailyDrink;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface DailyDrinkDao {
    @Insert
    long insert(DailyDrink dailyDrink);

    @Query("UPDATE daily_drink SET volume = :volume WHERE id = :id")
    void updateVolume(long id, int volume);

    /** The drinks of one day; timestamp is that day's local midnight. */
    @Query("SELECT * FROM daily_drink WHERE timestamp = :timestamp")
    Flowable<List<DailyDrink>> getDailyDrinksByTimestamp(long timestamp);

    /** The drinks of the days from .. to, both included. */
    @Query("SELECT * FROM daily_drink WHERE timestamp BETWEEN :from AND :to")
    Flowable<List<DailyDrink>> getDailyDrinksBetween(long from, long to);

    /** As getDailyDrinksBetween, each volume at its water value: volume x its drink's coefficient, truncated. */
    @Query("SELECT daily_drink.id, drinkId, timestamp, CAST(daily_drink.volume * drink.coefficient AS INTEGER) AS volume"
            + " FROM daily_drink INNER JOIN drink ON drink.id = drinkId WHERE timestamp BETWEEN :from AND :to")
    Flowable<List<DailyDrink>> getWaterVolumesBetween(long from, long to);
}
