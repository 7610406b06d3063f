package com.timehop.rx;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Static helper methods that write {@link Bitmap}s to image files on the IO scheduler.
 */
public final class ShareObservables {

  /**
   * Writes a {@link Bitmap} to a {@link File} with the default {@link Bitmap.CompressFormat#JPEG} format.
   *
   * @param outputDirectory the directory where the converted file will live
   * @param bitmap the source that will be converted
   */
  public static Observable<File> writeJpeg(File outputDirectory, Bitmap bitmap) {
    // No file name is passed, so each call writes a new, uniquely named temp file.
    return writeImage(outputDirectory, null, bitmap, Bitmap.CompressFormat.JPEG);
  }

  /**
   * Writes a {@link Bitmap} to a {@link File} with the default {@link Bitmap.CompressFormat#JPEG} format and a
   * specific file name.
   *
   * @param outputDirectory the directory where the converted file will live
   * @param bitmap the source that will be converted
   */
  public static Observable<File> writeJpeg(
      File outputDirectory, String fileName, Bitmap bitmap) {
    return writeImage(outputDirectory, fileName, bitmap, Bitmap.CompressFormat.JPEG);
  }

  /**
   * Writes a {@link Bitmap} to a {@link File} with the default {@link Bitmap.CompressFormat#PNG} format and a
   * specific file name.
   *
   * @param outputDirectory the directory where the converted file will live
   * @param bitmap the source that will be converted
   */
  public static Observable<File> writePng(
      File outputDirectory, String fileName, Bitmap bitmap) {
    return writeImage(outputDirectory, fileName, bitmap, Bitmap.CompressFormat.PNG);
  }

  /**
   * Shared by every public writer. Nothing is written until subscription, and each subscription
   * writes the file again on the IO scheduler.
   */
  private static Observable<File> writeImage(
      final File outputDirectory, final String fileName, final Bitmap bitmap, final Bitmap.CompressFormat compressFormat) {
    final String extension;
    switch (compressFormat) {
      case PNG:
        extension = ".png";
        break;
      case JPEG:
        extension = ".jpg";
        break;
      case WEBP:
        extension = ".webp";
        break;
      // Any other CompressFormat constant still produces a file, with a .tmp extension.
      default:
        extension = ".tmp";
    }
    return Observable.create(new Observable.OnSubscribe<File>() {
      @Override
      public void call(Subscriber<? super File> subscriber) {
        FileOutputStream outputStream = null;
        try {
          final File outputFile;
          // A null or empty name lets createTempFile pick a unique "export" name in
          // outputDirectory. A given name reuses that exact file, replacing anything already
          // there.
          if (TextUtils.isEmpty(fileName)) {
            outputFile = File.createTempFile("export", extension, outputDirectory);
          } else {
            outputFile = new File(outputDirectory, fileName + extension);
          }
          outputStream = new FileOutputStream((outputFile));
          // Quality 90 applies to lossy formats; PNG is lossless and ignores it.
          boolean success = bitmap.compress(compressFormat, 90, outputStream);
          if (success) {
            subscriber.onNext(outputFile);
            subscriber.onCompleted();
          } else {
            outputFile.delete();
            subscriber.onError(new IOException("Failed to compress bitmap"));
          }
        } catch (IOException e) {
          // Creating or opening the file can throw IOException, which reaches the subscriber as
          // onError.
          subscriber.onError(e);
        } finally {
          // Close failures are swallowed, so a file already emitted is never followed by an error.
          if (outputStream != null) {
            try {
              outputStream.close();
            } catch (IOException e) {
              // Failed to close the stream.
            }
          }
        }
      }
    }).subscribeOn(Schedulers.io());
  }

}
