/*
 * Room queries on the drink table: a list that re-emits whenever the table changes, a one-shot
 * lookup by id, a batch insert, and updates of one drink's defaultValue and of every drink's free
 * flag.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.ralvodor.waterbalance.database.model.Drink;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface DrinkDao {
    @Query("SELECT * FROM drink")
    Flowable<List<Drink>> getAllDrinks();

    @Query("SELECT * FROM drink WHERE id = :id")
    Drink getDrinkById(long id);

    @Insert
    void insertAll(List<Drink> drinks);

    @Query("UPDATE drink SET defaultValue = :value WHERE id = :id")
    void updateDefaultValue(long id, int value);

    @Query("UPDATE drink SET free = 1")
    void updateAllFree();
}
