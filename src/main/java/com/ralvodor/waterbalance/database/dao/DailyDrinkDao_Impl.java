/*
 * Room implementation of DailyDrinkDao over the daily_drink table. Each write runs in its own
 * transaction, and setTransactionSuccessful comes only after the statement succeeds, so an
 * exception rolls the write back. The three queries share __flowableOf, which maps rows by column
 * name and re-runs whenever a listed table changes. Every query must therefore yield id, drinkId,
 * timestamp and volume.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralvodor.waterbalance.database.model.DailyDrink;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DailyDrinkDao_Impl implements DailyDrinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDailyDrink;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVolume;

  public DailyDrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyDrink = new EntityInsertionAdapter<DailyDrink>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the row id. Any other id is
        // inserted as given, and OR ABORT makes a clash with an existing row throw a constraint
        // error.
        return "INSERT OR ABORT INTO `daily_drink`(`id`,`drinkId`,`timestamp`,`volume`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyDrink value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDrinkId());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getVolume());
      }
    };
    this.__preparedStmtOfUpdateVolume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE daily_drink SET volume = ? WHERE id = ?";
      }
    };
  }

  @Override
  public long insert(DailyDrink dailyDrink) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDailyDrink.insertAndReturnId(dailyDrink);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVolume(long id, int volume) {
    // The statement is taken before the transaction and released in finally after the transaction
    // ends, so it goes back even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVolume.acquire();
    __db.beginTransaction();
    try {
      // Binding follows the SQL, with volume as parameter 1 and id as parameter 2, the reverse of
      // the method's argument order.
      _stmt.bindLong(1, volume);
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVolume.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DailyDrink>> getDailyDrinksByTimestamp(long timestamp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_drink WHERE timestamp = ?", 1);
    _statement.bindLong(1, timestamp);
    return __flowableOf(_statement, "daily_drink");
  }

  @Override
  public Flowable<List<DailyDrink>> getDailyDrinksBetween(long from, long to) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_drink WHERE timestamp BETWEEN ? AND ?", 2);
    _statement.bindLong(1, from);
    _statement.bindLong(2, to);
    return __flowableOf(_statement, "daily_drink");
  }

  @Override
  public Flowable<List<DailyDrink>> getWaterVolumesBetween(long from, long to) {
    // The product is cast to INTEGER, which truncates: volume 333 with coefficient 0.5 gives 166,
    // and 250 with 1.5 gives 375. The inner join leaves out any daily_drink row whose drinkId has
    // no drink row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT daily_drink.id, drinkId, timestamp, CAST(daily_drink.volume * drink.coefficient AS INTEGER) AS volume"
        + " FROM daily_drink INNER JOIN drink ON drink.id = drinkId WHERE timestamp BETWEEN ? AND ?", 2);
    _statement.bindLong(1, from);
    _statement.bindLong(2, to);
    // Both tables are watched because the result also depends on drink.coefficient, so changing a
    // coefficient re-emits the water volumes.
    return __flowableOf(_statement, "daily_drink", "drink");
  }

  private Flowable<List<DailyDrink>> __flowableOf(final RoomSQLiteQuery _statement, final String... _tables) {
    // RxRoom runs this callable on subscribe and again after each invalidation of a listed table,
    // emitting a fresh list each time.
    return RxRoom.createFlowable(__db, _tables, new Callable<List<DailyDrink>>() {
      @Override
      public List<DailyDrink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDrinkId = _cursor.getColumnIndexOrThrow("drinkId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final List<DailyDrink> _result = new ArrayList<DailyDrink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new DailyDrink(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfDrinkId),
                _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getInt(_cursorIndexOfVolume)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when the callable is garbage-collected, because
        // every re-run needs it still bound.
        _statement.release();
      }
    });
  }
}
