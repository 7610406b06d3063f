/*
 * Opens and manages a local SQLite database through ORMLite; the database holds a single Service
 * table. Callers share one instance through getInstance. Each time the database opens, foreign-key
 * enforcement is switched on, and the first creation builds every listed table. Upgrades from
 * below version 14 drop and rebuild the tables, and upgrades from version 14 add a badge column,
 * falling back to rebuilding the service table if that fails. getDao turns ORMLite's checked
 * SQLException into an unchecked one, and createOrUpdateRecords saves a whole collection as one
 * batch.
 */
package com.timehop.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.timehop.data.model.Service;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

  public static final String DATABASE_FILE_NAME = "timehopdb";
  /**
   * Raising this number makes existing databases run onUpgrade with their stored version as
   * oldVersion.
   */
  private static final int VERSION = 15;

  // Shared singleton instance.
  private static DatabaseHelper sInstance;

  // Tables managed by this helper.
  private final Class[] mTableClasses = { Service.class };

  /**
   * Synchronized so that two threads cannot both create the instance. After the first call, later
   * calls ignore their context argument.
   */
  public static synchronized DatabaseHelper getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new DatabaseHelper(context);
    }
    return sInstance;
  }

  public DatabaseHelper(Context context) {
    super(context, DATABASE_FILE_NAME, null, VERSION);
  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
    // SQLite leaves foreign-key checks off on each new connection, so they are enabled every time
    // the database opens.
    db.execSQL("PRAGMA foreign_keys=ON;");
  }

  @Override
  public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
    try {
      for(Class tableClass : mTableClasses) {
        TableUtils.getCreateTableStatements(connectionSource, tableClass);
        TableUtils.createTable(connectionSource, tableClass);
      }
    } catch (SQLException e) {
      // onCreate cannot throw SQLException, so a failure is rethrown unchecked.
      throw new RuntimeException("Unable to create db");
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    // Tables are dropped in the reverse of their creation order.
    List<Class> revTableClasses = Arrays.asList(mTableClasses);
    Collections.reverse(revTableClasses);
    // Example: oldVersion 12 drops everything and recreates it, losing stored rows. oldVersion 14
    // takes the ALTER branch. 15 or higher changes nothing.
    if (oldVersion < 14) {
      // Drop existing table and create the new service table
      for (Class tableClass : revTableClasses) {
        try {
          // With false, drop errors are thrown rather than ignored; each one is logged and the
          // loop moves on to the next table.
          TableUtils.dropTable(connectionSource, tableClass, false);
        } catch (SQLException e) {
          Timber.e(e, "Failed to existing drop tables when upgarding database");
        }
      }
      onCreate(sqLiteDatabase, connectionSource);
    } else if (oldVersion < 15) {
      try {
        Dao dao = getDao(Service.class);
        // DEFAULT 1 gives every existing service row should_show_badge set to true.
        dao.executeRawNoArgs("ALTER TABLE `service` ADD COLUMN `should_show_badge` BOOLEAN DEFAULT 1");
      } catch (Exception e) {
        // Any failure here drops the service table and rebuilds it empty.
        Timber.e(e, "Failed to update service table, dropping and recreating");
        try {
          TableUtils.dropTable(connectionSource, Service.class, false);
        } catch (SQLException f) {
          Timber.e(f, "Failed to drop tables after failing to update tables, that's kind of bad!");
        }
        onCreate(sqLiteDatabase, connectionSource);
      }
    }
  }

  @Override
  public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
    try {
      return super.getDao(clazz);
    } catch (SQLException e) {
      throw new IllegalStateException("Unable to acquire DB helper");
    }
  }

  public static void createOrUpdateRecords(final Dao dao, final Collection collection) throws Exception {
    // Every createOrUpdate runs inside one batch task. An empty collection does nothing, and an
    // exception from any row propagates to the caller.
    dao.callBatchTasks(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        for (Object obj : collection) {
          dao.createOrUpdate(obj);
        }

        return null;
      }
    });
  }

}
