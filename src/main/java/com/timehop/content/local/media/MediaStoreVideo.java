/*
 * Holds one MediaStore video row, and Map turns a query cursor into a list of them, closing the
 * cursor afterwards.
 */
package com.timehop.content.local.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.timehop.content.local.Database;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreVideo implements Comparable<MediaStoreVideo> {

  /**
   * Map reads these columns by position, so reordering or inserting columns here changes what
   * lands in each field.
   */
  public static final String[] PROJECTION = {
      MediaStore.MediaColumns._ID,
      MediaStore.MediaColumns.DATE_TAKEN,
      MediaStore.MediaColumns.DATE_MODIFIED,
      MediaStore.MediaColumns.DATA
  };

  public final long id;
  public final String path;
  public final String contentUri;
  public final long dateTaken;
  public final long dateModified;

  public MediaStoreVideo(long id, String path, Uri baseUri, long dateTaken, long dateModified) {
    this.id = id;
    this.path = path;
    // Built from baseUri and id, so id 7 gives base/7, which matches the table the row came from.
    this.contentUri = Uri.withAppendedPath(baseUri, String.valueOf(id)).toString();
    this.dateTaken = dateTaken;
    this.dateModified = dateModified;
  }

  @Override public int compareTo(MediaStoreVideo video) {
    // The reversed comparison orders the newest dateTaken first.
    return Long.compare(video.dateTaken, dateTaken);
  }

  public static final class Map implements Function<Cursor, List<MediaStoreVideo>> {

    public final Uri contentUri; // To hold onto until a content id is added to query.

    public Map(Uri contentUri) {
      this.contentUri = contentUri;
    }

    @Override public List<MediaStoreVideo> apply(Cursor input) {
      List<MediaStoreVideo> locals;

      Cursor cursor = null;
      try {
        cursor = input;
        locals = new ArrayList<>(input.getCount());
        while (input.moveToNext()) {
          // Index 0 is _ID, 3 is DATA (the path), 1 is DATE_TAKEN and 2 is DATE_MODIFIED, matching
          // PROJECTION.
          locals.add(
              new MediaStoreVideo(input.getLong(0), input.getString(3), contentUri, input.getLong(1),
                  input.getLong(2)));
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }

      return locals;
    }
  }
}
