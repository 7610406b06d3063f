/*
 * Wraps a media-store video as a video conversation item. The constructor fixes the type, the date
 * in seconds and the year count. The video URI, preview frame URI and MIME type are rebuilt from
 * the stored file path on each call.
 */
package com.timehop.data.model.conversation.type;

import android.net.Uri;

import com.timehop.R;
import com.timehop.data.MediaStoreVideo;
import com.timehop.data.model.conversation.ConversationType;
import com.timehop.utilities.TimeConversionUtil;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class LocalVideo extends BaseContentVideo {
  private final MediaStoreVideo mVideo;

  public LocalVideo(MediaStoreVideo video) {
    mVideo = video;
    setType(ConversationType.local_video);
    setContentDate(video.dateTaken() / 1000L);
    DateTime dateTaken = new DateTime(video.dateTaken());
    DateTime endOfCurrentDay = new DateTime(TimeConversionUtil.getEndOfCurrentDay());
    // The year count runs to the end of today, so a video from this calendar date in an earlier
    // year counts that year in full.
    setYearsAgo(Years.yearsBetween(dateTaken, endOfCurrentDay).getYears());
  }

  @Override public Uri getVideoUri() {
    return Uri.fromFile(new File(mVideo.path()));
  }

  @Override public Uri getPhotoUri() {
    // The preview URI uses the videoframe scheme with the encoded path, keeping '/'. Its fragment
    // is the seek position times 1000, so a seek of 2 gives #2000.
    return new Uri.Builder().scheme("videoframe")
      .appendEncodedPath(Uri.encode(mVideo.path(), "/"))
      .fragment(String.valueOf(getSeekPosition() * 1000))
      .build();
  }

  @Override public int getIconResourceId() {
    return R.drawable.services_local_photos;
  }

  @Override public int getLabelResourceId() {
    return R.string.android;
  }

  @Override public String getMimeType() {
    // The type is guessed from the file extension and is null when the name is not recognised.
    return java.net.URLConnection.guessContentTypeFromName(mVideo.path());
  }
}
