package com.timehop.utilities;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class FileObservables {

  /**
   * Emits a single null, then completes; a path that does not exist counts as success. The work
   * runs on the io scheduler.
   */
  public static Observable<Void> deleteRecursive(final File fileOrDirectory) {
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override public void call(Subscriber<? super Void> subscriber) {
        if (deleteRecursiveInternal(fileOrDirectory)) {
          subscriber.onNext(null);
          subscriber.onCompleted();
        } else {
          subscriber.onError(new IOException("Unable to delete " + fileOrDirectory));
        }
      }
    }).subscribeOn(Schedulers.io());
  }

  private static boolean deleteRecursiveInternal(File fileOrDirectory) {
    boolean success = true;
    if (fileOrDirectory.exists()) {
      if (fileOrDirectory.isFile()) {
        success = fileOrDirectory.delete();
      } else {
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
          // Stops at the first child that cannot be deleted, leaving later siblings in place.
          for (File child : files) {
            if (!deleteRecursiveInternal(child)) {
              return false;
            }
          }
        }
      }
    }

    return success;
  }

  public static Observable<File> getDirectory(final File directory) {
    return Observable.create(new Observable.OnSubscribe<File>() {
      @Override public void call(Subscriber<? super File> subscriber) {
        // An existing path is emitted as is; a mkdirs failure is the only error.
        if (!directory.exists() && !directory.mkdirs()) {
          subscriber.onError(new IOException("Failed to create export directory"));
        } else {
          subscriber.onNext(directory);
          subscriber.onCompleted();
        }
      }
    }).subscribeOn(Schedulers.io());
  }

  public static Observable<File> getExportDirectory() {
    return getDirectory(new File(Environment.getExternalStorageDirectory(), "Timehop")).doOnNext(new Action1<File>() {
      @Override public void call(File file) {
        // .nomedia keeps the media scanner from indexing exported files. If the file already
        // exists, createNewFile returns false rather than throwing.
        File noMedia = new File(file, ".nomedia");
        try {
          noMedia.createNewFile();
        } catch (IOException e) {
          // A failure here is only logged, and the directory is still emitted.
          Timber.e(e, "Failed to create .nomedia file");
        }
      }
    }).observeOn(Schedulers.io());
  }

  public static Observable<File> getPublicExportDirectory() {
    return getDirectory(new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "Timehop")).doOnNext(new Action1<File>() {
      @Override public void call(File file) {
        // Removing .nomedia lets gallery apps see pictures saved here; a missing file is not an
        // error.
        File noMedia = new File(file, ".nomedia");
        noMedia.delete();
      }
    }).observeOn(Schedulers.io());
  }
}
