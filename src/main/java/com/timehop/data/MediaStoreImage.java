/*
 * Value type for one media-store image row. PROJECTION fixes the column order, and MAP reads a
 * cursor over those columns into immutable values built through the generated AutoParcel builder.
 * uri() rebuilds the row's content address from its id. Callers must query with getProjection() so
 * that MAP's column indexes line up.
 */
package com.timehop.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import auto.parcel.AutoParcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * One image row of the device's media store, as the older local-photo readers hand it on.
 */
@AutoParcel
public abstract class MediaStoreImage implements Serializable {

  /**
   * MAP reads columns by position, so this order is a contract: reordering it means changing MAP's
   * getLong(0) through getInt(8) to match.
   */
  private static final String[] PROJECTION = {
      MediaStore.Images.ImageColumns._ID,
      MediaStore.Images.ImageColumns.MIME_TYPE,
      MediaStore.Images.ImageColumns.DATE_TAKEN,
      MediaStore.Images.ImageColumns.DATE_ADDED,
      MediaStore.Images.ImageColumns.LATITUDE,
      MediaStore.Images.ImageColumns.LONGITUDE,
      MediaStore.Images.ImageColumns.DATA,
      MediaStore.Images.ImageColumns.WIDTH,
      MediaStore.Images.ImageColumns.HEIGHT
  };

  /** Reads every row of a cursor over {@link #getProjection()} into images, in cursor order. */
  public static final Func1<Cursor, List<MediaStoreImage>> MAP = cursor -> {
    List<MediaStoreImage> images = new ArrayList<>();
    // moveToNext advances from the cursor's current position; a fresh cursor starts before the
    // first row, so every row is read, and an empty cursor yields an empty list.
    while (cursor.moveToNext()) {
      // A null MIME type becomes the empty string; the path is passed on exactly as read.
      images.add(builder()
          .id(cursor.getLong(0))
          .mimeType(cursor.getString(1) == null ? "" : cursor.getString(1))
          .dateTaken(cursor.getLong(2))
          .dateAdded(cursor.getLong(3))
          .latitude(cursor.getDouble(4))
          .longitude(cursor.getDouble(5))
          .path(cursor.getString(6))
          .width(cursor.getInt(7))
          .height(cursor.getInt(8))
          .build());
    }
    return images;
  };

  public static String[] getProjection() {
    // Returns a copy, so callers can't change the array that MAP's indexes depend on.
    return PROJECTION.clone();
  }

  public abstract long id();
  public abstract String mimeType();
  public abstract long dateTaken();
  public abstract long dateAdded();
  public abstract double latitude();
  public abstract double longitude();
  public abstract String path();
  public abstract int width();
  public abstract int height();

  /** The image's content address in the media store, as the photo picker loads and hands it on. */
  public Uri uri() {
    // Appends the row id to EXTERNAL_CONTENT_URI; for example, id 42 adds "/42" to that URI.
    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id());
  }

  public static MediaStoreImage.Builder builder() {
    return new AutoParcel_MediaStoreImage.Builder();
  }

  @AutoParcel.Builder
  public interface Builder {
    Builder id(long id);
    Builder mimeType(String mimeType);
    Builder dateTaken(long dateTaken);
    Builder dateAdded(long dateAdded);
    Builder latitude(double latitude);
    Builder longitude(double longitude);
    Builder path(String path);
    Builder width(int width);
    Builder height(int height);
    MediaStoreImage build();
  }
}
