/*
 * Room queries for the daily_reminder table: a watched list of all reminders, a watched lookup by
 * id, insert, delete and three partial updates. The Flowable queries re-emit after writes to the
 * table. Each update changes only the named columns of the row with that id, and changes nothing
 * when no row matches.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.ralvodor.waterbalance.database.model.DailyReminder;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface DailyReminderDao {
    @Query("SELECT * FROM daily_reminder")
    Flowable<List<DailyReminder>> getAllDailyReminders();

    @Query("SELECT * FROM daily_reminder WHERE id = :id")
    Flowable<DailyReminder> getDailyReminderById(long id);

    @Insert
    long insert(DailyReminder dailyReminder);

    @Delete
    void delete(DailyReminder dailyReminder);

    @Query("UPDATE daily_reminder SET status = :status WHERE id = :id")
    void updateStatus(long id, int status);

    @Query("UPDATE daily_reminder SET time = :time WHERE id = :id")
    void updateTime(long id, long time);

    @Query("UPDATE daily_reminder SET sound = :sound, status = :status, time = :time WHERE id = :id")
    void updateReminder(long id, int sound, int status, long time);
}
