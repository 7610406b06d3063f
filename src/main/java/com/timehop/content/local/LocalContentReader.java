/*
 * Queries the MediaStore for images and videos by month and day, or by a date cutoff, and turns
 * each result cursor into a list through the MediaStoreImage or MediaStoreVideo Map functions. The
 * day-based methods query external and internal storage separately and merge the two streams, so
 * items from both sides interleave in arrival order. getPhotosFrom reads external images only and
 * blocks the caller until its list is ready.
 */
package com.timehop.content.local;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.timehop.content.local.media.MediaStoreImage;
import com.timehop.content.local.media.MediaStoreVideo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LocalContentReader {

  /**
   * A row matches when either its datetaken (milliseconds, hence the /1000) or its date_modified
   * (seconds) falls on the bound MMDD in local time. Both ? placeholders take the same value.
   */
  public static final String IMAGE_QUERY = "strftime('%m%d', datetaken / 1000, 'unixepoch', 'localtime') = ? OR strftime('%m%d', date_modified, 'unixepoch', 'localtime') = ?";
  public static final String VIDEO_QUERY = "strftime('%m%d', datetaken / 1000, 'unixepoch', 'localtime') = ? OR strftime('%m%d', date_modified, 'unixepoch', 'localtime') = ?";

  /**
   * Compared against epoch seconds, the unit date_modified is stored in.
   */
  public static final String DATE_GREATER = MediaStore.MediaColumns.DATE_MODIFIED + ">= ?";
  public static final String DATE_LESS_THAN = MediaStore.MediaColumns.DATE_MODIFIED + "<= ?";

  public static final String DESCENDING = " DESC";
  public static final String ASCENDING = " ASC";


  public static Observable<MediaStoreImage> getPhotos(Context context, String date) {
    // Keep only the month and day part of the date
    date = date.substring(4);

    String[] dates = {date, date};
    Observable<MediaStoreImage> externalPhotos = Database.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStoreImage.PROJECTION, IMAGE_QUERY, dates, null).map(new MediaStoreImage.Map(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).flatMapObservable(Observable::fromIterable);
    Observable<MediaStoreImage> internalPhotos = Database.query(context.getContentResolver(), MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStoreImage.PROJECTION, IMAGE_QUERY, dates, null).map(new MediaStoreImage.Map(MediaStore.Images.Media.INTERNAL_CONTENT_URI)).flatMapObservable(Observable::fromIterable);

    Observable<MediaStoreImage> photos = externalPhotos.mergeWith(internalPhotos);
    // Signals a TimeoutException if any gap between emissions, counted from subscription, exceeds
    // 10 seconds.
    return photos.timeout(10L, TimeUnit.SECONDS, Schedulers.computation());
  }

  /**
   * If before > 0, it selects files modified at or after calendar's time; otherwise, files
   * modified at or before it. If generations > 0, results are sorted oldest datetaken first;
   * otherwise, newest first. perGeneration caps the row count. For example, before 1, generations
   * 1 and perGeneration 20 give (date_modified>= ?) ordered datetaken ASC LIMIT 20.
   */
  public static List<MediaStoreImage> getPhotosFrom(Context context, Calendar calendar, int before, int generations, int perGeneration) {
    StringBuilder selection = new StringBuilder();

    selection.append("(");

    selection.append(before > 0 ? DATE_GREATER : DATE_LESS_THAN);

    selection.append(")");

    // The single ? in the selection is bound to calendar's epoch seconds.
    String[] selectionArgs = {String.valueOf(TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis()))};

    // The row cap travels inside the sort-order string passed to the query.
    String order = MediaStore.Images.ImageColumns.DATE_TAKEN + (generations > 0 ? ASCENDING : DESCENDING) + " LIMIT "+ perGeneration;
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    // blockingGet waits on the calling thread and throws if no result arrives within 5 seconds.
    return Database.query(context.getContentResolver(), contentUri, MediaStoreImage.PROJECTION, selection.toString(), selectionArgs, order).map(new MediaStoreImage.Map(contentUri)).timeout(5L, TimeUnit.SECONDS, Schedulers.computation()).blockingGet();
  }

  public static Observable<MediaStoreVideo> getVideos(Context context, String date) {
    // Keep only the month and day part of the date
    date = date.substring(4);

    String[] dates = {date, date};
    Observable<MediaStoreVideo> externalVideos = Database.query(context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStoreVideo.PROJECTION, VIDEO_QUERY, dates, null).map(new MediaStoreVideo.Map(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)).flatMapObservable(Observable::fromIterable);
    Observable<MediaStoreVideo> internalVideos = Database.query(context.getContentResolver(), MediaStore.Video.Media.INTERNAL_CONTENT_URI, MediaStoreVideo.PROJECTION, VIDEO_QUERY, dates, null).map(new MediaStoreVideo.Map(MediaStore.Video.Media.INTERNAL_CONTENT_URI)).flatMapObservable(Observable::fromIterable);

    Observable<MediaStoreVideo> videos = externalVideos.mergeWith(internalVideos);
    return videos.timeout(10L, TimeUnit.SECONDS, Schedulers.computation());
  }

  public static final int VIDEO = 1;
}
