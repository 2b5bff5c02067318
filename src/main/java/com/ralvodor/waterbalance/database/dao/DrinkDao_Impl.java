/*
 * Carries out DrinkDao's queries on the drink table over a RoomDatabase. The write statements are
 * built once in the constructor, and each write runs in its own transaction that commits only if
 * the statement finishes without throwing. Reads run a RoomSQLiteQuery and turn cursor rows into
 * Drink objects through one shared converter. getAllDrinks wraps this read in a Flowable that
 * repeats it when the drink table changes, while getDrinkById reads once on the calling thread.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralvodor.waterbalance.database.model.Drink;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DrinkDao_Impl implements DrinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDrink;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultValue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllFree;

  public DrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrink = new EntityInsertionAdapter<Drink>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. Any other id
        // is inserted as given, and under OR ABORT a duplicate id makes the statement fail.
        return "INSERT OR ABORT INTO `drink`(`id`,`name`,`free`,`defaultValue`,`addDrinkIcon`,`basicIcon`,`waveIcon`,`coefficient`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drink value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        // free is stored as 1 or 0, and the converter reads any non-zero value back as true.
        stmt.bindLong(3, value.getFree() ? 1 : 0);
        stmt.bindLong(4, value.getDefaultValue());
        stmt.bindString(5, value.getAddDrinkIcon());
        stmt.bindString(6, value.getBasicIcon());
        stmt.bindString(7, value.getWaveIcon());
        stmt.bindDouble(8, value.getCoefficient());
      }
    };
    // Each update reuses one compiled statement: acquire hands it out and release returns it.
    this.__preparedStmtOfUpdateDefaultValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE drink SET defaultValue = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateAllFree = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE drink SET free = 1";
      }
    };
  }

  @Override
  public void insertAll(List<Drink> drinks) {
    // The whole list shares one transaction. If any row throws, setTransactionSuccessful is never
    // reached and endTransaction rolls back every row inserted before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrink.insert(drinks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDefaultValue(long id, int value) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultValue.acquire();
    __db.beginTransaction();
    try {
      // Parameters bind in the order they appear in the SQL: the new value first, then the id. An
      // id with no matching row updates nothing and does not throw.
      _stmt.bindLong(1, value);
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, whether or not the update succeeded,
      // so it can be acquired again.
      __preparedStmtOfUpdateDefaultValue.release(_stmt);
    }
  }

  @Override
  public void updateAllFree() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllFree.acquire();
    __db.beginTransaction();
    try {
      // Sets free = 1 on every row in a single statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllFree.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Drink>> getAllDrinks() {
    final String _sql = "SELECT * FROM drink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the Flowable is subscribed to, and again each time Room reports a
    // write to the drink table. Subscribers therefore get a fresh list after every change.
    return RxRoom.createFlowable(__db, new String[]{"drink"}, new Callable<List<Drink>>() {
      @Override
      public List<Drink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list is sized from the row count. An empty table yields an empty list rather than
          // no emission.
          final List<Drink> _result = new ArrayList<Drink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Drink(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every run of the callable reuses this query object, so it is released only when the
        // callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Drink getDrinkById(long id) {
    final String _sql = "SELECT * FROM drink WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the first row is read. With no matching id the result is null.
      return _cursor.moveToFirst() ? __entityCursorConverter_Drink(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up each column by name and throws IllegalArgumentException when one is missing. It reads
   * the row the cursor is on and does not move the cursor.
   */
  private Drink __entityCursorConverter_Drink(Cursor cursor) {
    return new Drink(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
        cursor.getString(cursor.getColumnIndexOrThrow("name")),
        cursor.getInt(cursor.getColumnIndexOrThrow("free")) != 0,
        cursor.getInt(cursor.getColumnIndexOrThrow("defaultValue")),
        cursor.getString(cursor.getColumnIndexOrThrow("addDrinkIcon")),
        cursor.getString(cursor.getColumnIndexOrThrow("basicIcon")),
        cursor.getString(cursor.getColumnIndexOrThrow("waveIcon")),
        cursor.getDouble(cursor.getColumnIndexOrThrow("coefficient")));
  }
}
