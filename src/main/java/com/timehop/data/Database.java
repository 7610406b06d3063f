package com.timehop.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import rx.Observable;

/** The older readers' content-provider query: one cursor, closed once its reader is done. */
public final class Database {
  private Database() {
  }

  public static Observable<Cursor> query(ContentResolver resolver, Uri uri, String[] projection,
      String selection, String[] selectionArgs, String sortOrder) {
    return Observable.using(
        () -> resolver.query(uri, projection, selection, selectionArgs, sortOrder),
        Observable::just,
        Cursor::close);
  }
}
