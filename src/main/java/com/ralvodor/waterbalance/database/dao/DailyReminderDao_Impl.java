/*
 * Room implementation of DailyReminderDao. Each write runs in its own transaction and is committed
 * only when its statement completes. Each of the three partial updates owns a
 * SharedSQLiteStatement, taken before the transaction and released after it. Both reads return
 * RxRoom Flowables over daily_reminder that re-query after every change to the table, and both map
 * rows through __entityCursorConverter_DailyReminder.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralvodor.waterbalance.database.model.DailyReminder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DailyReminderDao_Impl implements DailyReminderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDailyReminder;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDailyReminder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReminder;

  public DailyReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReminder = new EntityInsertionAdapter<DailyReminder>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 mean that SQLite assigns a new row id. A nonzero id that
        // already exists aborts the insert with a constraint error.
        return "INSERT OR ABORT INTO `daily_reminder`(`id`,`sound`,`status`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReminder value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSound());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getTime());
      }
    };
    // The delete matches on id only, so the passed reminder's other fields are ignored, and an id
    // with no row deletes nothing.
    this.__deletionAdapterOfDailyReminder = new EntityDeletionOrUpdateAdapter<DailyReminder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `daily_reminder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReminder value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE daily_reminder SET status = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE daily_reminder SET time = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE daily_reminder SET sound = ?, status = ?, time = ? WHERE id = ?";
      }
    };
  }

  @Override
  public long insert(DailyReminder dailyReminder) {
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite stored; for an id of 0, that is the id SQLite
      // assigned.
      long _result = __insertionAdapterOfDailyReminder.insertAndReturnId(dailyReminder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DailyReminder dailyReminder) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDailyReminder.handle(dailyReminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(long id, int status) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to use even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      // Parameters follow the SQL order, status then id, not the method's argument order.
      _stmt.bindLong(1, status);
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateTime(long id, long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, time);
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTime.release(_stmt);
    }
  }

  @Override
  public void updateReminder(long id, int sound, int status, long time) {
    // Sound, status and time are set in one statement, so no reader sees a row where only some of
    // them have changed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminder.acquire();
    __db.beginTransaction();
    try {
      // Bound in SQL order: sound is 1, status 2, time 3 and id 4.
      _stmt.bindLong(1, sound);
      _stmt.bindLong(2, status);
      _stmt.bindLong(3, time);
      _stmt.bindLong(4, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReminder.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DailyReminder>> getAllDailyReminders() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_reminder", 0);
    return RxRoom.createFlowable(__db, new String[]{"daily_reminder"}, new Callable<List<DailyReminder>>() {
      @Override
      public List<DailyReminder> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // An empty table yields an empty list, which RxRoom does emit, unlike a null single
          // result.
          final List<DailyReminder> _result = new ArrayList<DailyReminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DailyReminder(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when the callable is collected, because each
        // re-run after an invalidation binds and runs the same statement.
        _statement.release();
      }
    });
  }

  /** Emits nothing while no row has this id (RxRoom drops null results). */
  @Override
  public Flowable<DailyReminder> getDailyReminderById(long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_reminder WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // The query re-runs after a change to any row in daily_reminder, not just this id, so the same
    // reminder may be emitted again unchanged.
    return RxRoom.createFlowable(__db, new String[]{"daily_reminder"}, new Callable<DailyReminder>() {
      @Override
      public DailyReminder call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_DailyReminder(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private DailyReminder __entityCursorConverter_DailyReminder(Cursor cursor) {
    // Each column index is looked up by name on every row, so the query must supply id, sound,
    // status and time in any order, as SELECT * does.
    return new DailyReminder(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
        cursor.getInt(cursor.getColumnIndexOrThrow("sound")),
        cursor.getInt(cursor.getColumnIndexOrThrow("status")),
        cursor.getLong(cursor.getColumnIndexOrThrow("time")));
  }
}
