package com.timehop.content.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import io.reactivex.Single;

/** Queries a content provider as a Single of its cursor, and reads a cursor's columns by name. */
public final class Database {
  private Database() {}

  /** The query runs on subscription; a provider that answers no cursor fails the Single. */
  public static Single<Cursor> query(ContentResolver resolver, Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return Single.fromCallable(() -> {
      Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
      if (cursor == null) throw new IllegalStateException("No cursor for " + uri);
      return cursor;
    });
  }

  public static long getLong(Cursor cursor, String column) {
    return cursor.getLong(cursor.getColumnIndexOrThrow(column));
  }

  public static int getInt(Cursor cursor, String column) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(column));
  }

  public static double getDouble(Cursor cursor, String column) {
    return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
  }

  public static String getString(Cursor cursor, String column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }
}
