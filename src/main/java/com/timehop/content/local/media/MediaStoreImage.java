/*
 * Holds one MediaStore image row plus a content URI string for that item, and Map converts a whole
 * query cursor into a list of these. Map reads each column by name, so the cursor must carry the
 * columns in PROJECTION. Map closes the cursor once it is read, so a cursor can be mapped only
 * once.
 */
package com.timehop.content.local.media;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.timehop.content.local.Database;


import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreImage implements Comparable<MediaStoreImage> {

  public static final String[] PROJECTION = {
      MediaStore.MediaColumns._ID,
      MediaStore.MediaColumns.MIME_TYPE,
      MediaStore.MediaColumns.DATE_TAKEN,
      MediaStore.MediaColumns.DATE_MODIFIED,
      MediaStore.Images.ImageColumns.LATITUDE,
      MediaStore.Images.ImageColumns.LONGITUDE,
      MediaStore.MediaColumns.DATA,
      MediaStore.MediaColumns.WIDTH,
      MediaStore.MediaColumns.HEIGHT
  };

  public final long id;
  public final String mimeType;
  /**
   * Units follow MediaStore: dateTaken is in milliseconds and dateModified in seconds.
   */
  public final long dateTaken;
  public final long dateModified;
  public final double latitude;
  public final double longitude;
  public final String path;
  public final int width;
  public final int height;

  /**
   * Base URI of the queried table with the row id appended.
   */
  public final String contentUri;

  public MediaStoreImage(long id, String mimeType, long dateTaken, long dateModified, double latitude, double longitude, String path, int width, int height, String contentUri) {
    this.id = id;
    this.mimeType = mimeType;
    this.dateTaken = dateTaken;
    this.dateModified = dateModified;
    this.latitude = latitude;
    this.longitude = longitude;
    this.path = path;
    this.width = width;
    this.height = height;

    this.contentUri = contentUri;
  }

  @Override
  public int compareTo(MediaStoreImage another) {
    // The arguments are swapped, so sorting puts the latest dateTaken first; 2000 sorts before
    // 1000.
    return Long.compare(another.dateTaken, dateTaken);
  }

  public static final class Map implements Function<Cursor, List<MediaStoreImage>> {

    public final Uri contentUri; // To hold onto until a content id is added to query.

    public Map(Uri contentUri) {
      this.contentUri = contentUri;
    }

    @SuppressLint("Recycle")
    @Override
    public List<MediaStoreImage> apply(Cursor input) {
      List<MediaStoreImage> images;
      Cursor cursor = null;
      try {
        cursor = input;
        // getCount only presizes the list. Rows are read by advancing from before the first row.
        images = new ArrayList<>(input.getCount());
        while (input.moveToNext()) {
          long id = Database.getLong(input, MediaStore.MediaColumns._ID);

          // The content URI is the Map's base URI plus the id as a path segment, so id 42 gives
          // base/42. It therefore depends on which table the Map was built with.
          images.add(new MediaStoreImage(
              id,
              Database.getString(input, MediaStore.MediaColumns.MIME_TYPE),
              Database.getLong(input, MediaStore.MediaColumns.DATE_TAKEN),
              Database.getLong(input, MediaStore.MediaColumns.DATE_MODIFIED),
              Database.getDouble(input, MediaStore.Images.ImageColumns.LATITUDE),
              Database.getDouble(input, MediaStore.Images.ImageColumns.LONGITUDE),
              Database.getString(input, MediaStore.MediaColumns.DATA),
              Database.getInt(input, MediaStore.MediaColumns.WIDTH),
              Database.getInt(input, MediaStore.MediaColumns.HEIGHT),
              Uri.withAppendedPath(contentUri, String.valueOf(id)).toString()
          ));
        }
      } finally {
        // The cursor is closed even when a read throws, so callers must not use it afterwards.
        if (cursor != null) {
          cursor.close();
        }
      }

      return images;
    }
  }
}
