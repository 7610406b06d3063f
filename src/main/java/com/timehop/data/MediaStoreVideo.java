/*
 * Immutable video record from the device media store, holding its row id, capture time and file
 * path; AutoParcel generates the implementation and the Builder reached through builder().
 */
package com.timehop.data;

import android.net.Uri;
import android.provider.MediaStore;

import auto.parcel.AutoParcel;

import java.io.Serializable;

@AutoParcel
public abstract class MediaStoreVideo implements Serializable {

  public static final Uri CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

  public abstract long id();
  public abstract long dateTaken();

  public abstract String path();

  /**
   * Appends the id as one path segment, e.g. id 42 gives CONTENT_URI followed by /42.
   */
  public Uri uri() {
    return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id()));
  }

  public static MediaStoreVideo.Builder builder() {
    return new AutoParcel_MediaStoreVideo.Builder();
  }

  @AutoParcel.Builder
  public interface Builder {
    Builder id(long id);
    Builder dateTaken(long dateTaken);
    Builder path(String path);
    MediaStoreVideo build();
  }


}
