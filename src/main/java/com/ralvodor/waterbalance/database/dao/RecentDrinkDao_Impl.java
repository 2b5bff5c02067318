/*
 * Carries out RecentDrinkDao's insert, delete and list on the recent_drink table. Inserts and
 * deletes go through adapters built once in the constructor, and each call runs in its own
 * transaction. The list read is a Maybe that runs the query when subscribed and maps each row to a
 * RecentDrink.
 */
package com.ralvodor.waterbalance.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ralvodor.waterbalance.database.model.RecentDrink;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecentDrinkDao_Impl implements RecentDrinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentDrink;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentDrink;

  public RecentDrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentDrink = new EntityInsertionAdapter<RecentDrink>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite picks the key. A duplicate non-zero id
        // aborts the insert.
        return "INSERT OR ABORT INTO `recent_drink`(`id`,`drinkId`,`volume`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDrink value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDrinkId());
        stmt.bindLong(3, value.getVolume());
      }
    };
    this.__deletionAdapterOfRecentDrink = new EntityDeletionOrUpdateAdapter<RecentDrink>(__db) {
      @Override
      public String createQuery() {
        // Only id is matched: the drinkId and volume of the passed object are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `recent_drink` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDrink value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insert(RecentDrink recentDrink) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, which is the generated key when the passed id was
      // 0.
      long _result = __insertionAdapterOfRecentDrink.insertAndReturnId(recentDrink);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RecentDrink recentDrink) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentDrink.handle(recentDrink);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<RecentDrink>> getAllRecentDrinks() {
    final String _sql = "SELECT * FROM recent_drink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable runs the query on each subscription. The callable never returns null, so
    // an empty table emits an empty list instead of completing empty.
    return Maybe.fromCallable(new Callable<List<RecentDrink>>() {
      @Override
      public List<RecentDrink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once, before the loop, rather than once per row.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDrinkId = _cursor.getColumnIndexOrThrow("drinkId");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final List<RecentDrink> _result = new ArrayList<RecentDrink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new RecentDrink(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfDrinkId),
                _cursor.getInt(_cursorIndexOfVolume)));
          }
          return _result;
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
}
