/*
 * Builds the image that the share screens send for a downloaded photo, on the io scheduler. With a
 * title, the photo is decoded and drawn onto a taller black bitmap, with the title in white in the
 * extra band below it, and the result is written as a JPEG into the directory that
 * FileObservables.getExportDirectory emits. With no title, the photo file itself is emitted and
 * nothing is decoded or written.
 */
package com.timehop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.timehop.utilities.FileObservables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Images the share screens make from downloaded photos. */
public final class ImageUtils {
  private ImageUtils() {}

  /**
   * The photo with its title in a band beneath it, written as a JPEG for sharing; without a title
   * the photo itself is shared.
   */
  public static Observable<File> createShareImage(Context context, File photo, String title) {
    if (title == null) {
      return Observable.just(photo);
    }
    // The drawing happens inside map, after the export directory arrives, so subscribeOn below
    // moves the decoding and file writing onto the io scheduler.
    return FileObservables.getExportDirectory()
        .map(dir -> {
          Bitmap source = BitmapFactory.decodeFile(photo.getPath());
          if (source == null) {
            throw new IllegalArgumentException("Not an image: " + photo);
          }
          float density = context.getResources().getDisplayMetrics().density;
          Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
          text.setColor(Color.WHITE);
          // The text size is the larger of 16dp and a 24th of the photo width. For example, a 1200
          // px wide photo at density 2 gives max(32, 50) = 50 px.
          text.setTextSize(Math.max(16 * density, source.getWidth() / 24f));
          // The band below the photo is twice the text size, so 100 px in that example.
          int band = (int) (text.getTextSize() * 2);
          Bitmap shared = Bitmap.createBitmap(source.getWidth(), source.getHeight() + band,
              Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(shared);
          canvas.drawColor(Color.BLACK);
          canvas.drawBitmap(source, 0, 0, null);
          // The title starts half a text size in from the left. Its baseline sits 65% of the way
          // down the band, which is 65 px below the photo for a 100 px band.
          canvas.drawText(title, text.getTextSize() / 2, source.getHeight() + band * 0.65f, text);
          // The millisecond timestamp in the name keeps each share from overwriting an earlier
          // one.
          File out = new File(dir, "share-" + System.currentTimeMillis() + ".jpg");
          try (OutputStream stream = new FileOutputStream(out)) {
            shared.compress(Bitmap.CompressFormat.JPEG, 90, stream);
          } catch (IOException e) {
            // The write failure is rethrown unchecked so the map lambda can throw it, and RxJava
            // then delivers it to the subscriber's onError.
            throw new RuntimeException(e);
          }
          return out;
        })
        .subscribeOn(Schedulers.io());
  }
}
