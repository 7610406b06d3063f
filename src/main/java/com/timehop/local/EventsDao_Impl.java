/*
 * Stores, finds and deletes Event rows through Room's database object. insert and delete each run
 * their adapter inside their own transaction on the calling thread. findByIds builds its SQL
 * eagerly but only queries when the returned Single is subscribed. Event.name goes to the type
 * column, timestamp to event_time and dayHash to date_key.
 */
package com.timehop.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.data.Event;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/** Maps Event to the events table (schema v11: id, type, event_time, date_key). */
public final class EventsDao_Impl implements EventsDao {
  private final RoomDatabase __db;
  /**
   * Binds all four columns and is used by insert.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;
  /**
   * Binds only the id and is used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 binds null, so the AUTOINCREMENT key picks the next one.
        return "INSERT OR REPLACE INTO `events` (`id`,`type`,`event_time`,`date_key`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Positions 1 to 4 follow the column order in the query above; null strings bind SQL NULL.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) stmt.bindNull(2); else stmt.bindString(2, value.name);
        stmt.bindLong(3, value.timestamp);
        if (value.dayHash == null) stmt.bindNull(4); else stmt.bindString(4, value.dayHash);
      }
    };
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  /**
   * INSERT OR REPLACE means an event whose id already exists overwrites that row; the returned
   * value is the row id of the written row.
   */
  @Override
  public long insert(Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long id = __insertionAdapterOfEvent.insertAndReturnId(event);
      // If the insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Event>> findByIds(String... uuids) {
    // Matches the given strings against the type column; for example, two strings build "... WHERE
    // type IN (?,?)".
    StringBuilder sql = new StringBuilder("SELECT * FROM events WHERE type IN (");
    for (int i = 0; i < uuids.length; i++) sql.append(i == 0 ? "?" : ",?");
    String query = sql.append(")").toString();
    // Binding and querying happen on subscription, so each subscriber runs the query afresh with
    // its own pooled statement.
    return Single.fromCallable(() -> {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, uuids.length);
      for (int i = 0; i < uuids.length; i++) {
        // Placeholders are 1-based, hence i + 1.
        if (uuids[i] == null) statement.bindNull(i + 1); else statement.bindString(i + 1, uuids[i]);
      }
      try (Cursor cursor = DBUtil.query(__db, statement, false, null)) {
        // Column positions are looked up by name once, before the row loop.
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int time = CursorUtil.getColumnIndexOrThrow(cursor, "event_time");
        int day = CursorUtil.getColumnIndexOrThrow(cursor, "date_key");
        List<Event> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(new Event(cursor.getLong(id), cursor.getString(type), cursor.getLong(time), cursor.getString(day)));
        }
        return result;
      } finally {
        // Returns the statement to Room's pool whether or not reading succeeded.
        statement.release();
      }
    });
  }

  /**
   * Deletes by id alone; an id that matches no row deletes nothing.
   */
  @Override
  public void delete(Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
