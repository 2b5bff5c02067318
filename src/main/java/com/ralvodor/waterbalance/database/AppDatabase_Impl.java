/*
 * Defines the SQLite schema for six tables and hands out one data-access object per table on top
 * of Room. createOpenHelper wires a RoomOpenHelper delegate whose hooks create, drop and check the
 * tables, then lets the configured factory build the actual helper. When the database opens, the
 * delegate stores it and starts invalidation tracking. The DAO getters each build their DAO
 * lazily, once, under this object's shared lock. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.ralvodor.waterbalance.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.ralvodor.waterbalance.database.dao.AchievementDao;
import com.ralvodor.waterbalance.database.dao.AchievementDao_Impl;
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao_Impl;
import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.database.dao.DailyReminderDao_Impl;
import com.ralvodor.waterbalance.database.dao.DailyWaterConsumptionDao;
import com.ralvodor.waterbalance.database.dao.DailyWaterConsumptionDao_Impl;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao_Impl;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled by its getter on first request; volatile ensures that
   * other threads see the field as filled only after the DAO has been fully built.
   */
  private volatile AchievementDao _achievementDao;

  private volatile DailyDrinkDao _dailyDrinkDao;

  private volatile DailyReminderDao _dailyReminderDao;

  private volatile DailyWaterConsumptionDao _dailyWaterConsumptionDao;

  private volatile DrinkDao _drinkDao;

  private volatile RecentDrinkDao _recentDrinkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate. The first string after the delegate is the same
    // literal that createAllTables inserts into room_master_table, so the two must change
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table gets an autoincrementing integer id, and all of its columns are NOT NULL.
        // The IF NOT EXISTS guards let creation run against a file that already has the tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `achieved` INTEGER NOT NULL, `description` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_drink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drinkId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `volume` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sound` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_water_consumption` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `progress` INTEGER NOT NULL, `goal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `free` INTEGER NOT NULL, `defaultValue` INTEGER NOT NULL, `addDrinkIcon` TEXT NOT NULL, `basicIcon` TEXT NOT NULL, `waveIcon` TEXT NOT NULL, `coefficient` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_drink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drinkId` INTEGER NOT NULL, `volume` INTEGER NOT NULL)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at a single row. Each run of
        // creation rewrites that row with the schema literal shared with RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9350f1bd448e1f029639f93a442943a1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `achievement`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_drink`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_reminder`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_water_consumption`");
        _db.execSQL("DROP TABLE IF EXISTS `drink`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_drink`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, and then the loop is skipped.
        // Otherwise the callbacks run by index, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is set up before the registered
        // callbacks run. A callback that queries or observes a table therefore finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are the name, the SQL type, a NOT NULL flag and the column's
        // position in the primary key. id takes position 1, and 0 marks a column outside the key.
        _columnsAchievement.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAchievement.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsAchievement.put("achieved", new TableInfo.Column("achieved", "INTEGER", true, 0));
        _columnsAchievement.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        // No foreign keys or indices are declared for any table, so every expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(_db, "achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          throw new IllegalStateException("Migration didn't properly handle achievement(com.ralvodor.waterbalance.database.model.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyDrink = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyDrink.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDailyDrink.put("drinkId", new TableInfo.Column("drinkId", "INTEGER", true, 0));
        _columnsDailyDrink.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsDailyDrink.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyDrink = new TableInfo("daily_drink", _columnsDailyDrink, _foreignKeysDailyDrink, _indicesDailyDrink);
        final TableInfo _existingDailyDrink = TableInfo.read(_db, "daily_drink");
        if (! _infoDailyDrink.equals(_existingDailyDrink)) {
          throw new IllegalStateException("Migration didn't properly handle daily_drink(com.ralvodor.waterbalance.database.model.DailyDrink).\n"
                  + " Expected:\n" + _infoDailyDrink + "\n"
                  + " Found:\n" + _existingDailyDrink);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyReminder = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDailyReminder.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0));
        _columnsDailyReminder.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDailyReminder.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReminder = new TableInfo("daily_reminder", _columnsDailyReminder, _foreignKeysDailyReminder, _indicesDailyReminder);
        final TableInfo _existingDailyReminder = TableInfo.read(_db, "daily_reminder");
        if (! _infoDailyReminder.equals(_existingDailyReminder)) {
          throw new IllegalStateException("Migration didn't properly handle daily_reminder(com.ralvodor.waterbalance.database.model.DailyReminder).\n"
                  + " Expected:\n" + _infoDailyReminder + "\n"
                  + " Found:\n" + _existingDailyReminder);
        }
        // Map capacities follow each table's column count; this table has three columns.
        final HashMap<String, TableInfo.Column> _columnsDailyWaterConsumption = new HashMap<String, TableInfo.Column>(3);
        _columnsDailyWaterConsumption.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDailyWaterConsumption.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDailyWaterConsumption.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyWaterConsumption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyWaterConsumption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyWaterConsumption = new TableInfo("daily_water_consumption", _columnsDailyWaterConsumption, _foreignKeysDailyWaterConsumption, _indicesDailyWaterConsumption);
        final TableInfo _existingDailyWaterConsumption = TableInfo.read(_db, "daily_water_consumption");
        if (! _infoDailyWaterConsumption.equals(_existingDailyWaterConsumption)) {
          throw new IllegalStateException("Migration didn't properly handle daily_water_consumption(com.ralvodor.waterbalance.database.model.DailyWaterConsumption).\n"
                  + " Expected:\n" + _infoDailyWaterConsumption + "\n"
                  + " Found:\n" + _existingDailyWaterConsumption);
        }
        final HashMap<String, TableInfo.Column> _columnsDrink = new HashMap<String, TableInfo.Column>(8);
        _columnsDrink.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDrink.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDrink.put("free", new TableInfo.Column("free", "INTEGER", true, 0));
        _columnsDrink.put("defaultValue", new TableInfo.Column("defaultValue", "INTEGER", true, 0));
        _columnsDrink.put("addDrinkIcon", new TableInfo.Column("addDrinkIcon", "TEXT", true, 0));
        _columnsDrink.put("basicIcon", new TableInfo.Column("basicIcon", "TEXT", true, 0));
        _columnsDrink.put("waveIcon", new TableInfo.Column("waveIcon", "TEXT", true, 0));
        _columnsDrink.put("coefficient", new TableInfo.Column("coefficient", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrink = new TableInfo("drink", _columnsDrink, _foreignKeysDrink, _indicesDrink);
        final TableInfo _existingDrink = TableInfo.read(_db, "drink");
        if (! _infoDrink.equals(_existingDrink)) {
          throw new IllegalStateException("Migration didn't properly handle drink(com.ralvodor.waterbalance.database.model.Drink).\n"
                  + " Expected:\n" + _infoDrink + "\n"
                  + " Found:\n" + _existingDrink);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentDrink = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentDrink.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecentDrink.put("drinkId", new TableInfo.Column("drinkId", "INTEGER", true, 0));
        _columnsRecentDrink.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentDrink = new TableInfo("recent_drink", _columnsRecentDrink, _foreignKeysRecentDrink, _indicesRecentDrink);
        final TableInfo _existingRecentDrink = TableInfo.read(_db, "recent_drink");
        if (! _infoRecentDrink.equals(_existingRecentDrink)) {
          throw new IllegalStateException("Migration didn't properly handle recent_drink(com.ralvodor.waterbalance.database.model.RecentDrink).\n"
                  + " Expected:\n" + _infoRecentDrink + "\n"
                  + " Found:\n" + _existingRecentDrink);
        }
      }
    }, "9350f1bd448e1f029639f93a442943a1", "5bb8d72e6f56a5fa784bccef0b7b8117");
    // The context and file name come from Room's configuration, and the callback is the
    // RoomOpenHelper built above. As a result, create, migration and open events all pass through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The helper comes from whichever factory the configuration carries, so the underlying SQLite
    // implementation is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables named here are tracked for change notifications, and each name has to match
    // its CREATE TABLE statement exactly.
    return new InvalidationTracker(this, "achievement","daily_drink","daily_reminder","daily_water_consumption","drink","recent_drink");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM all
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every table.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `achievement`");
      _db.execSQL("DELETE FROM `daily_drink`");
      _db.execSQL("DELETE FROM `daily_reminder`");
      _db.execSQL("DELETE FROM `daily_water_consumption`");
      _db.execSQL("DELETE FROM `drink`");
      _db.execSQL("DELETE FROM `recent_drink`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This step runs even after a failed delete. The FULL checkpoint first copies the
      // write-ahead log into the main file. VACUUM then runs only when no transaction is open,
      // since SQLite refuses it inside one; an outer transaction that the caller already holds is
      // one such case.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AchievementDao achievementDao() {
    // Double-checked locking. The unsynchronized read serves every call after the first. The
    // second null check inside the lock stops two threads that both saw null from building two
    // DAOs. All six getters lock the same object.
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  @Override
  public DailyDrinkDao dailyDrinkDao() {
    if (_dailyDrinkDao != null) {
      return _dailyDrinkDao;
    } else {
      synchronized(this) {
        if(_dailyDrinkDao == null) {
          _dailyDrinkDao = new DailyDrinkDao_Impl(this);
        }
        return _dailyDrinkDao;
      }
    }
  }

  @Override
  public DailyReminderDao dailyReminderDao() {
    if (_dailyReminderDao != null) {
      return _dailyReminderDao;
    } else {
      synchronized(this) {
        if(_dailyReminderDao == null) {
          _dailyReminderDao = new DailyReminderDao_Impl(this);
        }
        return _dailyReminderDao;
      }
    }
  }

  @Override
  public DailyWaterConsumptionDao dailyWaterConsumptionDao() {
    if (_dailyWaterConsumptionDao != null) {
      return _dailyWaterConsumptionDao;
    } else {
      synchronized(this) {
        if(_dailyWaterConsumptionDao == null) {
          _dailyWaterConsumptionDao = new DailyWaterConsumptionDao_Impl(this);
        }
        return _dailyWaterConsumptionDao;
      }
    }
  }

  @Override
  public DrinkDao drinkDao() {
    if (_drinkDao != null) {
      return _drinkDao;
    } else {
      synchronized(this) {
        if(_drinkDao == null) {
          _drinkDao = new DrinkDao_Impl(this);
        }
        return _drinkDao;
      }
    }
  }

  @Override
  public RecentDrinkDao recentDrinkDao() {
    if (_recentDrinkDao != null) {
      return _recentDrinkDao;
    } else {
      synchronized(this) {
        if(_recentDrinkDao == null) {
          // Same pattern as the other getters: one RecentDrinkDao per database instance, built
          // with this database so its queries run against it.
          _recentDrinkDao = new RecentDrinkDao_Impl(this);
        }
        return _recentDrinkDao;
      }
    }
  }
}
