/*
 * Lets Picasso load a still frame from a local video. canHandleRequest claims uris with the
 * videoframe scheme. load takes the file path and a microsecond time from the fragment, then
 * extracts the nearby sync frame with MediaMetadataRetriever.
 */
package com.timehop.utilities;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Loads a frame of a local video for Picasso: {@code videoframe:<path>#<microseconds>}, as
 * LocalVideo's photo uri gives it.
 */
public class PicassoVideoFrameRequestHandler extends RequestHandler {
  public static final String SCHEME = "videoframe";

  @Override
  public boolean canHandleRequest(Request data) {
    return SCHEME.equals(data.uri.getScheme());
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    Uri uri = request.uri;
    String fragment = uri.getFragment();
    // With no fragment, the time is 0, which is the start of the video.
    long timeUs = fragment == null ? 0 : Long.parseLong(fragment);
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(uri.getPath());
      // OPTION_CLOSEST_SYNC takes the key frame nearest the requested time, so the frame can fall
      // slightly before or after it.
      Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
      if (frame == null) {
        throw new IOException("No frame at " + timeUs + " in " + uri.getPath());
      }
      return new Result(frame, Picasso.LoadedFrom.DISK);
    } catch (RuntimeException e) {
      throw new IOException("Unable to read " + uri.getPath(), e);
    } finally {
      // The retriever is released whether the load succeeds or fails.
      retriever.release();
    }
  }
}
