/*
 * Queries the device MediaStore for images and videos on external storage, sorted oldest first. It
 * can return all photos, or only items whose date taken falls in any of a list of intervals, and
 * it can count local assets. Photo reads go through Database.query and block until it emits a
 * list. Video reads walk a raw Cursor and build MediaStoreVideo objects by hand. Interval filters
 * come from QueryUtils as an OR of inclusive range clauses, with each interval's start and end in
 * milliseconds as arguments.
 */
package com.timehop.utilities;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;

import com.timehop.TimehopBaseApplication;
import com.timehop.data.Database;
import com.timehop.data.MediaStoreImage;
import com.timehop.data.MediaStoreVideo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Interval;

import timber.log.Timber;

public class MediaStoreReader {

  private final TimehopBaseApplication app;

  public MediaStoreReader(TimehopBaseApplication app) {
    this.app = app;
  }

  public List<MediaStoreImage> getAllPhotos() {
    ContentResolver resolver = app.getContentResolver();
    Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // toBlocking().first() waits on the calling thread for the first list that the mapped query
    // emits.
    return (List) Database.query(resolver, photoUri,
          MediaStoreImage.getProjection(), null, null, "datetaken ASC")
        .map(MediaStoreImage.MAP).toBlocking().first();
  }

  // Returns all of the photos that should be used for the interval(s).
  public List<MediaStoreImage> getPhotos(List<Interval> intervalList) {
    ContentResolver resolver = app.getContentResolver();
    Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    // QueryUtils adds one pair of arguments per interval, matching the two placeholders in each
    // clause. For example, two intervals give two OR-ed clauses and four arguments.
    return (List) Database.query(resolver, photoUri,
          MediaStoreImage.getProjection(),
          QueryUtils.getSelectionQuery(intervalList, MediaStore.Images.Media.DATE_TAKEN),
          QueryUtils.getSelectionArgs(intervalList), "datetaken ASC")
        .map(MediaStoreImage.MAP).toBlocking().first();
  }

  // Returns all of the videos that should be used for the interval(s).
  public List<MediaStoreVideo> getVideos(List<Interval> intervalList) {
    ContentResolver resolver = app.getContentResolver();
    Cursor cursor = null;
    List<MediaStoreVideo> videos = new ArrayList<>();
    try {
      // Columns are read back by position, so the projection order _ID, DATE_TAKEN, DATA must stay
      // in step with getLong(0), getLong(1) and getString(2) below.
      cursor = resolver.query(
          MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          new String[]{
              MediaStore.Video.VideoColumns._ID,
              MediaStore.Video.VideoColumns.DATE_TAKEN,
              MediaStore.Video.VideoColumns.DATA
          },
          QueryUtils.getSelectionQuery(intervalList, MediaStore.Video.VideoColumns.DATE_TAKEN),
          QueryUtils.getSelectionArgs(intervalList), "datetaken ASC");
      if (cursor != null) {
        while (cursor.moveToNext()) {
          videos.add(MediaStoreVideo.builder()
              .id(cursor.getLong(0))
              .dateTaken(cursor.getLong(1))
              .path(cursor.getString(2))
              .build());
        }
      }
    } catch (SQLiteException sql) {
      // On a failed query or read, the method logs and then returns the videos collected so far,
      // which may be none.
      Timber.e(sql, "Failed to retrieve the user's local videos for the day.");
    } finally {
      // The cursor is closed on every path, including after a caught failure.
      if (cursor != null) {
        cursor.close();
      }
    }
    return videos;
  }

  /* METHOD to detect if there local assets on the device. */
  public int getLocalAssetCount() {
    ContentResolver resolver = app.getContentResolver();
    Cursor cursor = null;
    // -1 means that no query has yet returned a cursor. Math.max(count, 0) turns it into 0 before
    // the first addition. For example, 12 photos and 3 videos give 15, while a failed photo query
    // followed by 3 videos gives 3.
    int count = -1;
    // Check for local photos
    try {
      // A null projection and null selection match every image row; only the row count is used.
      cursor = resolver.query(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          null, null, null, null);
      if (cursor != null) {
        count = Math.max(count, 0) + cursor.getCount();
      }
    } catch (SQLiteException sql) {}
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    // Check for local videos
    try {
      cursor = resolver.query(
          MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          null, null, null, null);
      if (cursor != null) {
        count = Math.max(count, 0) + cursor.getCount();
      }
    } catch (SQLiteException sql) {}
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // This is -1 only when neither query produced a cursor; otherwise it is the sum of photo and
    // video rows.
    return count;
  }

}
