/*
 * Room access to recent_drink: a one-shot read of all rows as a Maybe, an insert that returns the
 * new row id, and a delete matched by primary key.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.ralvodor.waterbalance.database.model.RecentDrink;

import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface RecentDrinkDao {
    @Query("SELECT * FROM recent_drink")
    Maybe<List<RecentDrink>> getAllRecentDrinks();

    @Insert
    long insert(RecentDrink recentDrink);

    @Delete
    void delete(RecentDrink recentDrink);
}
